/*
 * Wires a CheckWordsActivity to its layout through ButterKnife. The constructor looks up the root
 * layout, title, size label and input field by id and stores them in the activity's fields. It
 * then attaches debounced click listeners to the back, delete and check views, and all three
 * forward to the activity's onViewClicked. The three clickable views are kept here only so unbind
 * can detach their listeners. unbind must be called once, after which the activity's view fields
 * are null.
 */
package com.mg.aidhzj.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mg.aidhzj.R;

public class CheckWordsActivity_ViewBinding implements Unbinder {
    private CheckWordsActivity target;

    private View backView;
    private View deleteView;
    private View checkView;

    @UiThread
    public CheckWordsActivity_ViewBinding(CheckWordsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckWordsActivity_ViewBinding(final CheckWordsActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the quoted field or method if the id is
        // absent or the view has another type, so a layout change surfaces at bind time.
        target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
        target.mSizeTv = Utils.findRequiredViewAsType(source, R.id.m_size_tv, "field 'mSizeTv'", TextView.class);
        target.mInputEt = Utils.findRequiredViewAsType(source, R.id.m_input_et, "field 'mInputEt'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_delete_ll, "method 'onViewClicked'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_check_tv, "method 'onViewClicked'");
        checkView = view;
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
        CheckWordsActivity target = this.target;
        // Clearing target first makes a second call throw instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLl = null;
        target.mTitleTv = null;
        target.mSizeTv = null;
        target.mInputEt = null;

        backView.setOnClickListener(null);
        backView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        checkView.setOnClickListener(null);
        checkView = null;
    }
}
