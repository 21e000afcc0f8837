/*
 * Runs in two steps. The code button checks the number and asks SmsCodeRequester to send a code.
 * The bind button then checks the number and code and calls AccountRegistrar.register, passing the
 * account type from the "type" extra. The code button stays disabled from the request until its
 * 60-second countdown ends or the request fails. A successful bind saves the UserSession, posts
 * "userinfo" on "refresh" and closes the screen.
 */
package com.mg.aidhzj.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.R;
import com.mg.aidhzj.adnet.AccountRegistrar;
import com.mg.aidhzj.adnet.SmsCodeRequester;
import com.mg.aidhzj.event.AppState;
import com.mg.aidhzj.listener.ResultCallback;
import com.mg.aidhzj.user.UserSession;
import com.mg.aidhzj.utils.CountdownTimerWrapper;
import com.mg.baseutils.util.PhoneUtils;
import com.mg.baseutils.util.ToastUtils;

/**
 * Binds a phone number to the account (started from the user info with the extra "type", the
 * account's auth type): an SMS code is sent (1057), then the number is registered for the account
 * with the typed code (1066), which the server checks; the session is saved and Mine refreshed.
 */
public class BindMobileActivity extends BaseActivity {
    private EditText phoneEt, codeEt;
    private TextView codeTv;
    /**
     * Counts 60 seconds in one-second steps; cancelled in onDestroy.
     */
    private final CountdownTimerWrapper countdown = new CountdownTimerWrapper(60 * 1000, 1000);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected void initView() {
        initTitleBar();
        setTitleText("绑定手机号");
        phoneEt = findViewById(R.id.m_phone_et);
        codeEt = findViewById(R.id.m_code_et);
        codeTv = findViewById(R.id.m_code_tv);
        codeTv.setOnClickListener(v -> sendCode());
        findViewById(R.id.m_bind_tv).setOnClickListener(v -> bind());
    }

    /**
     * Returns the trimmed number only when it is non-empty and passes PhoneUtils.isValid.
     * Otherwise it shows the matching toast and returns null, which both callers treat as a stop.
     */
    private String checkedPhone() {
        String phone = phoneEt.getText().toString().trim();
        if (phone.isEmpty()) showToast("请输入手机号!");
        else if (!PhoneUtils.isValid(phone)) showToast("手机号格式不正确!");
        else return phone;
        return null;
    }

    private void sendCode() {
        String phone = checkedPhone();
        if (phone == null) return;
        // Disabled before the request so repeated taps cannot send more codes; each outcome below
        // re-enables it.
        codeTv.setClickable(false);
        new SmsCodeRequester(this).requestSmsCode(new ResultCallback() {
            @Override
            public void onSuccess(String message) {
                // The callback's thread is not fixed, so the toast and countdown start on the UI
                // thread.
                runOnUi(() -> {
                    ToastUtils.show(BindMobileActivity.this, "验证码已发送!");
                    countdown.startTimer(new CountdownTimerWrapper.CountdownListener() {
                        @Override
                        public void onProgress(long remainingMillis) {
                            // Shows whole seconds left, rounded down: 42500 ms shows "42s".
                            codeTv.setText(remainingMillis / 1000 + "s");
                        }

                        @Override
                        public void onCountdownEnd() {
                            codeTv.setText("获取验证码");
                            codeTv.setClickable(true);
                        }
                    }, "bind_code");
                });
            }

            @Override
            public void onFailed(String message) {
                // Re-enables the button at once, so the user can retry without waiting for a
                // countdown.
                runOnUi(() -> codeTv.setClickable(true));
                showToast("短信条数超出每日最大值");
            }
        }, phone);
    }

    private void bind() {
        String phone = checkedPhone();
        if (phone == null) return;
        String code = codeEt.getText().toString().trim();
        if (code.isEmpty()) {
            showToast("请输入验证码!");
            return;
        }
        // When the extra is absent, "weixin" is sent as the account type.
        String type = getIntent().getStringExtra("type");
        new AccountRegistrar(this).register(new AccountRegistrar.RegisterCallback() {
            @Override
            public void onSuccess(String welcomeText) {
                // The session is saved before the refresh event, so listeners of "userinfo" find
                // it already stored.
                UserSession.getInstance(BindMobileActivity.this).save();
                RxBus.get().post("refresh", new AppState("userinfo"));
                showToast("绑定成功!");
                // Finishing is posted through runOnUi because this callback's thread is not fixed.
                runOnUi(() -> finish());
            }

            @Override
            public void onFailed(String error) {
                showToast(error);
            }
        }, phone, type == null ? "weixin" : type, code);
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so they do not update a destroyed screen.
        countdown.cancel();
        super.onDestroy();
    }
}
