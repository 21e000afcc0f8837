/*
 * Sends messages to Android's log under the tag "aidhzj", turned to text with String.valueOf so
 * null prints as "null".
 */
package com.mg.aidhzj.utils;

import android.util.Log;

/**
 * The app's one logger.
 */
public final class Logger {
    private static final String TAG = "aidhzj";

    private Logger() {
    }

    public static void log(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    /**
     * d and print are the same debug-level call as log; i and logError use the info and error
     * levels.
     */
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
