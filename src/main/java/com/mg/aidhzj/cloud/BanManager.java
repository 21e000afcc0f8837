package com.mg.aidhzj.cloud;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mg.aidhzj.AppState;
import com.mg.aidhzj.BaseApplication;
import com.mg.aidhzj.manager.bean.BanInfo;
import com.mg.aidhzj.dialog.NoticeDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * The bans the server reported (code 406), kept by user id in the preferences, and the last text
 * the server flagged, which is refused locally until it is changed.
 */
public class BanManager {
    private static BanManager instance;
    private Map<String, BanInfo> bans;
    private String illegalText = "";
    private String lastUserId = "";
    private final Context app = BaseApplication.getContext();

    public static synchronized BanManager getInstance() {
        if (instance == null || instance.app != BaseApplication.getContext()) instance = new BanManager();
        return instance;
    }

    private SharedPreferences sp() {
        return BaseApplication.getContext().getSharedPreferences("ban_info", Context.MODE_PRIVATE);
    }

    private BanManager() {
        bans = new Gson().fromJson(sp().getString("bans", "{}"), new TypeToken<HashMap<String, BanInfo>>() {}.getType());
    }

    private void store() {
        sp().edit().putString("bans", new Gson().toJson(bans)).apply();
    }

    public boolean hasIllegalText() { return illegalText != null && !illegalText.isEmpty(); }
    public String getIllegalText() { return illegalText; }
    public void setIllegalText(String text) { illegalText = text; }

    /**
     * A 406 reply: the user's violation is stored as a ban, the app is marked banned, and the next
     * clean reply re-checks it. The violation notice (NoticeDialog) tells the user.
     */
    public synchronized void handleBanned(Activity activity, String userId) {
        BanInfo info = bans.get(userId);
        if (info == null) {
            info = new BanInfo();
            info.userId = userId;
            bans.put(userId, info);
        }
        info.state = "1";
        info.count++;
        info.time = System.currentTimeMillis();
        lastUserId = userId;
        store();
        AppState.isBanned = true;
        AppState.needCheckBan = true;
        int count = info.count;
        if (activity != null && !activity.isFinishing()) activity.runOnUiThread(() -> {
            NoticeDialog dialog = new NoticeDialog(activity);
            dialog.setNoticeType(2);
            dialog.setViolationCount(count);
            dialog.show();
        });
    }

    public void showBan(Activity activity, String userId) { handleBanned(activity, userId); }
    public void show(Activity activity, String userId) { handleBanned(activity, userId); }
    public void showBanDialog(Activity activity, String userId) { handleBanned(activity, userId); }

    public BanInfo getBanInfo(String userId) { return bans.get(userId); }

    /** The most recently banned user's entry. */
    public BanInfo getBanInfo() { return bans.get(lastUserId); }

    public synchronized void removeBanInfo(String userId) {
        if (bans.remove(userId) != null) store();
        if (bans.isEmpty()) AppState.isBanned = false;
    }

    public void clearBan(String userId) { removeBanInfo(userId); }
    public void updateBanStatus(String userId) { removeBanInfo(userId); }

    public boolean isBanned() { return AppState.isBanned; }

    /** The stored bans are read when the manager is made. */
    public boolean isLoaded() { return bans != null; }

    public Map<String, BanInfo> getBans() { return bans; }
}
