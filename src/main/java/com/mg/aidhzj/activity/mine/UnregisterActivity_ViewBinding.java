/*
 * Binds UnregisterActivity's views and clicks. The constructor looks up three views by id into the
 * activity's fields and gives the back and confirm views debounced listeners that forward to
 * onViewClicked. unbind undoes all of this and can run only once.
 */
package com.mg.aidhzj.activity.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mg.aidhzj.R;

public class UnregisterActivity_ViewBinding implements Unbinder {
    private UnregisterActivity target;

    private View backView;
    private View confirmView;

    @UiThread
    public UnregisterActivity_ViewBinding(UnregisterActivity activity) {
        // Uses the window's decor view as the root, so ids are searched across the whole window.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public UnregisterActivity_ViewBinding(final UnregisterActivity activity, View source) {
        this.target = activity;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        activity.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
        activity.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
        activity.wv = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'wv'", WebView.class);
        View view;
        backView = view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
        // The debouncing listener drops clicks that arrive in quick succession before forwarding
        // to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
        view = null;
        confirmView = view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
        view = null;
    }

    @Override
    @CallSuper
    public void unbind() {
        UnregisterActivity activity = target;
        // target is nulled on the first call, so a second unbind throws here.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        activity.mRootLl = null;
        activity.mTitleTv = null;
        activity.wv = null;
        // Listeners and references are cleared so the views no longer keep the activity reachable.
        backView.setOnClickListener(null);
        backView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
