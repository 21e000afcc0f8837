/*
 * Runs a login screen that signs in by phone number plus SMS code, or by QQ or WeChat through
 * UMShareAPI, with every login route held back until the agreement checkbox in agreed is set. Taps
 * arrive in onViewClicked, which checks the inputs and then hands off to SmsCodeRequester,
 * LoginController or the share API. Results from those components do not touch views directly;
 * they post messages to handler, which shows toasts, starts the resend countdown or finishes the
 * activity. The countdown runnable shares handler and the countdown field with those messages, so
 * onDestroy clears all pending work in one call.
 */
package com.mg.aidhzj.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.R;
import com.mg.aidhzj.adnet.SmsCodeRequester;
import com.mg.aidhzj.cloud.LoginController;
import com.mg.aidhzj.dialog.AgreementDialog;
import com.mg.aidhzj.dialog.ConfirmDialog;
import com.mg.aidhzj.event.AppState;
import com.mg.aidhzj.listener.AudioUtils;
import com.mg.aidhzj.listener.ResultCallback;
import com.mg.aidhzj.network.bean.ParamsInfos;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.aidhzj.utils.Utils;
import com.mg.baseutils.util.PhoneUtils;
import com.mg.baseutils.util.ToastUtils;
import com.mg.baseutils.widget.GradientView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class MobileLoginActivity extends BaseActivity implements LoginController.LoginListener {

    /**
     * Delay in milliseconds between countdown ticks, making each tick one second.
     */
    private static final int TIME_COUNT = 1000;
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_phone_et)
    EditText mPhoneEt;
    @BindView(R.id.m_code_et)
    EditText mCodeEt;
    @BindView(R.id.m_code_tv)
    GradientView mCodeTv;
    @BindView(R.id.m_choice_iv)
    ImageView mChoiceIv;
    /**
     * Set by the checkbox or by confirming the agreement dialog; while false, the phone, QQ and
     * WeChat login taps only show that dialog.
     */
    boolean agreed = false;

    /**
     * Seconds left before the code button can be tapped again; seeded from countdownTotal in
     * initView and reset to it when a countdown runs out.
     */
    private int countdown;
    private final int countdownTotal = 60;

    /**
     * Read from the inputs at click time and used later by requestSmsCode and loginByPhone, so
     * they hold the latest values the user entered.
     */
    String phone, code;
    UMShareAPI shareApi;
    String savedToken;
    String pendingTag, pendingCode;

    /**
     * Message codes for handler; MSG_FINISH and MSG_FAILED both close the screen, and MSG_FAILED
     * first shows msg.obj as a toast.
     */
    public final int MSG_LOGIN = 2000;
    public final int MSG_FINISH = 0;
    public final int MSG_FAILED = 1;
    public final int MSG_CODE_SENT = 2;
    public final int MSG_TOAST = 3;

    /**
     * Created with the thread that builds the activity, so callbacks that post here update views
     * and call finish on that thread.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FINISH:
                    finish();
                    break;
                case MSG_FAILED:
                    String tip = (String) msg.obj;
                    Toast.makeText(MobileLoginActivity.this, tip, Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case MSG_LOGIN:
                    loginByPhone();
                    break;
                case MSG_CODE_SENT:
                    ToastUtils.show(MobileLoginActivity.this, "验证码已发送!");
                    startCountdown();
                    break;
                case MSG_TOAST:
                    String text = (String) msg.obj;
                    Toast.makeText(MobileLoginActivity.this, text, Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });

    /**
     * With countdownTotal 60, startCountdown shows 60s, then each tick shows 59s down to 0s; on
     * the next tick countdown becomes -1, the label is restored, countdown returns to 60 and the
     * button becomes clickable. Not re-posting on that tick ends the loop, so one cycle lasts 61
     * seconds.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown < 0) {
                mCodeTv.setText("获取验证码");
                countdown = countdownTotal;
                mCodeTv.setClickable(true);
            } else {
                mCodeTv.setText(String.valueOf(countdown) + "s");
                handler.postDelayed(this, TIME_COUNT);
            }
        }
    };

    private void loginByPhone() {
        LoginController.getInstance(MobileLoginActivity.this).phoneLogin(phone, MobileLoginActivity.this);
    }

    /**
     * Makes the button unclickable first so a second tap cannot start a parallel countdown, shows
     * the current value, and schedules the first tick one second later.
     */
    private void startCountdown() {
        mCodeTv.setClickable(false);
        mCodeTv.setText(String.valueOf(countdown) + "s");
        handler.postDelayed(countdownRunnable, TIME_COUNT);
    }

    /**
     * Passes the profile built in authListener to LoginController; the result comes back through
     * onSuccess or onFailed of this activity.
     */
    private void loginWithThirdParty(ParamsInfos infos) {
        LoginController.getInstance(MobileLoginActivity.this).authLogin(infos, MobileLoginActivity.this);
    }

    /**
     * Requests a code for the phone field's value; both outcomes are posted to handler, where
     * failure shows a fixed limit message and success toasts and starts the countdown.
     */
    private void requestSmsCode() {
        new SmsCodeRequester(MobileLoginActivity.this).requestSmsCode(new ResultCallback() {
            @Override
            public void onFailed(String msg) {
                // 短信条数超出限制
                Message msg0 = new Message();
                msg0.obj = "短信条数超出每日最大值";
                msg0.what = MSG_TOAST;
                handler.sendMessage(msg0);
            }

            @Override
            public void onSuccess(String result) {
                handler.sendEmptyMessage(MSG_CODE_SENT);
            }

            @Override
            public void onPartial(String msg, String jsonError) {
                AudioUtils.handlePartial(this, msg, jsonError);
            }
        }, phone);
    }

    @Override
    protected void initView() {
        // Sets a light-on-dark status bar, pads the root below it, hides the title divider, and
        // prepares the share API before any login button can be used.
        ImmersionBar.with(this).statusBarDarkFont(false).navigationBarDarkIcon(false).init();
        Utils.setStatusBar(this, mRootLl);
        mRootLl.setBackgroundResource(R.color.transparent);
        findViewById(R.id.partline).setVisibility(View.GONE);
        initTitleBar();
        setTitleText("账号登录");
        // Seeds the countdown so the first startCountdown shows the full 60 seconds.
        countdown = countdownTotal;
        shareApi = UMShareAPI.get(MobileLoginActivity.this);
        Utils.UMInit(MobileLoginActivity.this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_login;
    }

    @OnClick({R.id.m_mobile_ll, R.id.m_login_tv, R.id.wx, R.id.qq,
            R.id.m_code_tv, R.id.m_choice_iv, R.id.privacy,
            R.id.user_statement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_code_tv:
                // phone is overwritten before validation, so it keeps the typed text even when a
                // check below returns early.
                phone = mPhoneEt.getText().toString();
                if (StringUtil.isEmpty(phone)) {
                    ToastUtils.show(MobileLoginActivity.this, "请输入手机号!");
                    return;
                }
                if (!PhoneUtils.isPhoneNumber(phone)) {
                    ToastUtils.show(MobileLoginActivity.this, "手机号格式不正确!");
                    return;
                }
                // A number equal to PhoneUtils.getExemptPhone passes validation but gets no SMS
                // request and no countdown.
                if (phone.equals(PhoneUtils.getExemptPhone())) {
                    // 该号码不发送验证码
                    return;
                }
                requestSmsCode();
                break;
            case R.id.m_login_tv:
                code = mCodeEt.getText().toString();
                phone = mPhoneEt.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(MobileLoginActivity.this, "请输入手机号!");
                    return;
                }
                if (!PhoneUtils.isPhoneNumber(phone)) {
                    ToastUtils.show(MobileLoginActivity.this, "手机号格式不正确!");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(MobileLoginActivity.this, "请输入验证码!");
                    return;
                }
                // Without agreement the dialog is shown and the tap ends; confirming only ticks
                // the box, so the user must tap login again.
                if (!agreed) {
                    ConfirmDialog.show(MobileLoginActivity.this, new AgreementDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm(AgreementDialog dialog, View v) {
                            agreed = true;
                            mChoiceIv.setImageResource(R.mipmap.icon_choice_green);
                        }
                    });
                    return;
                }
                // Tells RxBus subscribers on the "refresh" tag that a login is starting, before
                // the call is made.
                RxBus.get().post("refresh", new AppState("logining"));
                // The outcome arrives in onSuccess or onFailed below.
                LoginController.getInstance(MobileLoginActivity.this).phoneLogin(phone, code, MobileLoginActivity.this);
                break;
            // Toggles agreement and switches the checkbox icon to match.
            case R.id.m_choice_iv:
                if (agreed) {
                    agreed = false;
                    mChoiceIv.setImageResource(R.mipmap.icon_unchoose);
                } else {
                    agreed = true;
                    mChoiceIv.setImageResource(R.mipmap.icon_choice_green);
                }
                break;
            case R.id.privacy:
                // 隐私政策
                HelpActivity.start(this, getString(R.string.app_name) + "隐私政策", Utils.getPrivacyUrl());
                break;
            case R.id.user_statement:
                // 用户服务条款
                HelpActivity.start(this, "用户服务条款", Utils.getUserStatementUrl());
                break;
            case R.id.qq:
                if (!agreed) {
                    ConfirmDialog.show(MobileLoginActivity.this, new AgreementDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm(AgreementDialog dialog, View v) {
                            agreed = true;
                            mChoiceIv.setImageResource(R.mipmap.icon_choice_green);
                        }
                    });
                    return;
                }
                // Fetches the QQ user profile; the result is delivered to authListener.
                shareApi.getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.wx:
                if (!agreed) {
                    ConfirmDialog.show(MobileLoginActivity.this, new AgreementDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm(AgreementDialog dialog, View v) {
                            agreed = true;
                            mChoiceIv.setImageResource(R.mipmap.icon_choice_green);
                        }
                    });
                    return;
                }
                shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            // Opens LoginActivity without finishing this screen.
            case R.id.m_mobile_ll:
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Turns a platform profile into ParamsInfos and logs in with it; start and cancel events do
     * nothing.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
            // WeChat matches when the platform name contains "wx", QQ only on the exact name "qq";
            // any other platform does nothing. Both branches fill the same fields, differing only
            // in authtype and whether openid or uid becomes authpassword. A gender of "男" maps to
            // "m" and any other value to "f", and the contact fields are sent empty.
            if (platform.getName().contains("wx")) {
                ParamsInfos infos = new ParamsInfos();
                infos.authtype = "weixin";
                infos.authname = map.get("name");
                infos.authpassword = map.get("openid");
                infos.authunionid = map.get("unionid");
                infos.name = map.get("name");
                infos.sex = map.get("gender").equals("男") ? "m" : "f";
                infos.qq = "";
                infos.telephone = "";
                infos.weixin = "";
                infos.email = "";
                infos.photo = map.get("iconurl");
                loginWithThirdParty(infos);
            } else if (platform.getName().equals("qq")) {
                ParamsInfos infos = new ParamsInfos();
                infos.authtype = "qq";
                infos.authname = map.get("name");
                infos.authpassword = map.get("uid");
                infos.authunionid = map.get("unionid");
                infos.name = map.get("name");
                infos.sex = map.get("gender").equals("男") ? "m" : "f";
                infos.qq = "";
                infos.telephone = "";
                infos.weixin = "";
                infos.email = "";
                infos.photo = map.get("iconurl");
                loginWithThirdParty(infos);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Only the not-installed error shows a toast, with the text chosen by platform name;
            // other errors pass silently.
            if (throwable.getMessage().contains("没有安装应用")) {
                if (share_media.getName().contains("wx")) {
                    ToastUtils.show(MobileLoginActivity.this, "请先安装微信！");
                } else if (share_media.getName().equals("qq")) {
                    ToastUtils.show(MobileLoginActivity.this, "请先安装QQ！");
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };

    /**
     * Forwards activity results to UMShareAPI, which needs them to finish the authorization that
     * getPlatformInfo started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks and queued messages so none run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Routed through handler, which shows reason as a toast and then finishes the screen.
     */
    @Override
    public void onFailed(String reason) {
        Message msg = new Message();
        msg.what = MSG_FAILED;
        msg.obj = reason;
        handler.sendMessage(msg);
    }

    /**
     * Posts MSG_FINISH so the screen closes on the handler's thread.
     */
    @Override
    public void onSuccess() {
        Message msg = new Message();
        msg.what = MSG_FINISH;
        handler.sendMessage(msg);
    }
}
