/*
 * Wires CreaterActivity2's view fields and its two click handlers to views under a given root, and
 * undoes that wiring in unbind. The one-argument constructor uses the window's decor view as the
 * root, so the activity's content must already be set. Both clicks go through a
 * DebouncingOnClickListener to onViewClicked, which dispatches on the view id.
 */
package com.mg.aidhzj.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mg.aidhzj.R;

public class CreaterActivity2_ViewBinding implements Unbinder {
    private CreaterActivity2 target;

    /**
     * Both clickable views are kept so that unbind can remove their listeners.
     */
    private View backView;
    private View createView;

    @UiThread
    public CreaterActivity2_ViewBinding(CreaterActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreaterActivity2_ViewBinding(final CreaterActivity2 target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // quoted string names the field in that failure.
        target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_create_tv, "method 'onViewClicked'");
        createView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreaterActivity2 target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields and listeners drops the references between the activity and its
        // views.
        target.mRootLl = null;
        target.mTitleTv = null;
        target.layout = null;

        backView.setOnClickListener(null);
        backView = null;
        createView.setOnClickListener(null);
        createView = null;
    }
}
