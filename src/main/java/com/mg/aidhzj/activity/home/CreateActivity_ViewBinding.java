/*
 * Binds a CreateActivity to its layout with ButterKnife. The constructor finds eight views by id
 * and writes them into the activity's fields, including the input as a ChineseNumberEditText. It
 * gives the back, delete, photo fetch, create and copy views debounced click listeners that all
 * call onViewClicked with the tapped view. Those five views are held here so unbind can remove
 * their listeners. unbind nulls the activity fields and throws if called a second time, so it
 * pairs with one construction.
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
import com.mg.aidhzj.widget.ChineseNumberEditText;

public class CreateActivity_ViewBinding implements Unbinder {
    private CreateActivity target;

    private View backView;
    private View deleteView;
    private View photoFetchView;
    private View createView;
    private View copyView;

    @UiThread
    public CreateActivity_ViewBinding(CreateActivity target) {
        // Binding against the decor view requires the activity's content view to be set first,
        // since every lookup below is required.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateActivity_ViewBinding(final CreateActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type throws at bind time with the quoted field name in
        // the message, rather than failing later inside CreateActivity.
        target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
        target.mSizeTv = Utils.findRequiredViewAsType(source, R.id.m_size_tv, "field 'mSizeTv'", TextView.class);
        // The requested class must match the view declared in the layout, otherwise this lookup
        // throws.
        target.mInputEt = Utils.findRequiredViewAsType(source, R.id.m_input_et, "field 'mInputEt'", ChineseNumberEditText.class);
        target.mCreateLl = Utils.findRequiredViewAsType(source, R.id.m_create_ll, "field 'mCreateLl'", LinearLayout.class);
        target.mResultTv = Utils.findRequiredViewAsType(source, R.id.m_result_tv, "field 'mResultTv'", TextView.class);
        target.mTipTv = Utils.findRequiredViewAsType(source, R.id.m_tip_tv, "field 'mTipTv'", TextView.class);
        target.mResultSizeTv = Utils.findRequiredViewAsType(source, R.id.result_size_tv, "field 'mResultSizeTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
        backView = view;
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
        view = Utils.findRequiredView(source, R.id.photo_fetch_ll, "method 'onViewClicked'");
        photoFetchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_create_tv, "method 'onViewClicked'");
        createView = view;
        // Debouncing drops a second tap that arrives before the first is handled, so one double
        // tap does not start the create flow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_copy_tv, "method 'onViewClicked'");
        copyView = view;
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
        CreateActivity target = this.target;
        // Nulling target before clearing makes a repeated unbind fail at once instead of writing
        // to an activity that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLl = null;
        target.mTitleTv = null;
        target.mSizeTv = null;
        target.mInputEt = null;
        target.mCreateLl = null;
        target.mResultTv = null;
        target.mTipTv = null;
        target.mResultSizeTv = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // click handlers.
        backView.setOnClickListener(null);
        backView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        photoFetchView.setOnClickListener(null);
        photoFetchView = null;
        createView.setOnClickListener(null);
        createView = null;
        copyView.setOnClickListener(null);
        copyView = null;
    }
}
