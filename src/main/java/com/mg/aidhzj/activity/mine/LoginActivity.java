/*
 * Runs the login screen: carrier one-key login through PhoneNumberAuthHelper, QQ and WeChat login
 * through UMShareAPI, and links to a mobile-number login screen and help pages. The QQ, WeChat and
 * one-key routes only proceed once the agreed flag is set, either by the checkbox or by confirming
 * a dialog. One-key login runs from startOneKeyLogin to getLoginToken. tokenListener then hands
 * the token to onAccessTokenObtained, fetchPhoneNumber turns it into phone through ApiRequester,
 * and handler message 2000 calls login. Phone and third-party logins both report back through the
 * LoginListener methods, which post to handler so that dismissing the dialog and finishing run on
 * the thread that created it.
 */
package com.mg.aidhzj.activity.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.listener.AudioUtils;
import com.mg.aidhzj.listener.ResultCallback;
import com.mg.aidhzj.R;
import com.mg.aidhzj.adnet.ApiRequester;
import com.mg.aidhzj.cloud.LoginController;
import com.mg.aidhzj.cloud.TaskRunner;
import com.mg.aidhzj.dialog.AgreementDialog;
import com.mg.aidhzj.dialog.ConfirmDialog;
import com.mg.aidhzj.event.AppState;
import com.mg.aidhzj.network.bean.ParamsInfos;
import com.mg.aidhzj.utils.SPUtils;
import com.mg.aidhzj.utils.Utils;
import com.mg.baseutils.util.ToastUtils;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.mg.aidhzj.utils.Logger;

public class LoginActivity extends BaseActivity implements LoginController.LoginListener {

    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_choice_iv)
    ImageView mChoiceIv;

    /**
     * Built in initOneKeyLogin with the activity context, then replaced in startOneKeyLogin by an
     * instance bound to the application context with the same tokenListener.
     */
    private PhoneNumberAuthHelper authHelper;
    private TokenResultListener tokenListener;
    UMShareAPI shareApi;
    /**
     * Gate for the QQ, WeChat and one-key routes: it is toggled by the checkbox and set to true by
     * an agreement dialog's onConfirm.
     */
    boolean agreed = false;

    private ProgressDialog progressDialog;

    /**
     * Written by fetchPhoneNumber's success callback and read by login, which runs only after
     * handler receives message 2000.
     */
    String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    // 0: login succeeded, 1: login failed, 2000: phone number fetched
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Handler(Callback) binds to the Looper of the thread that constructs the activity, so
            // callbacks from other threads land there. Messages that arrive after the activity has
            // begun finishing are dropped, so a late result shows no toast and causes no second
            // finish.
            if (isFinishing()) return false;
            switch (msg.what) {
                case 0:
                    dismissLoading();
                    finish();
                    break;
                case 1:
                    String reason = (String) msg.obj;
                    dismissLoading();
                    ToastUtils.show(LoginActivity.this, reason);
                    // A failed login also closes the screen, after the reason has been toasted.
                    finish();
                    break;
                case 2000:
                    // Running login from here keeps its dialog and controller call on the
                    // handler's thread rather than on the network callback's thread.
                    login();
                    break;
            }

            return false;
        }
    });

    @Override
    protected void initView() {
        // Paired with unregister in onDestroy; without this registration onRefresh never receives
        // "refresh" events.
        RxBus.get().register(this);
        ImmersionBar.with(this).statusBarDarkFont(false).navigationBarDarkIcon(false).init();
        Utils.setStatusBar(this, mRootLl);
        mRootLl.setBackgroundResource(R.color.transparent);
        findViewById(R.id.partline).setVisibility(View.GONE);
        initTitleBar();

        // Creates the first authHelper and applies the auth page UI config; startOneKeyLogin later
        // swaps in a new instance before each token request.
        initOneKeyLogin("YOUR_AUTH_SDK_INFO");
        setTitleText("一键登录");
        shareApi = UMShareAPI.get(this);

        Utils.UMInit(this);
    }

    @OnClick({R.id.m_one_login_tv, R.id.user_statement, R.id.privacy, R.id.qq, R.id.wx, R.id.m_choice_iv,R.id.mobile})
    public void onViewClicked(View view) {
        Intent intent = new Intent();

        switch (view.getId()) {
            // Flips the flag and the icon together so the checkbox image always matches agreed.
            case R.id.m_choice_iv:
                if (!agreed) {
                    agreed = true;
                    mChoiceIv.setImageResource(R.mipmap.icon_choice_green);
                } else {
                    agreed = false;
                    mChoiceIv.setImageResource(R.mipmap.icon_unchoose);
                }
                break;
            case R.id.qq:
                if (!agreed) {
                    // When agreed is false, the QQ auth and the "logining" broadcast start only
                    // from the dialog's onConfirm, which also marks the checkbox as agreed.
                    ConfirmDialog.show(this, new AgreementDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm(AgreementDialog dialog, View v) {
                            agreed = true;
                            mChoiceIv.setImageResource(R.mipmap.icon_choice_green);
                            shareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, authListener);

                            // Broadcasts on the "refresh" tag; this activity's own onRefresh
                            // ignores it because it reacts only to "login_complete".
                            RxBus.get().post("refresh", new AppState("logining"));
                        }
                    });
                } else {
                    shareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, authListener);

                    RxBus.get().post("refresh", new AppState("logining"));
                }

                break;
            case R.id.wx:
                if (!agreed) {
                    ConfirmDialog.show(this, new AgreementDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm(AgreementDialog dialog, View v) {
                            agreed = true;
                            mChoiceIv.setImageResource(R.mipmap.icon_choice_green);
                            shareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);

                            RxBus.get().post("refresh", new AppState("logining"));
                        }
                    });
                } else {
                    shareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);

                    RxBus.get().post("refresh", new AppState("logining"));
                }

                break;
            case R.id.m_one_login_tv:
                if (!agreed) {
                    // Same gate as QQ and WeChat, but this path goes straight to startOneKeyLogin
                    // without posting the "logining" state.
                    ConfirmDialog.show(this, new AgreementDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm(AgreementDialog dialog, View v) {
                            agreed = true;
                            mChoiceIv.setImageResource(R.mipmap.icon_choice_green);
                            startOneKeyLogin();
                        }
                    });
                } else {
                    RxBus.get().post("refresh", new AppState("logining"));
                    startOneKeyLogin();
                }


                break;
            case R.id.user_statement:
                HelpActivity.start(this, "用户服务条款", Utils.getUserStatementUrl());

                break;
            case R.id.privacy:
                HelpActivity.start(this, getString(R.string.app_name) + "隐私政策", Utils.getPrivacyUrl());
                break;
            case R.id.mobile:
                // This route has no agreement check; it opens the mobile login screen and closes
                // this one.
                intent.setClass(this,MobileLoginActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * 初始化SDK,设置sdkInfo及UI样式
     **/
    private void initOneKeyLogin(String sdkInfo) {
        // Handles both outcomes of a getLoginToken request; on success only the "600000" code
        // leads on to onAccessTokenObtained.
        tokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                try {

                    TokenRet tokenRet = TokenRet.fromJson(s);
                    if ("600001".equals(tokenRet.getCode())) {
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        onAccessTokenObtained(tokenRet.getToken());
                        // Detaches tokenListener once a token has been taken.
                        authHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                // Every failure first hides the SDK's loading view and this activity's dialog,
                // before the result code is even parsed.
                authHelper.hideLoginLoading();
                dismissLoading();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // Two codes close the auth page quietly with a log line; any other code shows
                    // a toast and leaves the page open.
                    if ("700000".equals(tokenRet.getCode())) {
                        Logger.print("用户取消操作");
                        authHelper.quitLoginPage();
                    } else if ("700001".equals(tokenRet.getCode())) {
                        Logger.print("用户切换其他登录方式");
                        authHelper.quitLoginPage();
                    } else {
                        ToastUtils.show(LoginActivity.this, "一键登录失败请使用其他登录方式");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs outside the try, so the listener is detached even when parsing the failure
                // JSON throws.
                authHelper.setAuthListener(null);
            }
        };
        authHelper = PhoneNumberAuthHelper.getInstance(LoginActivity.this, tokenListener);
        authHelper.getReporter().setLoggerEnable(true);
        authHelper.setAuthSDKInfo(sdkInfo);

        AuthUIConfig.Builder configBuilder = new AuthUIConfig.Builder();

        configBuilder
                .setLogBtnText("\u2f00键登录")
                .setPageBackgroundDrawable(getDrawable(R.drawable.rect_dark_20))
                .setLogBtnTextColor(Color.WHITE)
                .setLogoHidden(false)
                .setNavColor(getColor(R.color.backgroud))//topbar的背景色
                .setStatusBarColor(getColor(R.color.backgroud))
                .setNavText("免密登录")//topbar的标题
                .setNavTextColor(Color.WHITE)//topbar的标题颜色
                .setNumberColor(Color.WHITE)
                .setLogBtnBackgroundPath("login_btn_bg2")
                .setNumberSize(28)
                .setNumberColor(Color.WHITE);
        authHelper.setAuthUIConfig(configBuilder.create());

    }

    /**
     * 处理成功获取AccessToken的回调
     */
    public void onAccessTokenObtained(String token) {
        // fetchPhoneNumber only starts the request, so the loading dialog is dismissed before the
        // reply arrives. The auth page is closed by bouncing through TaskRunner back onto the UI
        // thread with runOnUiThread.
        fetchPhoneNumber(token);
        dismissLoading();
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        authHelper.quitLoginPage();
                    }
                });
            }
        });
    }

    public void requestLoginToken(int timeout) {
        authHelper.getLoginToken(this, timeout);
        // The dialog shown here is dismissed by tokenListener's failure path or by
        // onAccessTokenObtained.
        showLoading("正在唤起授权页");
    }

    public void showLoading(String msg) {
        // Creates the dialog once and reuses it; each call replaces the message and shows the
        // dialog again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public void dismissLoading() {
        // Does nothing if showLoading has never run.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // WeChat is matched by a "wx" substring of the platform name and QQ by an exact "qq";
            // any other platform is ignored. WeChat passes openid as authpassword, while QQ passes
            // uid.
            if (platform.getName().contains("wx")) {//微信授权成功
                ParamsInfos params=new ParamsInfos();
                params.authtype = "weixin";
                params.authname = data.get("name");
                params.authpassword = data.get("openid");
                params.authunionid = data.get("unionid");
                params.name = data.get("name");
                // Any gender value other than "男" maps to "f", so an empty string becomes "f".
                params.sex = data.get("gender").equals("男") ? "m" : "f";
                params.qq="";
                params.telephone="";
                params.weixin="";
                params.email="";
                params.photo = data.get("iconurl");
                // Records in SPUtils that WeChat is installed, and only after a successful WeChat
                // auth.
                SPUtils.put("isWeixinInstalled",true);
                loginWithThirdParty(params);
            } else if (platform.getName().equals("qq")) {//QQ授权成功
                ParamsInfos params=new ParamsInfos();
                params.authtype = "qq";
                params.authname = data.get("name");
                params.authpassword = data.get("uid");
                params.authunionid = data.get("unionid");
                params.name = data.get("name");
                params.sex = data.get("gender").equals("男") ? "m" : "f";
                params.qq="";
                params.telephone="";
                params.weixin="";
                params.email="";
                params.photo = data.get("iconurl");
                loginWithThirdParty(params);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
            // Only a "not installed" message produces a toast; any other error ends the attempt
            // silently.
            if (throwable.getMessage().contains("没有安装应用")) {
                if (platform.getName().contains("wx")) {
                    ToastUtils.show(LoginActivity.this, "请先安装微信！");
                } else if (platform.getName().equals("qq")) {
                    ToastUtils.show(LoginActivity.this, "请先安装QQ！");
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int i) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so it can complete the QQ or WeChat auth and
        // call authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    private void fetchPhoneNumber(String accessToken) {

        Map<String, String> map = new HashMap<>();
        map.put("accessToken", accessToken);
        // Posts request id "1092" with the body {"accessToken": token}; the reply's "telephone"
        // field becomes phone.
        ApiRequester.request(this, "1092", new Gson().toJson(map), new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // If the reply has no "telephone", getString throws and the catch reports the
                    // failure.
                    phone = jsonObject.getString("telephone");
                    // Hands off to handler instead of calling login directly, so login runs on the
                    // handler's thread.
                    handler.sendEmptyMessage(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                    LoginActivity.this.onFailed("一键登录失败请使用其他登录方式");
                }
            }


            @Override
            public void onPartial(String errCode, String errMsg) {
                // Partial results go to AudioUtils.handleError without posting to handler, so
                // neither the dialog nor the screen is closed here.
                AudioUtils.handleError(this, errCode, errMsg);
            }

            @Override
            public void onFailed(String errorMsg) {
                LoginActivity.this.onFailed(errorMsg);
            }
        });

    }

    private void startOneKeyLogin() {
        // Asks the SDK to check the environment with argument 2 and to keep the auth page
        // landscape full screen, then requests a token with a 5000 ms timeout.
        authHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), tokenListener);
        authHelper.checkEnvAvailable(2);
        authHelper.keepAuthPageLandscapeFullSreen(true);
        requestLoginToken(5000);
    }

    private void login() {
        showLoading("登录中...");
        // Passing this as the LoginListener routes the outcome to onSuccess or onFailed, which in
        // turn post to handler.
        LoginController.getInstance(this).phoneLogin(phone, this);
    }

    private void loginWithThirdParty(ParamsInfos params) {

        // Unlike login, third-party login shows no loading dialog; the outcome still arrives
        // through onSuccess or onFailed.
        LoginController.getInstance(this).thirdPartyLogin(params,this);
    }

    @Override
    public void onFailed(String reason) {
        // Wraps the reason as message 1 so the toast and finish happen on the handler's thread,
        // whatever thread reports the failure.
        Message message = new Message();
        message.what = 1;
        message.obj = reason;
        handler.sendMessage(message);
    }

    @Override
    public void onSuccess() {
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("refresh")
    }
    )
    public void onRefresh(AppState appState) {
        // Only "login_complete" closes the screen; the "logining" state this activity posts itself
        // is ignored here.
        if (appState.token.equals("login_complete")) {
            finish();
        }
    }
}
