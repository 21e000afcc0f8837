// Stand-in for Umeng share (com.umeng.socialize.UMShareAPI): third-party sign-in. When the
// platform's app is installed, getPlatformInfo answers a profile for that platform (ids derived
// from the platform and the device id); otherwise it reports "没有安装应用". Callbacks come on the
// main thread, as from the real SDK's return from the other app.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final Context context;
    private final Map<SHARE_MEDIA, Boolean> authorized = new HashMap<>();

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI(context);
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return Boolean.TRUE.equals(authorized.get(platform));
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            listener.onStart(platform);
            if (!isInstall(activity, platform)) {
                listener.onError(platform, 2, new Throwable("错误码：2008 错误信息：没有安装应用"));
                return;
            }
            String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            String key = Integer.toHexString((platform.getName() + ":" + device).hashCode());
            Map<String, String> data = new HashMap<>();
            data.put("name", (platform == SHARE_MEDIA.QQ ? "QQ用户" : "微信用户") + key.substring(0, Math.min(4, key.length())));
            data.put("openid", "o" + key);
            data.put("uid", "u" + key);
            data.put("unionid", "n" + key);
            data.put("gender", "男");
            data.put("iconurl", "");
            authorized.put(platform, true);
            listener.onComplete(platform, 2, data);
        });
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        authorized.remove(platform);
        if (listener != null) listener.onComplete(platform, 1, new HashMap<>());
    }

    /**
     * Empty in this stub; in Umeng this hands the other app's returned result to the waiting
     * sign-in or share listener, so no callback ever starts here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
