/*
 * Binds UseCouponDialog's eleven annotated fields and six click targets from a source view, and
 * clears them all in unbind. Every bound click goes to the dialog's single onClick, which tells
 * the views apart by id. m_choice_iv and m_xieyi_tv are both fields and click targets, so each is
 * looked up once, cast for its field and kept for its listener. The binding is created when
 * onCreate calls ButterKnife.bind, and unbind may run only once.
 */
package com.mg.aidhzj.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.mg.aidhzj.R;

public class UseCouponDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind detects this and throws.
   */
  private UseCouponDialog target;

  /**
   * These view fields are kept only so that unbind can remove their listeners.
   */
  private View choiceView;

  private View xieyiView;

  private View wechatView;

  private View alipayView;

  private View buyView;

  private View closeView;

  @UiThread
  public UseCouponDialog_ViewBinding(UseCouponDialog target) {
    // Looks views up under the window's decor view, so the dialog's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the dialog's view fields can still be
    // nulled below.
    UseCouponDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's view fields are null, so onClick and updatePayTypeIcons must not run
    // on the dialog again.
    target.mCouponTimeTv = null;
    target.mNameTv = null;
    target.mEndtimeTv = null;
    target.mPriceTv = null;
    target.mDiscountTv = null;
    target.mDiscountPriceTv = null;
    target.mOldPriceTv = null;
    target.mWechatIv = null;
    target.mAlipayIv = null;
    target.mChoiceIv = null;
    target.mXieyiTv = null;

    // The anonymous listeners capture the dialog, so removing them stops the views from holding a
    // reference to it.
    this.choiceView.setOnClickListener(null);
    this.choiceView = null;
    this.xieyiView.setOnClickListener(null);
    this.xieyiView = null;
    this.wechatView.setOnClickListener(null);
    this.wechatView = null;
    this.alipayView.setOnClickListener(null);
    this.alipayView = null;
    this.buyView.setOnClickListener(null);
    this.buyView = null;
    this.closeView.setOnClickListener(null);
    this.closeView = null;
  }

  @UiThread
  public UseCouponDialog_ViewBinding(UseCouponDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not of the given class;
    // the quoted text only names the field in that error.
    target.mCouponTimeTv = Utils.findRequiredViewAsType(source, R.id.m_coupon_time_tv, "field 'mCouponTimeTv'", CountdownView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.m_name_tv, "field 'mNameTv'", TextView.class);
    target.mEndtimeTv = Utils.findRequiredViewAsType(source, R.id.m_endtime_tv, "field 'mEndtimeTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.m_price_tv, "field 'mPriceTv'", TextView.class);
    target.mDiscountTv = Utils.findRequiredViewAsType(source, R.id.m_discount_tv, "field 'mDiscountTv'", TextView.class);
    target.mDiscountPriceTv = Utils.findRequiredViewAsType(source, R.id.m_discount_price_tv, "field 'mDiscountPriceTv'", TextView.class);
    target.mOldPriceTv = Utils.findRequiredViewAsType(source, R.id.m_old_price_tv, "field 'mOldPriceTv'", TextView.class);
    target.mWechatIv = Utils.findRequiredViewAsType(source, R.id.m_wechat_iv, "field 'mWechatIv'", ImageView.class);
    target.mAlipayIv = Utils.findRequiredViewAsType(source, R.id.m_alipay_iv, "field 'mAlipayIv'", ImageView.class);
    // One lookup serves two purposes: castView type-checks the view for mChoiceIv, and the same
    // view receives the click listener.
    view = Utils.findRequiredView(source, R.id.m_choice_iv, "field 'mChoiceIv' and method 'onClick'");
    target.mChoiceIv = Utils.castView(view, R.id.m_choice_iv, "field 'mChoiceIv'", ImageView.class);
    this.choiceView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_xieyi_tv, "field 'mXieyiTv' and method 'onClick'");
    target.mXieyiTv = Utils.castView(view, R.id.m_xieyi_tv, "field 'mXieyiTv'", TextView.class);
    this.xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last four views have no field in the dialog; they are bound here only as click targets
    // routed to onClick.
    view = Utils.findRequiredView(source, R.id.m_wechat_ll, "method 'onClick'");
    this.wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_alipay_ll, "method 'onClick'");
    this.alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Taps on the buy view reach onClick, which either opens the agreement dialog or goes straight
    // to payment.
    view = Utils.findRequiredView(source, R.id.m_buy_tv, "method 'onClick'");
    this.buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_close_iv, "method 'onClick'");
    this.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }
}
