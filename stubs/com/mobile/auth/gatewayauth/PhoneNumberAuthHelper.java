// Stand-in for Aliyun one-click phone authentication (com.mobile.auth.gatewayauth): the carrier
// check is the device's own line number (TelephonyManager). With a number, getLoginToken answers
// code "600000" and a token that the app's server turns into that number (request 1092); without
// one (no SIM number, no permission) it answers a failure code. Callbacks come on the main thread.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.nio.charset.StandardCharsets;

public class PhoneNumberAuthHelper {
    public static final String TOKEN_PREFIX = "gw1.";
    private static PhoneNumberAuthHelper instance;
    private Context context;
    private TokenResultListener listener;
    private AuthUIConfig uiConfig;
    private String sdkInfo = "";
    private boolean pageShown;
    private final PnsReporter reporter = new PnsReporter();

    private PhoneNumberAuthHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper(context);
        instance.context = context.getApplicationContext();
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info == null ? "" : info;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void setAuthListener(TokenResultListener l) {
        listener = l;
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
        pageShown = false;
    }

    public boolean isPageShown() {
        return pageShown;
    }

    public void keepAuthPageLandscapeFullSreen(boolean keep) {
    }

    private String lineNumber() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String n = tm == null ? null : tm.getLine1Number();
            return n == null ? "" : n.replace("+86", "").trim();
        } catch (SecurityException e) {
            return "";
        }
    }

    /** type 2 = login. Reports an environment failure to the listener when no number is known. */
    public void checkEnvAvailable(int type) {
        if (lineNumber().isEmpty()) deliver(false, TokenRet.of("600008", "移动网络未开启", ""));
    }

    public void getLoginToken(Context ctx, int timeoutMs) {
        String number = lineNumber();
        if (number.isEmpty()) {
            deliver(false, TokenRet.of("600011", "获取token失败", ""));
            return;
        }
        pageShown = true;
        String token = TOKEN_PREFIX + Base64.encodeToString(number.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
        deliver(true, TokenRet.of("600000", "获取token成功", token));
    }

    private void deliver(boolean ok, String json) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TokenResultListener l = listener;
            if (l == null) return;
            if (ok) l.onTokenSuccess(json);
            else l.onTokenFailed(json);
        });
    }

    public static class PnsReporter {
        private boolean loggerEnable;

        public void setLoggerEnable(boolean enable) {
            loggerEnable = enable;
        }
    }
}
