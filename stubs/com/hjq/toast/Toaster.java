// Stand-in for Toaster (com.hjq.toast): show puts up a short toast from any thread.
package com.hjq.toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.mg.aidhzj.BaseApplication;

public class Toaster {
    public static void show(CharSequence text) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show());
    }
}
