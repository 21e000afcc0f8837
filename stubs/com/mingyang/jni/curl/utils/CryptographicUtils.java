// Stand-in for the maker's native "curl" JNI library (com.mingyang.jni.curl): keeps the device id
// and user id that the native request layer is configured with.
package com.mingyang.jni.curl.utils;

import android.content.Context;

public class CryptographicUtils {
    private static String deviceId = "";
    private static String userId = "";

    public void setDeviceId(String id) {
        deviceId = id == null ? "" : id;
    }

    public void setUserId(String id, Context context) {
        userId = id == null ? "" : id;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String getUserId() {
        return userId;
    }
}
