package com.mg.aidhzj;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

/**
 * The app's Application: keeps the instance the helpers reach for.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /** The device's advertising id; empty where no id provider is present. */
    public static String getOaid() {
        return "";
    }

    /** Starts the app afresh from its launcher screen. */
    public void resetApp() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
