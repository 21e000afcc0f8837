package com.mg.aidhzj.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mg.aidhzj.BaseApplication;

/** The app's stored settings: VIP state, per-template use counts, uploads and voice choices. */
public class CommonSetting {
    private static CommonSetting instance;

    public static synchronized CommonSetting instance() {
        if (instance == null) instance = new CommonSetting();
        return instance;
    }

    private SharedPreferences sp() {
        return BaseApplication.getContext().getSharedPreferences("common_setting", Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return sp().getString(key, "");
    }

    private void set(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /** "1" is VIP; "", "-1" and "0" are not. Only the payment flow may store a VIP value. */
    public String getVipStatus() { return get("vipStatus"); }
    public void setVipStatus(String v) { set("vipStatus", v); }
    public String getVipEndTime() { return get("vipEndTime"); }
    public void setVipEndTime(String v) { set("vipEndTime", v); }
    public void setIsRetainFirst(String v) { set("isRetainFirst", v); }
    public void setBackgroundMusicUrl(String v) { set("bgMusicUrl", v); }
    public void setBackgroundMusicName(String v) { set("bgMusicName", v); }
    public String getFeedBackUrl() { return get("feedBackUrl"); }
    public void setFeedBackUrl(String v) { set("feedBackUrl", v); }
    public void setVideoUrl(String v) { set("videoUrl", v); }
    public String getVoiceEmotion() { return get("voiceEmotion"); }
    public void setVoiceEmotion(String v) { set("voiceEmotion", v); }
    public void setVoiceDegree(String v) { set("voiceDegree", v); }
    public void setIsVoiceEmotion(boolean v) { sp().edit().putBoolean("isVoiceEmotion", v).apply(); }

    /** Uses of one writing template by a non-VIP user. */
    public int getAINums(String title) { return sp().getInt("ai_" + title, 0); }
    public void setAINums(String title, int n) { sp().edit().putInt("ai_" + title, n).apply(); }

    /** Copy extractions done, as counted by the extraction pages under "RemoveCopyExtraction". */
    public int getExtractCopyNum() { return (int) SPUtils.get("RemoveCopyExtraction", 0); }
}
