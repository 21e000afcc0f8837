/*
 * Binds MobileLoginActivity's layout by looking up five views into its fields and attaching click
 * listeners to eight views, each of which calls onViewClicked. Lookups throw if a required view is
 * missing or has the wrong type, and the quoted description names the field or method involved.
 * The listeners are DebouncingOnClickListener instances, which ignore a click that arrives right
 * after another. unbind undoes all of this.
 */
package com.mg.aidhzj.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mg.aidhzj.R;
import com.mg.baseutils.widget.GradientView;

public class MobileLoginActivity_ViewBinding implements Unbinder {
    private MobileLoginActivity target;

    /**
     * Kept so unbind can detach every listener; view0 and view1 also back the mCodeTv and
     * mChoiceIv fields.
     */
    private View view0, view1, view2, view3, view4, view5, view6, view7;

    @UiThread
    public MobileLoginActivity_ViewBinding(MobileLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MobileLoginActivity_ViewBinding(final MobileLoginActivity target, View source) {
        this.target = target;

        target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.m_phone_et, "field 'mPhoneEt'", EditText.class);
        target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.m_code_et, "field 'mCodeEt'", EditText.class);
        // mCodeTv and mChoiceIv are both fields and click targets, so each is found once with
        // findRequiredView and then cast, not looked up again with findRequiredViewAsType.
        view0 = Utils.findRequiredView(source, R.id.m_code_tv, "field 'mCodeTv' and method 'onViewClicked'");
        target.mCodeTv = Utils.castView(view0, R.id.m_code_tv, "field 'mCodeTv'", GradientView.class);
        view0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.m_choice_iv, "field 'mChoiceIv' and method 'onViewClicked'");
        target.mChoiceIv = Utils.castView(view1, R.id.m_choice_iv, "field 'mChoiceIv'", ImageView.class);
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        // The remaining six views are click targets only, so their references are held just by
        // this object.
        view2 = Utils.findRequiredView(source, R.id.m_login_tv, "method 'onViewClicked'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view3 = Utils.findRequiredView(source, R.id.user_statement, "method 'onViewClicked'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view4 = Utils.findRequiredView(source, R.id.privacy, "method 'onViewClicked'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view5 = Utils.findRequiredView(source, R.id.m_mobile_ll, "method 'onViewClicked'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view6 = Utils.findRequiredView(source, R.id.wx, "method 'onViewClicked'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view7 = Utils.findRequiredView(source, R.id.qq, "method 'onViewClicked'");
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
    }

    /**
     * Works once: a second call throws because target has already been cleared. It nulls the
     * activity's view fields and removes every listener, so the views no longer hold listeners
     * that refer to the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        MobileLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLl = null;
        target.mPhoneEt = null;
        target.mCodeEt = null;
        target.mCodeTv = null;
        target.mChoiceIv = null;

        view0.setOnClickListener(null);
        view0 = null;

        view1.setOnClickListener(null);
        view1 = null;

        view2.setOnClickListener(null);
        view2 = null;

        view3.setOnClickListener(null);
        view3 = null;

        view4.setOnClickListener(null);
        view4 = null;

        view5.setOnClickListener(null);
        view5 = null;

        view6.setOnClickListener(null);
        view6 = null;

        view7.setOnClickListener(null);
        view7 = null;
    }
}
