/*
 * Connects SetActivity2 to its layout: the constructor looks up the root, title, log-out and
 * unregister views, stores them in the activity's fields, and attaches a debouncing click listener
 * to each of the five clickable views, each forwarding to onViewClicked. Every clickable view is
 * also kept in a field here so unbind can later detach its listener. unbind works only once, and
 * afterwards the activity's bound fields are null.
 */
package com.mg.aidhzj.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mg.aidhzj.R;
import com.mg.baseutils.widget.GradientView;

public class SetActivity2_ViewBinding implements Unbinder {
    private SetActivity2 target;

    private View outLoginView;
    private View backView;
    private View clearView;
    private View unregisterView;
    private View resetView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set.
     */
    @UiThread
    public SetActivity2_ViewBinding(SetActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetActivity2_ViewBinding(final SetActivity2 target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
        // The log-out view is both a field and a click source, so it is looked up once, cast to
        // GradientView for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.m_out_login_tv, "field 'mOutLoginTv' and method 'onViewClicked'");
        target.mOutLoginTv = Utils.castView(view, R.id.m_out_login_tv, "field 'mOutLoginTv'", GradientView.class);
        outLoginView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, so a double tap cannot, for example, run logout twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_unregister_ll, "field 'mUnregisterLl' and method 'onViewClicked'");
        target.mUnregisterLl = Utils.castView(view, R.id.m_unregister_ll, "field 'mUnregisterLl'", LinearLayout.class);
        unregisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Back, reset and clear have no field in the activity; only the listener is bound, and the
        // view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_reset_ll, "method 'onViewClicked'");
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_clear_ll, "method 'onViewClicked'");
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetActivity2 target = this.target;
        // A second unbind throws because every field below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLl = null;
        target.mTitleTv = null;
        target.mOutLoginTv = null;
        target.mUnregisterLl = null;

        // Removing each listener drops the anonymous classes that capture target, so the views
        // stop keeping the activity reachable.
        outLoginView.setOnClickListener(null);
        outLoginView = null;
        unregisterView.setOnClickListener(null);
        unregisterView = null;
        backView.setOnClickListener(null);
        backView = null;
        resetView.setOnClickListener(null);
        resetView = null;
        clearView.setOnClickListener(null);
        clearView = null;
    }
}
