/*
 * Drives the profile screen. When its view is created it binds the views, subscribes to bus
 * events, fills the header from the logged-in session, starts a fetch of charge products and fills
 * a six-row menu. Bus events tagged "refresh" become handler messages delayed by one second, so
 * login dialogs and header refreshes run later on the handler's thread, and only while the host
 * activity is alive. Click handlers open the charge, bills, about, settings, report and user-info
 * screens, and feature buttons send non-members to the charge screen. The bus registration made in
 * onCreateView is released in onDestroy.
 */
package com.mg.aidhzj.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mg.aidhzj.listener.ExtractionLimitListener;
import com.mg.aidhzj.adnet.BanLoader;
import com.mg.aidhzj.adnet.ChargeInfoFetcher;
import com.mg.aidhzj.adnet.QueryApi;
import com.mg.aidhzj.listener.ResultCallback;
import com.mg.aidhzj.R;
import com.mg.aidhzj.activity.home.AIDrawActivity;
import com.mg.aidhzj.activity.mine.AboutActivity;
import com.mg.aidhzj.activity.mine.BillsActivity;
import com.mg.aidhzj.activity.mine.ChargeActivity;
import com.mg.aidhzj.activity.mine.FeedBackActivity;
import com.mg.aidhzj.activity.mine.SetActivity2;
import com.mg.aidhzj.activity.mine.UserInfoActivity;
import com.mg.aidhzj.adapter.TypeAdapter;
import com.mg.aidhzj.cloud.AdManager;
import com.mg.aidhzj.cloud.BanManager;
import com.mg.aidhzj.cloud.ChargeQuota;
import com.mg.aidhzj.cloud.VipManager;
import com.mg.aidhzj.dialog.LoadingDialog2;
import com.mg.aidhzj.event.AppState;
import com.mg.aidhzj.manager.bean.BanInfo;
import com.mg.aidhzj.manager.bean.ChargeInfo;
import com.mg.aidhzj.network.bean.BanBean;
import com.mg.aidhzj.network.bean.CouponInfos;
import com.mg.aidhzj.user.UserSession;
import com.mg.aidhzj.utils.CommonConfig;
import com.mg.aidhzj.utils.CommonSetting;
import com.mg.aidhzj.utils.CountdownTimerWrapper;
import com.mg.aidhzj.utils.FileUtil;
import com.mg.aidhzj.utils.GsonUtils;
import com.mg.aidhzj.utils.SPUtils;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.aidhzj.utils.Utils;
import com.mg.baseutils.image.ImageLoader;
import com.mg.baseutils.util.TimeUtils;
import com.mg.baseutils.widget.CircleImageView;
import com.mg.baseutils.widget.GradientView;
import com.mg.baseutils.widget.ListViewForScrollView;
import com.mingyang.jni.curl.utils.CryptographicUtils;
import com.qiyukf.unicorn.api.Unicorn;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MineFragment extends Fragment implements ExtractionLimitListener {

    @BindView(R.id.m_head_iv)
    CircleImageView mHeadIv;
    @BindView(R.id.m_free_ll)
    LinearLayout mFreeLl;
    @BindView(R.id.m_name_tv)
    TextView mNameTv;
    @BindView(R.id.m_number_tv)
    TextView mNumberTv;
    @BindView(R.id.m_userinfo_tv)
    TextView mUserinfoTv;
    @BindView(R.id.m_ban_iv)
    TextView mBanTv;
    @BindView(R.id.m_details_tv)
    GradientView mDetailsTv;
    @BindView(R.id.m_viptime_tv)
    TextView mVipTimeTv;
    @BindView(R.id.m_type_lv)
    ListViewForScrollView mTypeLv;
    /**
     * Set from the first entry of the coupon list that loadCoupon's query returns; it stays null
     * when that list is empty or the stored flag skips the query.
     */
    CouponInfos coupon;

    /**
     * Starts empty, so code that reads it before a fetch completes sees no products;
     * loadChargeInfo replaces the whole list from the network or from the cached file.
     */
    private List<ChargeInfo> chargeInfos = new ArrayList<>();

    TypeAdapter menuAdapter;
    /**
     * Becomes true only when the "ShowCoupou" preference is already set, which also makes
     * loadCoupon skip its query.
     */
    boolean couponShown = false;
    LoadingDialog2 loadingDialog;

    /**
     * Parallel to menuSubtitles, and onItemClick's positions 0 to 5 follow the same order, so
     * reordering an entry means reordering both arrays and that switch.
     */
    String[] menuTitles = new String[]{"会员充值", "消费记录", "联系客服", "关于", "设置", "举报"};
    String[] menuSubtitles = new String[]{"会员专享高级特权", "查看我的消费", "帮你解决问题", "版本信息", "重置、清除缓存等", "举报非法信息"};

    /**
     * Created on the first tap of the refresh label and reused after that, so each later tap
     * restarts the same timer.
     */
    CountdownTimerWrapper countdownTimer;

    /**
     * Re-read from CommonSetting on each logged-in refresh; only "1" counts as a member, and an
     * empty or any other value shows the upsell text and remaining count.
     */
    String vipStatus;

    /**
     * Both the success and failure callbacks replace chargeInfos and then post message 1000 to the
     * handler; only the success path saves the list through VipManager.
     */
    private void loadChargeInfo() {
        ChargeInfoFetcher fetcher = new ChargeInfoFetcher(requireActivity());
        fetcher.fetchProducts(new ChargeInfoFetcher.ChargeCallback() {
            @Override
            public void onProductsLoaded(List<ChargeInfo> chargeInfo) {
                chargeInfos = chargeInfo;
                // The callback can arrive after the fragment has detached, and requireActivity
                // throws IllegalStateException in that state, so saving is skipped then.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    VipManager.getInstance(requireActivity()).saveChargeInfos(chargeInfos);
                }
                handler.sendEmptyMessage(1000);
            }

            @Override
            public void onFailed(String errorMessage) {
                // Falls back to the copy in the charge file; Gson returns null for null or empty
                // input, so a missing file leaves chargeInfos null.
                String json =
                        FileUtil.readSDCardFileData(CommonConfig.getChargeFilePath(), "charge");
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic List<ChargeInfo> type, which
                // erasure would otherwise lose, so Gson builds ChargeInfo elements.
                Type listType = new TypeToken<List<ChargeInfo>>() {
                }.getType();
                chargeInfos = gson.fromJson(json, listType);
                handler.sendEmptyMessage(1000);
            }
        });
    }

    /**
     * Bubble sort in place by price parsed as double, highest first; it returns the same list, and
     * a null list gives a new empty one. Prices 9.9, 30, 18: pass one swaps to 30, 9.9, 18 and
     * then 30, 18, 9.9; pass two swaps nothing. Equal prices keep their order, and a price that is
     * not numeric throws NumberFormatException.
     */
    private static List<ChargeInfo> sortByPriceDesc(List<ChargeInfo> list) {
        if (list == null) return new ArrayList<>();
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = 1; j < list.size() - i; j++) {
                ChargeInfo temp;
                Double price;
                Double price1;
                price = Double.valueOf(Double.parseDouble(list.get(j - 1).getPrice()));
                price1 = Double.valueOf(Double.parseDouble(list.get(j).getPrice()));
                if (price.compareTo(price1) < 0) {
                    temp = list.get(j - 1);
                    list.set(j - 1, list.get(j));
                    list.set(j, temp);
                }
            }
        }
        return list;
    }

    /**
     * Uses mTypeLv, so it must run after ButterKnife.bind; initData calls it last for that reason.
     */
    private void initMenuAdapter() {
        menuAdapter = new TypeAdapter(getActivity());
        menuAdapter.setTips(menuSubtitles);
        menuAdapter.setNames(menuTitles);
        mTypeLv.setAdapter(menuAdapter);
    }

    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment. A
     * pending delayed message keeps this inner handler, and so the fragment, reachable until it is
     * delivered.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Messages are delayed one second, so the fragment may have lost its activity by the
            // time they arrive; everything below needs a live activity.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            switch (msg.what) {
                // The dialog is dismissed and set to null, so the next show message builds a fresh
                // one.
                case MSG_HIDE_LOGIN_DIALOG:
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    break;

                // An existing dialog is reused. Each show message also calls Unicorn.logout().
                case MSG_SHOW_LOGIN_DIALOG:
                    if (loadingDialog == null) {
                        loadingDialog =
                                new LoadingDialog2(getActivity(), "登录中...");
                        loadingDialog.setCanceledOnTouchOutside(false);
                    }
                    loadingDialog.showLoading();
                    Unicorn.logout();
                    break;

                case MSG_REFRESH_INFO:
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    refreshUserInfo();
                    break;
                // A "userinfo" event posts both this and MSG_REFRESH_INFO, so refreshUserInfo runs
                // twice, once after the directory is created.
                case MSG_LOAD_DATA:
                    Utils.createDirectory();
                    refreshUserInfo();
                    break;

            }
        }
    };
    /**
     * These are compile-time constants, so the handler above can use them as case labels even
     * though they are declared after it; onRefresh posts the same values.
     */
    private static final int MSG_LOAD_DATA = 0x0002;
    private static final int MSG_SHOW_LOGIN_DIALOG = 0x0004;
    private static final int MSG_REFRESH_INFO = 0x0005;
    private static final int MSG_HIDE_LOGIN_DIALOG = 0x0006;

    /**
     * A query failure is ignored and leaves coupon unchanged.
     */
    private void loadCoupon() {
        if ((boolean) SPUtils.get("ShowCoupou", false) == true) {
            couponShown = true;
            return;
        }
        QueryApi queryApi = new QueryApi(requireContext());
        queryApi.queryStatus(new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                Gson gosn = new Gson();
                CouponInfos info = gosn.fromJson(result, CouponInfos.class);
                if (info.coupo != null && info.coupo.size() > 0) {
                    coupon = info.coupo.get(0);
                }
            }

            @Override
            public void onFailed(String errorMessage) {

            }
        });
    }

    /**
     * Each call builds a new CryptographicUtils and gives it a device ID in both branches. Logged
     * in, it uses the session's deviceId or falls back to Utils.getDeviceId, and also passes the
     * user ID. Logged out, it always uses Utils.getDeviceId.
     */
    private void refreshUserInfo() {

        if (UserSession.getInstance(getActivity()).isLoggedIn()) {
            mDetailsTv.setVisibility(View.VISIBLE);
            CryptographicUtils mCurlTools = new CryptographicUtils();
            if (StringUtil.isEmpty(UserSession.getInstance(getActivity()).deviceId)) {
                mCurlTools.setDeviceId(Utils.getDeviceId(getActivity()));
            } else {
                mCurlTools.setDeviceId(UserSession.getInstance(getActivity()).deviceId);
            }
            // Ban state is read only after BanManager has loaded. State "1" marks the user banned.
            // With no ban entry the label is hidden, but com.mg.aidhzj.AppState.isBanned keeps its earlier
            // value.
            if (BanManager.getInstance().isLoaded()) {
                BanInfo banInfo = BanManager.getInstance().getBanInfo(UserSession.getInstance(getActivity()).userId);
                if (null != banInfo) {
                    if (banInfo.state.equals("1")) {
                        com.mg.aidhzj.AppState.isBanned=true;
                        mBanTv.setVisibility(View.VISIBLE);
                    } else {
                        com.mg.aidhzj.AppState.isBanned=false;
                        mBanTv.setVisibility(View.GONE);
                    }
                } else {
                    mBanTv.setVisibility(View.GONE);
                }
            }
            // A non-empty name is written to the label; an empty one leaves the label's earlier
            // text in place.
            if (StringUtil.isNotEmpty(UserSession.getInstance(getActivity()).name) && !UserSession.getInstance(getActivity()).name.equals("null")) {
                mNameTv.setText(UserSession.getInstance(getActivity()).name);
            } else if (StringUtil.isNotEmpty(UserSession.getInstance(getActivity()).name)) {
                mNameTv.setText(UserSession.getInstance(getActivity()).name);
            } else if (StringUtil.isNotEmpty(UserSession.getInstance(getActivity()).name)) {
                mNameTv.setText(UserSession.getInstance(getActivity()).name);
            }
            mUserinfoTv.setVisibility(View.VISIBLE);
            mUserinfoTv.setText(String.format("ID：%s", UserSession.getInstance(getActivity()).userId));
            mCurlTools.setUserId(UserSession.getInstance(getActivity()).userId, getActivity());
            mVipTimeTv.setVisibility(View.VISIBLE);
            String avatarUrl = UserSession.getInstance(getActivity()).photo;

            // The avatar loads only for a non-empty value other than the literal "null"; otherwise
            // the earlier image stays, because the default head is set only in the logged-out
            // branch.
            if (avatarUrl != null && !avatarUrl.isEmpty() && !avatarUrl.equals("null")) {
                ImageLoader.getInstance(getActivity()).createRequest().load(avatarUrl).into(mHeadIv);
            }
            vipStatus=CommonSetting.instance().getVipStatus();
            if (StringUtil.isEmpty(vipStatus)) {
                mVipTimeTv.setText("开通会员尊享高级特权");
                mFreeLl.setVisibility(View.VISIBLE);
                mNumberTv.setText("剩余次数" + ChargeQuota.getInstance().getRemainingCount());
            } else {
                if (vipStatus.equals("1")) {
                    String vipEndTime = CommonSetting.instance().getVipEndTime();
                    // The end time needs at least 10 characters, because its first 10 give the
                    // shown date and its first 4 give the year. Only years are compared, against
                    // the current year formatted as "yyyy" from epoch seconds: an end year 31
                    // above now shows the lifetime label, and 30 above shows the date. A shorter
                    // value leaves mVipTimeTv with its earlier text.
                    if (!StringUtil.isEmpty(vipEndTime) && vipEndTime.length() > 9) {
                        // more than 30 years left counts as a lifetime membership
                        if (Integer.parseInt(vipEndTime.substring(0, 4)) - Integer.parseInt(TimeUtils.formatTimestamp(System.currentTimeMillis() / 1000 + "", "yyyy")) > 30) {
                            mVipTimeTv.setText("终身会员");
                        } else {
                            mVipTimeTv.setText("会员到期时间:" + vipEndTime.substring(0, 10));
                        }
                    }
                    mFreeLl.setVisibility(View.GONE);
                } else {
                    mVipTimeTv.setText("开通会员尊享高级特权");
                    mFreeLl.setVisibility(View.VISIBLE);
                    mNumberTv.setText("剩余次数" + ChargeQuota.getInstance().getRemainingCount());
                }
            }
        } else {
            // The logged-out state hides every member-only view and resets the avatar to the
            // default head.
            mNameTv.setText("请登录");
            mUserinfoTv.setVisibility(View.GONE);
            mVipTimeTv.setVisibility(View.GONE);
            mBanTv.setVisibility(View.GONE);
            mDetailsTv.setVisibility(View.GONE);
            CryptographicUtils mCurlTools = new CryptographicUtils();
            mCurlTools.setDeviceId(Utils.getDeviceId(getActivity()));
            mHeadIv.setImageResource(R.mipmap.icon_defult_head);
            mFreeLl.setVisibility(View.GONE);
        }
    }

    /**
     * The header is filled from local state first, then the product fetch starts, then the menu is
     * wired.
     */
    private void initData() {
        refreshUserInfo();
        loadChargeInfo();
        initMenuAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the root layout params in fragment_mine are not resolved against the
        // container. Binding runs before initData because initData writes to the bound views.
        View view = inflater.inflate(R.layout.fragment_mine, null);
        ButterKnife.bind(this, view);
        RxBus.get().register(this);
        initData();
        return view;
    }

    /**
     * The position is the row index, in the same order as menuTitles.
     */
    @OnItemClick(R.id.m_type_lv)
    public void onItemClick(int position) {
        Intent intent = new Intent();
        switch (position) {
            case 0:
                intent.setClass(getActivity(), ChargeActivity.class);
                startActivity(intent);
                break;
            case 1:
                intent.setClass(getActivity(), BillsActivity.class);
                startActivity(intent);
                break;
            case 2:
                Utils.goService(0, requireActivity());
                break;
            case 3:
                intent.setClass(getActivity(), AboutActivity.class);
                startActivity(intent);
                break;
            case 4:
                intent.setClass(getActivity(), SetActivity2.class);
                startActivity(intent);
                break;
            case 5:
                intent.setClass(getActivity(), FeedBackActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * The create, assistant and secretary buttons post a "refresh" AppState with token
     * "home_index" and volume 1, 2 or 0. This fragment's own onRefresh also receives those posts
     * but ignores that token. Draw opens AIDrawActivity. For non-members all four open
     * ChargeActivity instead.
     */
    @OnClick({R.id.create, R.id.draw, R.id.assistant, R.id.secretary, R.id.m_charge_iv, R.id.m_details_tv, R.id.m_userinfo_ll, R.id.m_head_iv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.create:
                if (VipManager.getInstance(requireActivity()).isVip()) {
                    AppState appState = new AppState("home_index");
                    appState.volume = 1;
                    RxBus.get().post("refresh", appState);
                } else {
                    intent.setClass(getActivity(), ChargeActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.draw:
                if (VipManager.getInstance(requireActivity()).isVip()) {
                    intent.setClass(getActivity(), AIDrawActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), ChargeActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.assistant:
                if (VipManager.getInstance(requireActivity()).isVip()) {
                    AppState appState = new AppState("home_index");
                    appState.volume = 2;
                    RxBus.get().post("refresh", appState);
                } else {
                    intent.setClass(getActivity(), ChargeActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.secretary:
                if (VipManager.getInstance(requireActivity()).isVip()) {
                    AppState appState = new AppState("home_index");
                    appState.volume = 0;
                    RxBus.get().post("refresh", appState);
                } else {
                    intent.setClass(getActivity(), ChargeActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.m_charge_iv:
                intent.setClass(getActivity(), ChargeActivity.class);
                startActivity(intent);
                break;
            // Tapping the avatar or the user-info row opens the profile when logged in, and
            // otherwise goes to login.
            case R.id.m_head_iv:
            case R.id.m_userinfo_ll:
                if (UserSession.getInstance(getActivity()).isLoggedIn()) {
                    intent.setClass(getActivity(), UserInfoActivity.class);
                    startActivity(intent);
                } else {
                    Utils.goLogin(getActivity());
                }

                break;
            // Clicks stay off for a 10-second countdown at 1-second ticks under the "refresh_vip"
            // tag. The label reads 已刷新(Ns) while it runs and is restored and made clickable at the
            // end. An ad load and, once BanManager has loaded, a ban reload also start.
            case R.id.m_details_tv:
                mDetailsTv.setClickable(false);
                if (null == countdownTimer) {
                    countdownTimer = new CountdownTimerWrapper(10 * 1000, 1000);
                }
                countdownTimer.startTimer(new CountdownTimerWrapper.CountdownListener() {
                    @Override
                    public void onProgress(long remainingMillis) {
                        mDetailsTv.setText("已刷新(" + remainingMillis / 1000 + "s)");
                    }

                    @Override
                    public void onCountdownEnd() {
                        mDetailsTv.setText("刷新会员");
                        mDetailsTv.setClickable(true);
                    }
                }, "refresh_vip");
                AdManager.getInstance(requireActivity()).loadAd("", null);
                if (BanManager.getInstance().isLoaded()) {
                    BanLoader banLoader = new BanLoader();
                    banLoader.load(new ResultCallback() {
                        @Override
                        public void onSuccess(String result) {

                            BanBean banBean = GsonUtils.jsonToBean(result, BanBean.class);
                            // The ban status is updated only when the reply has at least one user
                            // and the first user's status is "0"; other replies change nothing.
                            if (banBean != null && banBean.getUsers() != null && !banBean.getUsers().isEmpty()
                                    && "0".equals(banBean.getUsers().get(0).getStatus())) {
                                BanManager.getInstance().updateBanStatus(UserSession.userId);
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Runs on the main thread. Each known token is turned into a message delayed by 1000 ms, and
     * unknown tokens such as "home_index" do nothing.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag(value = "refresh")
    })
    public void onRefresh(AppState appState) {
        String token = appState.token;
        if (token.equals("userinfo")) {
            handler.sendEmptyMessageDelayed(MSG_REFRESH_INFO, 1000);
            handler.sendEmptyMessageDelayed(MSG_LOAD_DATA, 1000);
        } else if (token.equals("logining")) {
            handler.sendEmptyMessageDelayed(MSG_SHOW_LOGIN_DIALOG, 1000);
        } else if (token.equals("login_complete")) {
            handler.sendEmptyMessageDelayed(MSG_REFRESH_INFO, 1000);
        } else if (token.equals("hide_logining")) {
            handler.sendEmptyMessageDelayed(MSG_HIDE_LOGIN_DIALOG, 1000);
        }

    }

    /**
     * Releases the bus registration made in onCreateView, so events stop reaching this fragment
     * once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }
}
