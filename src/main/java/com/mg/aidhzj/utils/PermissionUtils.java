package com.mg.aidhzj.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

public class PermissionUtils {
    /** All-files access is its own switch from Android 11; other permissions are runtime grants. */
    public static boolean checkPermission(Context context, String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                if (Environment.isExternalStorageManager()) return true;
            } catch (RuntimeException noVolume) {
                // no external storage volume: the grant below decides
            }
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkPermission(Context context, String[] permissions) {
        for (String p : permissions) if (!checkPermission(context, p)) return false;
        return true;
    }
}
