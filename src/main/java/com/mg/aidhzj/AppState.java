package com.mg.aidhzj;

/**
 * The app's static flags. channel and brand are compared with equals, so they are never null.
 */
public class AppState {
    /** Distribution channel ("df" in every request). */
    public static String channel = "official";
    /** Phone maker, lower case, for the ad attribution by brand. */
    public static String brand = android.os.Build.MANUFACTURER == null ? "" : android.os.Build.MANUFACTURER.toLowerCase();
    /** Set by BanManager when a ban is stored; the next clean chat reply clears the stored ban. */
    public static boolean needCheckBan = false;
    public static boolean isBanned = false;
    public static boolean showTip = true;
}
