package com.mg.aidhzj.listener;

/**
 * What a screen offers the code that works for it: loading state and closing.
 */
public interface ActivityCallback {
    default void showLoading(String message) {
    }

    default void dismissLoading() {
    }

    default void close() {
    }
}
