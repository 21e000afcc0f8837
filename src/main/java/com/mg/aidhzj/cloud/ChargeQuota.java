package com.mg.aidhzj.cloud;

import android.content.Context;

import com.mg.aidhzj.BaseApplication;
import com.mg.aidhzj.adnet.QueryApi;
import com.mg.aidhzj.user.UserSession;

/**
 * The free uses left to a non-VIP user, as the server last reported them (QueryApi, ConsumeApi),
 * kept per user in the preferences.
 */
public class ChargeQuota {
    private static final ChargeQuota INSTANCE = new ChargeQuota();

    public static ChargeQuota getInstance() { return INSTANCE; }

    private android.content.SharedPreferences sp() {
        return BaseApplication.getContext().getSharedPreferences("charge_quota", Context.MODE_PRIVATE);
    }

    public int getCount() { return sp().getInt("free_" + UserSession.userId, 0); }
    public int getRemaining() { return getCount(); }
    public int getRemainingCount() { return getCount(); }

    public void setCount(int count) { sp().edit().putInt("free_" + UserSession.userId, count).apply(); }

    /** Takes the count from a server reply's "freeNum". */
    public void update(String reply) {
        try {
            setCount(new org.json.JSONObject(reply).getInt("freeNum"));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    /** Asks the server for the current count. */
    public void refresh(Context context) { new QueryApi(context).queryStatus(r -> { }); }

    public void setNeedRefresh(boolean need) { if (need) refresh(BaseApplication.getContext()); }
    public void setUpdated(boolean updated) { setNeedRefresh(updated); }
}
