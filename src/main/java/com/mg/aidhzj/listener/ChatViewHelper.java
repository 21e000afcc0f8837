package com.mg.aidhzj.listener;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** The bodies of ChatViewListener's defaults: only hiding the keyboard does something. */
public class ChatViewHelper {
    public static boolean handleTouch(ChatViewListener listener, View v, MotionEvent event) {
        return false;
    }

    public static void handleViewReady(ChatViewListener listener, View v) {
    }

    /** The view is attached after a send: the keyboard goes away. */
    public static void handleViewAttached(ChatViewListener listener, View v) {
        hideKeyboard(listener, v);
    }

    public static void hideKeyboard(ChatViewListener listener, View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
