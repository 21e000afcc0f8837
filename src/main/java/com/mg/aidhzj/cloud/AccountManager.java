package com.mg.aidhzj.cloud;

import android.content.Context;

/** The app's fixed account settings: free-use limits, extraction limits, service page. */
public class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance(Context context) { return INSTANCE; }
    public static AccountManager getInstance() { return INSTANCE; }
    public static AccountManager with(Context context) { return INSTANCE; }
    public static AccountManager from(Context context) { return INSTANCE; }

    /** The ad attribution tag sent with ad events. */
    public String getAddf() { return ""; }
    /** Free uses of one writing template for a non-VIP user. */
    public int getFreeAiNums() { return 3; }
    /** Longest video or audio to transcribe, in ms. */
    public long getMaxDuration() { return 5 * 60 * 1000L; }
    /** Largest media file to transcribe, in bytes. */
    public long getMaxFileSize() { return 100L * 1024 * 1024; }
    public String getServiceUrl() { return "https://server.example/service/"; }
    /** How long a coupon's VIP lasts, in seconds (added to epoch seconds). */
    public int getVipDays() { return 24 * 3600; }
    public boolean isWechatPayEnabled() { return true; }
    /** Violations warned about before the account is banned. */
    public int getViolationLimit() { return 3; }
    public int getMaxHistoryCount() { return 10; }
    public int getMaxLinkHistory() { return getMaxHistoryCount(); }
    /** Free copy extractions for a non-VIP user. */
    public int getFreeExtractLimit() { return 3; }
    public int getFreeExtractCount() { return getFreeExtractLimit(); }
}
