// Stand-in for the one-click phone authentication SDK's ReflectionUtils: the activity in front, read by
// reflection from the process's ActivityThread (the resumed one, else the last one found).
package com.mobile.auth.gatewayauth.utils;

import android.app.Activity;

import java.lang.reflect.Field;
import java.util.Map;

public class ReflectionUtils {
    public static Activity getActivity() {
        try {
            Class<?> at = Class.forName("android.app.ActivityThread");
            Object thread = at.getMethod("currentActivityThread").invoke(null);
            Field f = at.getDeclaredField("mActivities");
            f.setAccessible(true);
            Activity last = null;
            for (Object record : ((Map<?, ?>) f.get(thread)).values()) {
                Field a = record.getClass().getDeclaredField("activity");
                Field p = record.getClass().getDeclaredField("paused");
                a.setAccessible(true);
                p.setAccessible(true);
                Activity activity = (Activity) a.get(record);
                if (activity == null || activity.isFinishing()) continue;
                if (!p.getBoolean(record)) return activity;
                last = activity;
            }
            return last;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
