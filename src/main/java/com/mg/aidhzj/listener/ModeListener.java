package com.mg.aidhzj.listener;

/**
 * The answer of Utils.writeRequestHelp: allowed, or denied with a code (3 = today's free uses are
 * used up, 5 = the free trial is over). The callers name the pair onAllowed/onDenied or
 * onSuccess/onFailure; the first pair hands on to the second.
 */
public interface ModeListener {
    default void onAllowed(int mode) {
        onSuccess(mode);
    }

    default void onDenied(int code) {
        onFailure(code);
    }

    default void onSuccess(int code) {
    }

    default void onFailure(int code) {
    }
}
