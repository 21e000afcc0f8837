/*
 * Binds the settings layout to a SetActivity2 instance, searching from a given source view or, by
 * default, from the decor view. The constructor fills the activity's four view fields and routes
 * clicks from all five controls to onViewClicked. unbind reverses this exactly once: it empties
 * the fields, detaches the listeners and throws if it is called again.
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

/**
 * Same binding scheme as SetActivity2_ViewBinding, for the same settings screen, SetActivity2.
 */
public class SetActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are written here; set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    private SetActivity2 target;

    /**
     * These views are held only so unbind can clear their click listeners.
     */
    private View outLoginView;
    private View backView;
    private View clearView;
    private View unregisterView;
    private View resetView;

    @UiThread
    public SetActivity_ViewBinding(SetActivity2 target) {
        // Searching from the decor view requires setContentView to have already run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetActivity_ViewBinding(final SetActivity2 target, View source) {
        this.target = target;

        View view;
        target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
        // Looked up once because it is both a field and a click source; castView throws if the
        // view there is not a GradientView.
        view = Utils.findRequiredView(source, R.id.m_out_login_tv, "field 'mOutLoginTv' and method 'onViewClicked'");
        target.mOutLoginTv = Utils.castView(view, R.id.m_out_login_tv, "field 'mOutLoginTv'", GradientView.class);
        outLoginView = view;
        // Each listener forwards the clicked view to onViewClicked, which switches on the view id
        // to choose the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound the same way as the log-out view: stored as a LinearLayout field and also given a
        // listener.
        view = Utils.findRequiredView(source, R.id.m_unregister_ll, "field 'mUnregisterLl' and method 'onViewClicked'");
        target.mUnregisterLl = Utils.castView(view, R.id.m_unregister_ll, "field 'mUnregisterLl'", LinearLayout.class);
        unregisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining three ids have no matching field, so a missing view here makes
        // findRequiredView throw with the method named in the message.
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
        // Guards against a second call, since every reference below has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity no longer refers to views from this layout.
        target.mRootLl = null;
        target.mTitleTv = null;
        target.mOutLoginTv = null;
        target.mUnregisterLl = null;

        // Clearing the listeners releases the anonymous classes that hold target, so the view tree
        // no longer keeps the activity reachable.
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
