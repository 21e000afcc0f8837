/*
 * Shows the signed-in user's name, phone and WEIXIN value from UserSession and lets the user edit
 * and save them or sign out. Saving checks the inputs, writes them into UserSession and saves
 * locally, then uploads through UserProfileUpdater. Both upload outcomes are posted to
 * messageHandler as message 1000. When no phone is stored, the phone field shows a placeholder and
 * acts as a button that opens BindMobileActivity.
 */
package com.mg.aidhzj.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.R;
import com.mg.aidhzj.adnet.UserProfileUpdater;
import com.mg.aidhzj.event.AppState;
import com.mg.aidhzj.user.UserSession;
import com.mg.aidhzj.utils.CommonSetting;
import com.mg.aidhzj.utils.SPUtils;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.aidhzj.utils.Utils;
import com.mg.baseutils.util.ToastUtils;
import com.mingyang.jni.curl.utils.CryptographicUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.m_username_et)
    EditText mUserNameEt;
    @BindView(R.id.m_phone_et)
    EditText mPhoneEt;
    @BindView(R.id.m_wx_tv)
    TextView mWxTv;
    /**
     * Filled from the edit fields on each save click and read by saveProfile.
     */
    String userNameInput;
    String phoneInput;

    Handler messageHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(@NonNull Message msg) {

            // Ignores messages once the activity is finishing.
            if (UserInfoActivity.this.isFinishing()) return false;

            switch (msg.what) {

                case 1000:

                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Works like UnregisterActivity.clearLocalData but deletes no files. It removes the WEIXIN
     * authorization, logs out, posts the refresh event, clears the user id and closes the screen.
     */
    private void clearAccount() {
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
        //清除用户信息相关
        UserSession.getInstance(this).logout(this);
        //发送刷新事件
        RxBus.get().post("refresh", new AppState("userinfo"));
        new CryptographicUtils().setUserId("", this);
        finish();
    }

    /**
     * The session is changed and saved before the upload starts, so the local copy keeps the new
     * values even if the upload fails. The WEIXIN value is read straight from its text view.
     */
    private void saveProfile() {
        UserSession.getInstance(this).name = userNameInput;
        UserSession.getInstance(this).telephone = phoneInput;
        UserSession.getInstance(this).weixin = mWxTv.getText().toString();
        UserSession.getInstance(this).save();
        final UserProfileUpdater uploader = new UserProfileUpdater(this);
        uploader.uploadProfile(new UserProfileUpdater.ProfileCallback() {
            @Override
            public void onFailed(String reason) {
                // Both callbacks use code 1000; only msg.obj differs, carrying either the reason
                // or the result.
                Message msg = new Message();
                msg.what = 1000;
                msg.obj = reason;
                messageHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(String result) {
                Message msg = new Message();
                msg.what = 1000;
                msg.obj = result;
                messageHandler.sendMessage(msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void initView() {
        Utils.setStatusBar(this, mRootLl);
        mTitleTv.setText("用户资料");
        mRightTv.setText("退出");
        mRightTv.setTextColor(ContextCompat.getColor(this, R.color.white));
        // A null name is shown as an empty field.
        mUserNameEt.setText(UserSession.getInstance(this).name == null ? "" : UserSession.getInstance(this).name);
        // With no stored phone, the placeholder is shown and focus is disabled, so a tap fires the
        // click handler instead of editing.
        if (StringUtil.isEmpty(UserSession.getInstance(this).telephone)) {
            mPhoneEt.setText("绑定手机号");
            mPhoneEt.setFocusable(false);
            mPhoneEt.setClickable(true);
        } else {
            mPhoneEt.setText(UserSession.getInstance(this).telephone);
        }
        mWxTv.setText(UserSession.getInstance(this).weixin == null ? "" : UserSession.getInstance(this).weixin);
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_tv, R.id.m_phone_et, R.id.m_save_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            // The right title text, labeled "退出", signs out.
            case R.id.m_right_tv:
                clearAccount();
                break;
            case R.id.m_save_tv:
                phoneInput = mPhoneEt.getText().toString();
                userNameInput = mUserNameEt.getText().toString();
                // The placeholder maps back to empty so it fails the phone check. For example,
                // with no bound phone, saving shows "请输入手机号" and nothing is saved; the phone is
                // checked before the name.
                if (phoneInput.equals("绑定手机号")) {
                    phoneInput = "";
                }

                if (StringUtil.isEmpty(phoneInput)) {
                    ToastUtils.show(this, "请输入手机号");
                    return;
                }
                if (StringUtil.isEmpty(userNameInput)) {
                    ToastUtils.show(this, "请输入用户名");
                    return;
                }
                saveProfile();
                break;
            case R.id.m_phone_et:
                // The auth type is read from SPUtils and falls back to "weixin" when unset. It is
                // passed as the "type" extra, and this screen is finished right after the binding
                // screen starts.
                String authType = (String) SPUtils.get("authtype", "weixin");
                Intent intent = new Intent();
                intent.setClass(UserInfoActivity.this, BindMobileActivity.class);
                intent.putExtra("type", authType);
                startActivity(intent);
                finish();
                break;

        }
    }
}
