package com.mg.aidhzj.utils;

import android.util.Log;

/**
 * The app's one logger. Its callers reach it as Logger, Logger.INSTANCE, DialogUtil or LogUtil.
 */
public final class Logger {
    private static final String TAG = "aidhzj";
    public static final Logger INSTANCE = new Logger();
    public static final Logger DialogUtil = INSTANCE;
    public static final Logger LogUtil = INSTANCE;

    private Logger() {
    }

    public static void log(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(Object message) {
        log(message);
    }

    public static void i(Object message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void print(Object message) {
        log(message);
    }

    public static void logError(Object message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void logState(boolean finishing) {
        log("finishing = " + finishing);
    }

    public static void logLimit() {
        log("input above the limit");
    }
}
