/*
 * Dialog where the user enters a phone number, requests an SMS code, and submits the number and
 * code to register through AccountRegistrar. Network callbacks do not touch views themselves. They
 * send messages to a Handler bound to the thread that created the dialog, and that Handler shows
 * toasts and starts the resend countdown. The countdown reposts countdownRunnable on the same
 * Handler once a second and keeps the send button disabled until it runs out. After a successful
 * registration the session is saved and the dialog dismissed.
 */
package com.mg.aidhzj.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mg.aidhzj.listener.ResultCallback;
import com.mg.aidhzj.R;
import com.mg.aidhzj.adnet.AccountRegistrar;
import com.mg.aidhzj.adnet.SmsCodeRequester;
import com.mg.aidhzj.user.UserSession;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.aidhzj.utils.Utils;
import com.mg.baseutils.util.PhoneUtils;
import com.mg.baseutils.util.ToastUtils;

public class PhoneVerifyDialog extends Dialog implements View.OnClickListener {
    Context context;

    EditText phoneEdit;
    EditText codeEdit;
    TextView sendCodeButton;
    TextView cancelButton;
    TextView bindButton;

    String phone;
    String verifyCode;

    /**
     * Seconds left on the resend button; set to totalSeconds at creation and again when a
     * countdown ends.
     */
    private int countdown;
    private final int totalSeconds = 60;
    /**
     * Message codes: MSG_CODE_SENT starts the countdown, and MSG_TOAST shows msg.obj as a toast.
     */
    private static final int MSG_CODE_SENT = 0;
    private static final int MSG_TOAST = 1;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CODE_SENT:
                    ToastUtils.show(context, "验证码已发送!");
                    // The countdown starts only after the server accepts the request, not when the
                    // button is tapped.
                    startCountdown();
                    break;
                case MSG_TOAST:
                    String text = (String) msg.obj;
                    ToastUtils.show(context, text);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.m_cancle_tv) {
            dismiss();
        } else if (id == R.id.m_code_tv) {
            // Stored in the field because sendCode reads it. Checks run in order (empty, then
            // format), and the first failure shows a toast and stops before any request.
            phone = phoneEdit.getText().toString();
            if (StringUtil.isEmpty(phone)) {
                ToastUtils.show(context,"请输入手机号!");
                return;
            }
            if (!PhoneUtils.isValid(phone)) {
                ToastUtils.show(context,"手机号格式不正确!");
                return;
            }
            sendCode();
        } else if (id == R.id.m_bind_tv) {
            // The phone is read again, so a number edited after the code was sent is the one
            // submitted. Checks run in order: empty phone, phone format, empty code.
            phone = phoneEdit.getText().toString();
            verifyCode = codeEdit.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show(context,"请输入手机号!");
                return;
            }
            if (!PhoneUtils.isValid(phone)) {
                ToastUtils.show(context,"手机号格式不正确!");
                return;
            }
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils.show(context,"请输入验证码!");
                return;
            }
            bindPhone();
        }
    }

    public PhoneVerifyDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_verify_phone);
        // Screen width minus 80dp, e.g. 1080px at density 3 gives 1080 − 240 = 840px.
        getWindow().setLayout(Utils.getScreenW(context) - Utils.dip2px(context, 80.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        phoneEdit = findViewById(R.id.m_phone_et);
        codeEdit = findViewById(R.id.m_code_et);
        sendCodeButton = findViewById(R.id.m_code_tv);
        cancelButton = findViewById(R.id.m_cancle_tv);
        bindButton = findViewById(R.id.m_bind_tv);
        countdown = totalSeconds;
        sendCodeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        bindButton.setOnClickListener(this);
    }


    /* ============================
     *  验证码逻辑
     * ============================ */
    private void sendCode() {
        new SmsCodeRequester(context).requestSmsCode(new ResultCallback() {
            @Override
            public void onSuccess(String message) {
                handler.sendEmptyMessage(MSG_CODE_SENT);
            }
            @Override
            public void onFailed(String error) {
                Message message = new Message();
                message.what = MSG_TOAST;
                message.obj = error;
                handler.sendMessage(message);
            }
        }, phone);
    }

    /* ============================
     *  倒计时逻辑
     * ============================ */
    private void startCountdown() {
        // Disables the button and shows the starting count; the first tick comes one second later.
        sendCodeButton.setClickable(false);
        sendCodeButton.setText(("获取验证码(" + String.valueOf(countdown) + "s)"));
        sendCodeButton.setTextColor(context.getResources().getColor(R.color.third_color));
        handler.postDelayed(countdownRunnable,1000);
    }

    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick decrements before display. Starting at 60, the ticks show 59 down to 0,
            // and the tick that reaches -1 restores the button, so it stays disabled about 61
            // seconds.
            countdown--;
            if (countdown >= 0) {
                sendCodeButton.setText("获取验证码(" + String.valueOf(countdown) + "s)");
                sendCodeButton.setTextColor(context.getResources().getColor(R.color.third_color));
                handler.postDelayed(this,1000);
            } else {
                sendCodeButton.setText("获取验证码");
                // Reset so the next successful send starts again from 60.
                countdown = totalSeconds;
                sendCodeButton.setClickable(true);
                sendCodeButton.setTextColor(context.getResources().getColor(R.color.theme_color));
            }
        }
    };


    /* ============================
     *  绑定手机号
     * ============================ */
    private void bindPhone() {
        // Sends the phone, the session's authType and the entered code; the result arrives through
        // RegisterCallback.
        new AccountRegistrar(context).register(new AccountRegistrar.RegisterCallback() {
            @Override
            public void onSuccess(String welcomeText) {
                // The session is saved before dismissing. The toast is sent through the Handler
                // and uses the outer context, so it still appears after the dialog closes.
                UserSession.getInstance(context).save();
                dismiss();
                Message message = new Message();
                message.what = MSG_TOAST;
                message.obj = "认证成功!";
                handler.sendMessage(message);
            }

            @Override
            public void onFailed(String error) {
                // On failure the dialog stays open and the server's error text is shown as a
                // toast.
                Message message = new Message();
                message.what = MSG_TOAST;
                message.obj = error;
                handler.sendMessage(message);
            }
        }, phone, UserSession.getInstance(context).authType, verifyCode);
    }
}
