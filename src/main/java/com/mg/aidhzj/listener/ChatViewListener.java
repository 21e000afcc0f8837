package com.mg.aidhzj.listener;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * What a chat view offers (its callers also name it action/callback/input/ui.ChatViewListener):
 * keyboard and touch hooks, and main-thread posts tagged with this object so that unregister()
 * (release()) cancels every one still pending.
 */
public interface ChatViewListener {
    Handler MAIN = new Handler(Looper.getMainLooper());

    default boolean onTouch(View v, MotionEvent event) {
        return ChatViewHelper.handleTouch(this, v, event);
    }

    default void onLongClick(View v) {
    }

    default void onFocus(View v) {
    }

    default void onViewReady(View v) {
        ChatViewHelper.handleViewReady(this, v);
    }

    default void onViewAttached(View v) {
        ChatViewHelper.handleViewAttached(this, v);
    }

    default void hideKeyboard(View v) {
        ChatViewHelper.hideKeyboard(this, v);
    }

    default void postDelayedTask(Runnable task, long delayMs) {
        MAIN.postAtTime(task, this, android.os.SystemClock.uptimeMillis() + delayMs);
    }

    default void postDelayed(Runnable task, long delayMs) {
        postDelayedTask(task, delayMs);
    }

    default void unregister() {
        MAIN.removeCallbacksAndMessages(this);
    }

    default void release() {
        unregister();
    }
}
