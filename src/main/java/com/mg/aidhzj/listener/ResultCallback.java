package com.mg.aidhzj.listener;

/**
 * A server reply: onSuccess with the reply, onFailed with a message, onPartial with a code and a
 * message (no network, last retry failed, or a quota code). Unless overridden, onPartial reports
 * through onFailed.
 */
public interface ResultCallback {
    void onSuccess(String result);

    default void onFailed(String message) {
    }

    default void onPartial(String code, String message) {
        AudioUtils.dispatchPartial(this, code, message);
    }
}
