/*
 * Builder base for popups; the self-typed B lets subclass builders chain setContentView and keep
 * their own type.
 */
package com.mg.aidhzj.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Base of the app's popups; its Builder inflates the popup's content.
 */
public class BasePopup {
    public static class Builder<B extends Builder<?>> {
        private final Context context;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        public B setContentView(int layoutId) {
            // Inflated with no parent, so the root's layout params are not applied; the view is
            // only stored.
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
            return (B) this;
        }
    }
}
