package com.mg.aidhzj.cloud;

import android.content.Context;

import com.hwangjr.rxbus.RxBus;
import com.mg.aidhzj.adnet.AuthRequester;
import com.mg.aidhzj.event.AppState;
import com.mg.aidhzj.network.bean.ParamsInfos;
import com.mg.aidhzj.user.UserSession;
import com.umeng.analytics.MobclickAgent;

/**
 * Logs in through the server (AuthRequester, request 1090), which saves the session on success.
 * Then "login_complete" is posted on "refresh" (Mine refreshes, the login screens close); on a
 * refusal "hide_logining" hides Mine's "登录中..." dialog. The listener is called on the request
 * thread.
 */
public class LoginController {
    private static LoginController instance;
    private final Context context;

    public interface LoginListener {
        void onSuccess();

        void onFailed(String reason);
    }

    private LoginController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LoginController getInstance(Context context) {
        if (instance == null) instance = new LoginController(context);
        return instance;
    }

    /** A phone whose number was checked by one-click authentication. */
    public void phoneLogin(String phone, LoginListener listener) {
        phoneLogin(phone, phone + "aidhzj", listener);
    }

    /** A phone and the SMS code typed for it, which the server checks against the code it sent. */
    public void phoneLogin(String phone, String code, LoginListener listener) {
        ParamsInfos p = new ParamsInfos();
        p.authtype = "SMS";
        p.authname = phone;
        p.authpassword = code;
        p.authunionid = phone;
        p.telephone = phone;
        p.name = p.sex = p.qq = p.weixin = p.email = p.photo = "";
        thirdPartyLogin(p, listener);
    }

    public void authLogin(ParamsInfos p, LoginListener listener) {
        thirdPartyLogin(p, listener);
    }

    public void thirdPartyLogin(ParamsInfos p, LoginListener listener) {
        new AuthRequester(context).authenticate(new AuthRequester.AuthCallback() {
            @Override
            public void onSuccess(String message) {
                MobclickAgent.onProfileSignIn(UserSession.userId);
                RxBus.get().post("refresh", new AppState("login_complete"));
                listener.onSuccess();
            }

            @Override
            public void onFailed(String error) {
                RxBus.get().post("refresh", new AppState("hide_logining"));
                listener.onFailed(error == null || error.isEmpty() ? "登录失败" : error);
            }
        }, p.authtype, p.authname, p.authpassword, p.name, p.sex, p.qq, p.telephone, p.weixin, p.email, p.photo, p.authunionid);
    }
}
