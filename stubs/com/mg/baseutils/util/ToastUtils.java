// Stand-in for the maker's shared library com.mg.baseutils (ToastUtils): short toasts, from any thread.
package com.mg.baseutils.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    public static void show(Context context, String message) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, message, Toast.LENGTH_SHORT).show());
    }

    public static void show(Context context, int res) {
        show(context, context.getString(res));
    }

    public static void showMessage(Context context, String message) { show(context, message); }
    public static void showMessageRes(Context context, int res) { show(context, res); }
    public static void showToast(Context context, String message) { show(context, message); }
}
