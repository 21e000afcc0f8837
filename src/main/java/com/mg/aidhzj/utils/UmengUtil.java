package com.mg.aidhzj.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/** The app's analytics events, through Umeng. */
public class UmengUtil {
    public static void event(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
