package com.mg.aidhzj.utils;

import android.app.Activity;

/** Ad attribution ids: no Huawei ads kit is built in, so there is no track id. */
public class AdUtils {
    public static String getTrackId(Activity activity, String packageName) {
        return "";
    }
}
