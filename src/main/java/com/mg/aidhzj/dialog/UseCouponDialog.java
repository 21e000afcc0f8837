/*
 * Shows a coupon offer with a countdown to the coupon's end, the coupon and reduced prices, a
 * choice between two pay types, and an agreement checkbox. setCoupon, setChargeInfo and
 * setListener must run before the first show(): onCreate reads the coupon and, when a coupon is
 * set, chargeInfo, and the buy path calls the listener. onClick keeps payType and agreed as the
 * dialog's state. Buying without agreement first opens ShowVipXieyiDialog, whose callback ticks
 * the box and continues. Both buying and closing store the coupon as JSON under "vip_coupon" when
 * nothing is stored yet and post it on RxBus, but only buying reports payType to the listener.
 */
package com.mg.aidhzj.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.mg.aidhzj.cloud.AccountManager;
import com.mg.aidhzj.event.AppState;
import com.mg.aidhzj.listener.Callback;
import com.mg.aidhzj.listener.OnItemsClickListener;
import com.mg.aidhzj.R;
import com.mg.aidhzj.activity.mine.HelpActivity;
import com.mg.aidhzj.manager.bean.ChargeInfo;
import com.mg.aidhzj.network.bean.CouponInfos;
import com.mg.aidhzj.utils.CommonConfig;
import com.mg.aidhzj.utils.SPUtils;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.aidhzj.utils.Utils;
import com.mg.baseutils.util.TimeUtils;

public class UseCouponDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.m_coupon_time_tv)
    CountdownView mCouponTimeTv;
    @BindView(R.id.m_name_tv)
    TextView mNameTv;
    @BindView(R.id.m_endtime_tv)
    TextView mEndtimeTv;
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_discount_tv)
    TextView mDiscountTv;
    @BindView(R.id.m_discount_price_tv)
    TextView mDiscountPriceTv;
    @BindView(R.id.m_old_price_tv)
    TextView mOldPriceTv;
    @BindView(R.id.m_wechat_iv)
    ImageView mWechatIv;
    @BindView(R.id.m_alipay_iv)
    ImageView mAlipayIv;
    @BindView(R.id.m_choice_iv)
    ImageView mChoiceIv;
    @BindView(R.id.m_xieyi_tv)
    TextView mXieyiTv;
    Context context;
    ChargeInfo chargeInfo;
    OnItemsClickListener listener;
    /**
     * updatePayTypeIcons marks mWechatIv for 1 and mAlipayIv for 2. The default of 2 is what the
     * listener receives if the user never picks a pay type.
     */
    int payType = 2;
    int itemType = 0;
    /**
     * Toggled by the checkbox image. Buy goes straight to payment only when this is true.
     */
    boolean agreed = false;
    String couponFilePath;
    CouponInfos coupon;

    public void setChargeInfo(ChargeInfo chargeInfo) {
        this.chargeInfo = chargeInfo;
    }

    public UseCouponDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    public void setListener(OnItemsClickListener listener) {
        this.listener = listener;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setCoupon(CouponInfos couponInfos) {
        coupon = couponInfos;
    }

    private void updatePayTypeIcons() {
        // For payType 1 or 2, exactly one of the two icons shows as chosen.
        mWechatIv.setImageResource(payType == 1 ? R.mipmap.icon_coupon_choice : R.mipmap.icon_coupon_unchoice);
        mAlipayIv.setImageResource(payType == 2 ? R.mipmap.icon_coupon_choice : R.mipmap.icon_coupon_unchoice);
    }

    // Stores and announces the coupon if none is saved yet, then hands the chosen pay type on
    private void saveCouponAndPay() {
        // A stored coupon is never overwritten: once "vip_coupon" holds a non-empty string, later
        // coupons are neither stored nor posted.
        if (StringUtil.isEmpty((String) SPUtils.get("vip_coupon", ""))){
            SPUtils.put("vip_coupon", new Gson().toJson(coupon));
            AppState appState = new AppState("coupon_get");
            appState.setCoupon(coupon);
            RxBus.get().post("refresh",appState);
        }
        // Called without a null check, so setListener must have run before the user can buy.
        listener.onItemsClick(payType);
        dismiss();
    }

    @Override
    @OnClick({R.id.m_wechat_ll, R.id.m_alipay_ll, R.id.m_choice_iv, R.id.m_xieyi_tv, R.id.m_buy_tv, R.id.m_close_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_alipay_ll:
                payType = 2;
                updatePayTypeIcons();
                break;
            case R.id.m_choice_iv:
                // Each tap flips agreed and swaps the image to match.
                if (agreed) {
                    agreed = false;
                    mChoiceIv.setImageResource(R.mipmap.icon_coupon_unchoice);
                } else {
                    mChoiceIv.setImageResource(R.mipmap.icon_choice_blue);
                    agreed = true;
                }

                break;

            case R.id.m_close_iv:
                // Same store-once step as saveCouponAndPay, but closing dismisses without telling
                // the listener.
                if (StringUtil.isEmpty((String) SPUtils.get("vip_coupon", ""))){
                    SPUtils.put("vip_coupon", new Gson().toJson(coupon));
                    AppState appState = new AppState("coupon_get");
                    appState.setCoupon(coupon);
                    RxBus.get().post("refresh",appState);
                }
                dismiss();
                break;
            case R.id.m_wechat_ll:
                payType = 1;
                updatePayTypeIcons();
                break;
            case R.id.m_xieyi_tv:
                // The cast requires the dialog to have been built with an Activity as its context.
                HelpActivity.start((Activity) context, "会员协议",
                        "http://www.agreement.example/newapp/default/#/pages/agreement/agreement?app=AI对话专家&abb=示例&c=示例企业&type=xz");
                break;
            case R.id.m_buy_tv:

                // Without agreement, payment waits for the agreement dialog. Its callback ticks
                // the box and then pays; if it never calls back, agreed stays false and nothing is
                // paid.
                if (!agreed) {
                    ShowVipXieyiDialog showVipXieyiDialog = new ShowVipXieyiDialog(context);
                    showVipXieyiDialog.setListener(new Callback() {
                        @Override
                        public void onCallback() {
                            mChoiceIv.setImageResource(R.mipmap.icon_choice_blue);
                            agreed = true;
                            saveCouponAndPay();
                        }
                    });
                    showVipXieyiDialog.show();
                } else {
                    saveCouponAndPay();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_use_coupon);
        // Binding must come after setContentView, because ButterKnife looks views up under the
        // window's decor view and throws for any missing required view.
        ButterKnife.bind(this);

        // Dialog width is the screen width less 80dp; height wraps the content.
        getWindow().setLayout(Utils.getScreenW(context) - Utils.dip2px(context, 80), ViewGroup.LayoutParams.WRAP_CONTENT);
        if (coupon != null){

            // A coupon with no end_time gets one here. start_time becomes the current time in
            // seconds, and end_time becomes the earlier of start_time plus getVipDays() and
            // coupon.endtime parsed as "yyyy-MM-dd HH:mm:ss". For example, start 1000 and
            // getVipDays() 500 give l = 1500; a parsed endtime of 1200 makes end_time 1200, while
            // 2000 keeps 1500.
            if(StringUtil.isEmpty(coupon.end_time)){
                coupon.start_time=System.currentTimeMillis()/1000+"";
                int dhzj_vip_days = AccountManager.getInstance(context).getVipDays();
                long l = Long.parseLong(coupon.start_time) + dhzj_vip_days;
                coupon.end_time=""+l;
                long end_time=Long.parseLong(TimeUtils.dateToStamp(coupon.endtime,"yyyy-MM-dd HH:mm:ss"));
                if ((end_time-l)>0){
                    coupon.end_time=""+l;
                }else {
                    coupon.end_time=""+end_time;
                }
            }
            //时间格式
            long l = Long.parseLong(coupon.end_time) - Long.parseLong(coupon.start_time);
            // l is the coupon's full span, end_time minus start_time. Spans below 86400 leave the
            // day field out of the countdown; longer spans show days.
            DynamicConfig.Builder builder = new DynamicConfig.Builder();
            if (l < 3600){
                builder.setShowDay(false)
                        .setShowHour(true)
                        .setShowMinute(true)
                        .setShowSecond(true)
                        .setShowMillisecond(false);
            }else if (l < 86400){
                builder.setShowDay(false)
                        .setShowHour(true)
                        .setShowMinute(true)
                        .setShowSecond(true)
                        .setShowMillisecond(false);
            }else {
                builder.setShowDay(true)
                        .setShowHour(true)
                        .setShowMinute(true)
                        .setShowSecond(true)
                        .setShowMillisecond(false);
            }
            DynamicConfig dynamicConfig = builder.build();
            mCouponTimeTv.dynamicShow(dynamicConfig);

            // Remaining time is end_time minus the current time in seconds, multiplied by 1000
            // because CountdownView.start takes milliseconds. For example, 90 seconds left starts
            // the countdown at 90000.
            long times = Long.parseLong(coupon.end_time) - System.currentTimeMillis()/1000;
            mCouponTimeTv.start(times * 1000);

            mEndtimeTv.setText(TimeUtils.stampToDate(coupon.end_time+"","yyyy-MM-dd"));

            mPriceTv.setText(Utils.formatNumber("#.##",coupon.price)+"");
            mDiscountTv.setText("终身会员仅");
            mXieyiTv.setText(Html.fromHtml("开通前请阅读<font color='#5490FF'>《会员协议》</font>"));
            // The reduced price is promotionPrice minus the coupon price, for example 99.9 - 20
            // shown as 79.9 through the "#.##" pattern. Both strings must parse as floats and
            // chargeInfo must be set, or this line throws.
            float price = (Float.parseFloat(chargeInfo.promotionPrice) - Float.parseFloat(coupon.price));
            mDiscountPriceTv.setText(Utils.formatNumber("#.##",""+price)+"");
            mOldPriceTv.setText(chargeInfo.promotionPrice);
            // setFlags replaces all paint flags with strike-through alone, which turns
            // anti-aliasing off, so the next line turns it back on.
            mOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mOldPriceTv.getPaint().setAntiAlias(true);//抗锯齿
        }
        couponFilePath = CommonConfig.getCouponFilePath();

    }
}
