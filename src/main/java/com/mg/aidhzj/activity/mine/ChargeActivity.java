/*
 * Sells VIP memberships: it loads the plan list, shows it as a selectable grid, and starts a
 * payment for the chosen plan. Plans come from ChargeInfoFetcher, or on an empty result or failure
 * from a local encrypted file; the handler's 1000 message then sorts them, builds the grid and
 * loads a coupon. A coupon is read from the "vip_coupon" preference or queried from the server,
 * and it discounts only the first, highest-priced plan. The payment fields payAmount, payPrice and
 * productId are shared by the grid, coupon and pay-dialog code and are read when payment starts.
 * On the first back press a one-time coupon offer may appear; a second press exits.
 */
package com.mg.aidhzj.activity.mine;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mg.aidhzj.utils.Logger;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.listener.AudioUtils;
import com.mg.aidhzj.listener.Callback;
import com.mg.aidhzj.listener.OnItemsClickListener;
import com.mg.aidhzj.listener.ResultCallback;
import com.mg.aidhzj.R;
import com.mg.aidhzj.adapter.VipAdapter2;
import com.mg.aidhzj.adnet.AdEventReporter;
import com.mg.aidhzj.adnet.ChargeInfoFetcher;
import com.mg.aidhzj.adnet.QueryApi;
import com.mg.aidhzj.cloud.ActivationManager;
import com.mg.aidhzj.cloud.AdManager;
import com.mg.aidhzj.cloud.VipManager;
import com.mg.aidhzj.dialog.ConfirmDialog2;
import com.mg.aidhzj.dialog.EquityDialog;
import com.mg.aidhzj.dialog.PayDialog;
import com.mg.aidhzj.dialog.ShowVipXieyiDialog;
import com.mg.aidhzj.dialog.UseCouponDialog;
import com.mg.aidhzj.event.AppState;
import com.mg.aidhzj.manager.bean.ChargeInfo;
import com.mg.aidhzj.network.bean.CouponInfos;
import com.mg.aidhzj.pay.alipay.AlipayHelper;
import com.mg.aidhzj.cloud.pay.PayHelper;
import com.mg.aidhzj.user.UserSession;
import com.mg.aidhzj.utils.Base64DES;
import com.mg.aidhzj.utils.CommonConfig;
import com.mg.aidhzj.utils.FileUtil;
import com.mg.aidhzj.utils.SPUtils;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.aidhzj.utils.Utils;
import com.mg.aidhzj.widget.AutoScrollTextView;
import com.mg.baseutils.widget.GridViewForScrollView;
import com.mobile.auth.gatewayauth.utils.ReflectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值界面
 */
public class ChargeActivity extends BaseActivity {

    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_vip_gv)
    GridViewForScrollView mVipGv;
    @BindView(R.id.m_xieyi_tv)
    TextView mXieyiTv;
    @BindView(R.id.m_agree_iv)
    ImageView mAgreeIv;
    @BindView(R.id.m_get_coupon_ll)
    LinearLayout mCouponLl;
    @BindView(R.id.m_coupon_price_tv)
    TextView mCouponPriceTv;
    @BindView(R.id.m_coupon_name_tv)
    TextView mCouponNameTv;
    @BindView(R.id.switcher)
    AutoScrollTextView switcher;
    @BindView(R.id.m_pay_tv)
    TextView mPayTv;
    @BindView(R.id.m_tip_tv)
    TextView mTipTv;
    @BindView(R.id.m_coupon_time_tv)
    CountdownView mCouponTimeTv;
    @BindView(R.id.partline)
    View partline;
    /**
     * True once the user accepts the membership agreement, via the checkbox, the agreement dialog
     * or the coupon dialog; payment is blocked while false.
     */
    boolean agreed = false;
    /**
     * payAmount is what is charged, which may be coupon-reduced. payPrice is the plan's promotion
     * price passed alongside it. productId identifies the selected plan.
     */
    String payAmount, payPrice, productId;
    CouponInfos coupon;
    /**
     * Discount subtracted from plan 0. It is "0" from initView until refreshCouponView finds an
     * unexpired coupon, so without a coupon the first plan costs its full promotion price.
     */
    String couponPrice;
    VipAdapter2 vipAdapter;
    private List<ChargeInfo> chargeInfos = new ArrayList<>();
    /**
     * When true, back exits immediately. It is set once the coupon offer has been shown or already
     * marked shown in preferences, so the offer appears at most once per visit.
     */
    boolean couponShown = false;
    /**
     * Grid position currently chosen; only position 0 gets the coupon discount, so coupon updates
     * rewrite the pay button text only while it is 0.
     */
    int selectedIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge;
    }

    /**
     * Bubble sort that reorders the list in place, highest price first. Prices are parsed as
     * doubles, so a non-numeric price throws NumberFormatException. A null list (no product list
     * could be read) yields a new empty list, which the caller keeps.
     */
    private static List<ChargeInfo> sortByPriceDesc(List<ChargeInfo> plans) {
        if (plans == null) {
            return new ArrayList<>();
        }

        // 排序，降序
        for (int i = 0;
             i < plans.size() - 1;
             i++) {
            for (int j = 1;
                 j < plans.size() - i;
                 j++) {
                // Adjacent pairs swap when the left price is smaller, e.g. ["30","198"] becomes
                // ["198","30"], so after pass i the i+1 cheapest plans sit at the end.
                if (Double.valueOf(Double.parseDouble(plans.get(j - 1).getPrice()))
                        .compareTo(Double.valueOf(Double.parseDouble(plans.get(j).getPrice()))) < 0) {
                    ChargeInfo t = plans.get(j - 1);
                    plans.set(j - 1, plans.get(j));
                    plans.set(j, t);
                }
            }
        }
        return plans;
    }

    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) {
                return;
            }
            if (msg.what == 1000) {
                Logger.log("1000");
                // Sorting must come before the grid and coupon steps, because both treat index 0
                // as the highest-priced plan that a coupon discounts.
                chargeInfos = sortByPriceDesc(chargeInfos);
                setupVipGrid();
                loadCachedCoupon();
            }
        }
    };

    /**
     * Click target for the consumer-rights-law link in the tips text; it opens a dialog quoting
     * the seven-day return rule and its exceptions.
     */
    ClickableSpan consumerRightsSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            ConfirmDialog2 dialog = new ConfirmDialog2(ChargeActivity.this);
            dialog.setMessage("消费者权益保护法");
            dialog.setTitleText("第二十五条 经营者采用网络、电视、电话、邮购等方式销售商品，消费者有权自收到商品之日起七日内退货，且无需说明理由，但下列商品除外：\n" +
                    "（一）消费者定作的；\n" +
                    "（二）鲜活易腐的；\n" +
                    "（三）在线下载或者消费者拆封的音像制品、计算机软件等数字化商品；\n" +
                    "（四）交付的报纸、期刊。");
            dialog.setPositiveButton("知道了", R.drawable.bg_tip,
                    R.color.white, null);
            dialog.show();
        }
    };

    /**
     * Click target for the "点击查看" phrase in the tips text; it opens the membership-benefits
     * dialog, which closes on an outside touch.
     */
    ClickableSpan equitySpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            Dialog equityDialog = new EquityDialog(ChargeActivity.this);
            equityDialog.setCanceledOnTouchOutside(true);
            equityDialog.show();
        }
    };

    /**
     * One-time coupon offer for plan 0, reached from the first back press. Without a coupon the
     * activity just closes. Otherwise the shown flag is persisted so fetchCoupon skips the server
     * on later visits.
     */
    private void showCouponDialog() {
        if (coupon == null) {
            finish();
            return;
        }
        SPUtils.put("ShowCoupou", Boolean.TRUE);
        UseCouponDialog couponDialog = new UseCouponDialog(this);
        couponDialog.setCancelable(false); // 设置点击周围和返回键监听事件
        couponDialog.setCoupon(coupon);
        couponDialog.setChargeInfo(chargeInfos.get(0));
        couponDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });

        couponDialog.setListener(new OnItemsClickListener() {
            @Override
            public void onItemsClick(int type) {
                agreed = true;
                mAgreeIv.setImageResource(R.mipmap.icon_choice_blue);
                // The amount is computed locally as a float difference, e.g. promotion price "68"
                // minus coupon "10" gives "58.0". The payAmount field is left unchanged.
                String price = chargeInfos.get(0).promotionPrice;
                String amount = "" + (Float.parseFloat(chargeInfos.get(0).getPromotionPrice()) - Float.parseFloat(coupon.price));
                if (selectedIndex == 0) {
                    mPayTv.setText("确认协议并开通：￥" + amount);
                }
                // Payment starts only when the confirmation tip returns 1. Method type 1 goes
                // through PayHelper and any other type through AlipayHelper, always for plan 0
                // with the coupon amount.
                Utils.showPayTip(ChargeActivity.this, type, new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int ps) {
                        if (ps == 1) {
                            if (type == 1) {
                                PayHelper.getInstance(ChargeActivity.this)
                                        .startPayment(chargeInfos.get(0).getProductId(), "1",
                                                Double.parseDouble(amount), Double.parseDouble(price), 1
                                                , ChargeActivity.this);
                            } else {
                                AlipayHelper.getInstance(ChargeActivity.this)
                                        .startPayment(chargeInfos.get(0).getProductId(), "1",
                                                Double.parseDouble(amount), Double.parseDouble(price), 1
                                                , ChargeActivity.this);
                            }
                        }
                    }
                });
            }
        });
        couponDialog.show();
    }

    /**
     * Shows the coupon strip with a countdown and applies the discount. VIP users never see it,
     * and an expired coupon hides it again. It needs a non-null coupon and a loaded plan list.
     */
    private void refreshCouponView() {
        if (VipManager.getInstance(this).isVip()) {
            mCouponLl.setVisibility(View.GONE);
            return;
        }

        mCouponLl.setVisibility(View.VISIBLE);
        mCouponPriceTv.setText("" + Utils.formatNumber("#.##", coupon.price));
        mCouponNameTv.setText(coupon.desc);
        // end_time is treated as epoch seconds, so lastTime is the seconds left; e.g. end 1000
        // seconds from now gives lastTime 1000, and the countdown gets 1,000,000 ms.
        long systemTime = System.currentTimeMillis() / 1000;
        long lastTime = Long.parseLong(coupon.end_time) - systemTime;
        if (lastTime < 0) {
            mCouponLl.setVisibility(View.GONE);
        } else {
            couponPrice = coupon.price;
            if (selectedIndex == 0) {
                payPrice = chargeInfos.get(0).promotionPrice;
                payAmount = "" + (Float.parseFloat(chargeInfos.get(0).getPromotionPrice()) - Float.parseFloat(couponPrice));
                mPayTv.setText("确认协议并开通：￥" + payAmount);
            }
            // The coupon's total lifetime, not the time left, picks the countdown format. Only
            // coupons lasting a day or more (86400 s or longer) show a day field; the first two
            // branches configure the same fields.
            long lifetimeSeconds = Long.parseLong(coupon.end_time) - Long.parseLong(coupon.start_time);
            DynamicConfig timeConfig;
            DynamicConfig.Builder builder = new DynamicConfig.Builder();
            if (lifetimeSeconds < 3600) {
                builder.setShowDay(false)
                        .setShowHour(true)
                        .setShowMinute(true)
                        .setShowSecond(true)
                        .setShowMillisecond(false);
            }else if (lifetimeSeconds < 3600*24) {
                builder.setShowDay(false)
                        .setShowHour(true)
                        .setShowMinute(true)
                        .setShowSecond(true)
                        .setShowMillisecond(false);
            } else {
                builder.setShowDay(true)
                        .setShowHour(true)
                        .setShowMinute(true)
                        .setShowSecond(true)
                        .setShowMillisecond(false);
            }

            timeConfig = builder.build();
            mCouponTimeTv.dynamicShow(timeConfig);
            mCouponTimeTv.start(1000 * lastTime);
            // When the countdown reaches zero it posts "coupon_over" on the "refresh" tag.
            // onRefresh in this class has no branch for that token.
            mCouponTimeTv.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override public void onEnd(CountdownView cv) {
                    RxBus.get().post("refresh", new AppState("coupon_over"));
                }
            });
        }
    }

    /**
     * Asks the server for a coupon unless the offer was already shown in an earlier visit. A
     * result only stores the first coupon in the field. The strip is drawn later, when a
     * "coupon_get" refresh event arrives.
     */
    private void fetchCoupon() {
        boolean shown = (boolean) SPUtils.get("ShowCoupou", false);
        if (shown) {
            couponShown = true;
            return;
        }
        QueryApi queryApi = new QueryApi(this);
        queryApi.queryStatus(new ResultCallback() {
            @Override
            public void onSuccess(String models) {
                CouponInfos couponInfos = new Gson().fromJson(models, CouponInfos.class);
                // An empty or missing coupon list leaves coupon null, so a later back press simply
                // finishes.
                List<CouponInfos> coupons = couponInfos.coupo;
                if (coupons == null || coupons.size() <= 0) {
                    return;
                }

                coupon = couponInfos.coupo.get(0);
            }

            @Override
            public void onPartial(String dataType, String value) {
                AudioUtils.notifyPartial(this, dataType, value);
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }

    /**
     * Sends an ad event with the given action and ignores both success and failure.
     */
    private void reportEvent(String action) {
        AdEventReporter reporter = new AdEventReporter(this);
        reporter.reportDyadEvent(action, new AdEventReporter.EventCallback() {
            @Override
            public void onSuccess(String token) {
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }

    /**
     * Prefers a coupon cached in preferences. A missing, unparsable or expired entry is removed
     * and the server is queried instead. A cached coupon counts as already shown, so back exits
     * without the offer.
     */
    private void loadCachedCoupon() {
        String json = (String) SPUtils.get("vip_coupon", "");
        if (StringUtil.isEmpty(json)) {
            couponShown = false;
            fetchCoupon();
        } else {
            coupon = new Gson().fromJson(json, CouponInfos.class);
            if (coupon == null) {
                couponShown = false;
                SPUtils.remove("vip_coupon");
                fetchCoupon();
                return;
            }

            // A blank end time becomes "0", which is always in the past, so such a coupon is
            // treated as expired and discarded.
            if (StringUtil.isEmpty(coupon.end_time)) {
                coupon.end_time = "0";
            }

            long systemTime = System.currentTimeMillis() / 1000;
            long lastTime = Long.parseLong(coupon.end_time) - systemTime;
            if (lastTime < 0) {
                couponShown = false;
                SPUtils.remove("vip_coupon");
                fetchCoupon();
                return;
            }

            couponShown = true;
            refreshCouponView();
        }
    }

    /**
     * Generic payment path for the selected grid item. Like the coupon flow, it needs a
     * confirmation result of 1 and routes type 1 to PayHelper and others to AlipayHelper, using
     * the current payAmount, payPrice and productId.
     */
    private void showPayDialog() {
        PayDialog payDialog = new PayDialog(this);
        payDialog.setPayListener(new OnItemsClickListener() {
            @Override
            public void onItemsClick(int type) {
                Utils.showPayTip(ChargeActivity.this, type, new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int ps) {
                        if (ps == 1) {
                            if (type == 1) {
                                PayHelper.getInstance(ChargeActivity.this)
                                        .startPayment(productId, "1", Double.parseDouble(payAmount),
                                                Double.parseDouble(payPrice), 1
                                                , ChargeActivity.this);
                            } else {
                                AlipayHelper.getInstance(ChargeActivity.this)
                                        .startPayment(productId, "1", Double.parseDouble(payAmount),
                                                Double.parseDouble(payPrice), 1
                                                , ChargeActivity.this);
                            }
                        }
                    }
                });
            }
        });
        payDialog.show();
    }

    /**
     * Binds the sorted plans to the grid and preselects plan 0 in the payment fields, with no
     * discount yet. loadCachedCoupon runs right after it and may lower payAmount.
     */
    private void setupVipGrid() {
        Logger.log(new Gson().toJson(chargeInfos));
        if (chargeInfos.size() > 0) {
            payAmount = chargeInfos.get(0).getPromotionPrice();
            mPayTv.setText("确认协议并开通：￥" + payAmount);
            payPrice = payAmount;
            productId = chargeInfos.get(0).getProductId();
        }
        vipAdapter = new VipAdapter2(this);
        vipAdapter.setCharges(chargeInfos);
        mVipGv.setAdapter(vipAdapter);
        mVipGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Re-tapping the selected item is ignored, so the shown price is not recomputed
                // needlessly.
                if (vipAdapter.selectedPosition == position) {
                    return;
                }
                selectedIndex = position;
                payAmount = chargeInfos.get(position).getPromotionPrice();
                payPrice = payAmount;
                productId = chargeInfos.get(position).getProductId();
                // Only the first plan carries the coupon discount; e.g. promotion "68" with
                // couponPrice "0" gives "68.0", and with "10" gives "58.0". Other plans pay their
                // plain promotion price.
                if (position == 0) {
                    payPrice = chargeInfos.get(0).promotionPrice;
                    payAmount = "" + (Float.parseFloat(chargeInfos.get(0).getPromotionPrice()) - Float.parseFloat(couponPrice));
                }
                vipAdapter.selectedPosition = position;
                vipAdapter.notifyDataSetChanged();
                mPayTv.setText("确认协议并开通：￥" + payAmount);
            }
        });
    }

    /**
     * Loads plans from the network. A non-empty list is saved through VipManager. An empty list
     * falls back to the decrypted "charge.data" file, and a failure falls back to the saved file
     * at CommonConfig's charge path. Each outcome posts message 1000 for the UI work.
     */
    private void loadChargeList() {
        ChargeInfoFetcher fetcher = new ChargeInfoFetcher(this);
        fetcher.fetchProducts(new ChargeInfoFetcher.ChargeCallback() {
            @Override
            public void onProductsLoaded(List<ChargeInfo> list) {
                if (list == null || list.size() < 1) {
                    String json = FileUtil.readJson(ChargeActivity.this, "charge.data");
                    json = Base64DES.decrypt(json, "charge");
                    Gson gson = new Gson();
                    chargeInfos = gson.fromJson(json, new TypeToken<List<ChargeInfo>>() {
                    }.getType());
                } else {
                    chargeInfos = list;
                    VipManager.getInstance(ChargeActivity.this).saveChargeInfos(chargeInfos);
                }
                handler.sendEmptyMessage(1000);
            }

            @Override
            public void onFailed(String error) {
                String json = FileUtil.readSDCardFileData(CommonConfig.getChargeFilePath(),
                        "charge");

                Gson gson = new Gson();
                chargeInfos = gson.fromJson(json, new TypeToken<List<ChargeInfo>>() {
                }.getType());
                handler.sendEmptyMessage(1000);
            }
        });
    }

    /**
     * Back handling shared by the system back key and the back icon. The first press, for a
     * logged-in non-VIP user, shows the coupon offer instead of leaving; every later press, or any
     * press by others, finishes.
     */
    private void exitOrPurchase() {
        if (couponShown) {
            finish();
        } else {
            couponShown = true;
            if (VipManager.getInstance(this).isVip() || !UserSession.getInstance().isLoggedIn()) {
                finish();
            } else {
                showCouponDialog();
            }
        }
    }

    @Override
    protected void initView() {
        // Registered before the plan load starts, so "refresh" events posted during loading reach
        // onRefresh. onDestroy unregisters it.
        RxBus.get().register(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .init();
        mTitleTv.setText("会员中心");
        mRootLl.setBackgroundResource(R.color.transparent);
        Utils.setStatusBar(this, mRootLl);
        partline.setVisibility(View.GONE);
        couponPrice = "0";
        List<String> list = new ArrayList<>();
        list.add("天上人购买了终身会员");
        list.add("小熊维尼购买了1个月会员");
        list.add("青禾购买了1个月会员");
        list.add("安心购买了一年会员");
        list.add("破阵乐购买了终身会员");
        list.add("克希拉购买了一年会员");
        // Starts the scrolling ticker of purchase messages above the plans.
        switcher.setText(list.get(0));
        switcher.setList(list);
        switcher.startScroll();

        loadChargeList();
        AdManager.getInstance(this).load("", null);

        String tips =
                "1、开通会员后不支持退款，请试用满意后再购买。(虚拟产品不支持退款，详情请查看《消费者权益保护法》)\n2、会员享有权益，点击查看。\n3、若开通会员后10分钟内会员仍然没有到账，请跳转会员中心界面刷新会员或联系客服。\n4、会员时长中,1个月=30天。\n5、如有其他疑问，请联系客服";

        // Span offsets are character indices into tips: 7–12 colours "不支持退款", 39–49 makes
        // "《消费者权益保护法》" a link, and 60–64 makes "点击查看" a link. Editing the text means recomputing
        // them.
        SpannableStringBuilder builder = new SpannableStringBuilder(tips);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3661")), 7, 12,
                SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 39, 49, SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(consumerRightsSpan, 39, 49, SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#595EFF")), 39, 49,
                SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 60, 64, SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(equitySpan, 60, 64, SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#595EFF")), 60, 64,
                SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans would render but ignore taps.
        mTipTv.setMovementMethod(LinkMovementMethod.getInstance());
        mTipTv.setText(builder);
        mXieyiTv.setText(Html.fromHtml("开通前请阅读<font color='#5490FF'>《会员协议》</font>"));
    }

    @Override
    public void onBackPressed() {
        exitOrPurchase();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending 1000 message so sorting and grid setup never run against a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        RxBus.get().unregister(this);
    }

    /**
     * Reacts to app-wide "refresh" events on the main thread. A fetched coupon redraws the coupon
     * strip, and a VIP payment success reports the current payAmount. Other tokens do nothing
     * here.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(AppState state) {
        String action = state.token;
        if (action.equals("coupon_get")) {
            refreshCouponView();
            return;
        }
        if (action.equals("pay_vip_success")) {
            ActivationManager.getInstance().reportPayment(payAmount);
            return;
        }
        if (action.equals("userinfo")) {
            return;
        }

    }

    @OnClick({R.id.m_agree_iv, R.id.m_back_iv, R.id.m_xieyi_tv, R.id.pay_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_agree_iv:
                if (agreed) {
                    agreed = false;
                    mAgreeIv.setImageResource(R.mipmap.icon_unchoose);
                } else {
                    mAgreeIv.setImageResource(R.mipmap.icon_choice_blue);
                    agreed = true;
                }
                break;
            case R.id.m_back_iv:
                exitOrPurchase();
                break;
            case R.id.m_xieyi_tv:
                HelpActivity.open(ReflectionUtils.getActivity(), "会员协议",
                        "http://www.app-docs.example/newapp/default/#/pages/agreement/agreement?app=AI对话专家&abb=示例&c=示例软件集团&type=xz");
                break;
            // Payment needs login first (declining leaves the screen unchanged). Then it needs
            // agreement acceptance; accepting through the agreement dialog both ticks the checkbox
            // and opens the pay dialog directly.
            case R.id.pay_ll:
                if (!UserSession.getInstance(this).isLoggedIn()) {
                    Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new OnItemsClickListener() {
                        @Override
                        public void onItemsClick(int position) {
                            if (position == 1) {
                                Utils.goLogin(ChargeActivity.this);
                            }
                        }
                    });
                    return;
                }
                if (!agreed) {
                    ShowVipXieyiDialog xieyiDialog = new ShowVipXieyiDialog(this);
                    xieyiDialog.setListener(new Callback() {
                        @Override
                        public void onCallback() {
                            mAgreeIv.setImageResource(R.mipmap.icon_choice_blue);
                            agreed = true;
                            showPayDialog();
                        }
                    });
                    xieyiDialog.show();
                    return;
                }
                showPayDialog();
                break;
        }
    }
}
