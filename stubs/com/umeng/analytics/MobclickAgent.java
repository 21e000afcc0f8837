// Stand-in for Umeng analytics (com.umeng.analytics): remembers the signed-in profile; nothing is sent.
package com.umeng.analytics;

public class MobclickAgent {
    private static String profile = "";

    public static void onProfileSignIn(String userId) {
        profile = userId == null ? "" : userId;
    }

    public static void onProfileSignOff() {
        profile = "";
    }

    /** Counts a custom event by its id (nothing is sent). */
    public static synchronized void onEvent(android.content.Context context, String eventId) {
        EVENTS.merge(eventId, 1, Integer::sum);
    }

    public static final java.util.Map<String, Integer> EVENTS = new java.util.HashMap<>();

    public static String getProfile() {
        return profile;
    }
}
