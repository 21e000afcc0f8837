package com.mg.aidhzj.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.mg.aidhzj.dialog.CommonTipsDialog;
import com.mg.aidhzj.listener.OnItemsClickListener;

/**
 * The app's shared helpers.
 */
public class Utils {
    private static final String AGREEMENT_URL = "http://www.app.example/newapp/default/#/pages/agreement/agreement?app=AI对话专家&abb=Acme&c=AcmeLabs&type=";

    public static String getPricacyUrl() {
        return AGREEMENT_URL + "ys";
    }

    public static String getUserStatementUrl() {
        return AGREEMENT_URL + "yh";
    }

    /** Screen width and height in pixels, and the density. */
    public static int[] getDeviceInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels, dm.densityDpi};
    }

    /**
     * A message with a left and a right button; the listener hears 0 for the left one and 1 for
     * the right one. Safe from any thread.
     */
    public static void showTip(Context context, String message, String left, String right, OnItemsClickListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (context instanceof Activity && ((Activity) context).isFinishing()) return;
            new CommonTipsDialog(context, new CommonTipsDialog.Listener() {
                @Override
                public void onRightClick() {
                    if (listener != null) listener.onItemsClick(1);
                }

                @Override
                public void onLeftClick() {
                    if (listener != null) listener.onItemsClick(0);
                }
            }).showMessageWithButtons(message, left, right);
        });
    }
}
