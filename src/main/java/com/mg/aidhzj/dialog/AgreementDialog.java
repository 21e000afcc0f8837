package com.mg.aidhzj.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mg.aidhzj.R;

/**
 * A dialog built from a layout (the Builder: content, gravity, animation, cancel rules and click
 * listeners by view id), and the user-agreement consent shown before a login: agreeing closes it
 * and calls the listener; refusing only closes it.
 */
public class AgreementDialog extends Dialog {

    public interface ConfirmDialogListener {
        void onConfirm(AgreementDialog dialog, View v);
    }

    public AgreementDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    /** The consent to the user agreement and privacy policy, before any login. */
    public static AgreementDialog showConsent(Activity activity, ConfirmDialogListener listener) {
        Builder<?> builder = new Builder<>(activity).setContentView(R.layout.dialog_agreement).setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setOnClickListener(R.id.m_cancel_tv, (d, v) -> d.dismiss())
                .setOnClickListener(R.id.m_agree_tv, (d, v) -> {
                    d.dismiss();
                    listener.onConfirm(d, v);
                });
        TextView msg = builder.findViewById(R.id.m_agreement_tv);
        msg.setText(Html.fromHtml(activity.getString(R.string.agreement_consent), Html.FROM_HTML_MODE_LEGACY));
        msg.setMovementMethod(LinkMovementMethod.getInstance());
        return builder.show();
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {
        private final Activity activity;
        private final AgreementDialog dialog;
        private View content;

        public Builder(Activity activity) {
            this.activity = activity;
            dialog = new AgreementDialog(activity);
        }

        /** Inflates at once, so views can be looked up before show(). */
        public B setContentView(int layoutId) {
            content = LayoutInflater.from(activity).inflate(layoutId, null);
            dialog.setContentView(content);
            return (B) this;
        }

        public B setGravity(int gravity) {
            dialog.getWindow().setGravity(gravity);
            return (B) this;
        }

        public B setAnimStyle(int styleRes) {
            dialog.getWindow().setWindowAnimations(styleRes);
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
            return (B) this;
        }

        public B setOnClickListener(int viewId, ConfirmDialogListener listener) {
            content.findViewById(viewId).setOnClickListener(v -> listener.onConfirm(dialog, v));
            return (B) this;
        }

        public <V extends View> V findViewById(int id) {
            return content.findViewById(id);
        }

        public Context getContext() {
            return activity;
        }

        public AgreementDialog show() {
            if (!activity.isFinishing()) dialog.show();
            return dialog;
        }

        /** May be called from any thread. */
        public void dismiss() {
            new Handler(Looper.getMainLooper()).post(dialog::dismiss);
        }
    }
}
