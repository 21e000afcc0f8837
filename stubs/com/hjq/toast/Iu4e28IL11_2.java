// Stand-in for Toaster (com.hjq.toast), obfuscated: iiI1 shows a short toast from any thread.
package com.hjq.toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.mg.aidhzj.BaseApplication;

public class Iu4e28IL11_2 {
    public static void iiI1(CharSequence text) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show());
    }
}
