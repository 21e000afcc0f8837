package com.mg.aidhzj.listener;

/**
 * The default body of ResultCallback.onPartial, under the names its implementers forward to: the
 * message goes on as a failure (never back to onPartial).
 */
public class AudioUtils {
    public static void dispatchPartial(ResultCallback cb, String code, String message) {
        cb.onFailed(message);
    }

    public static void notifyPartial(ResultCallback cb, String code, String message) {
        dispatchPartial(cb, code, message);
    }

    public static void handlePartial(ResultCallback cb, String code, String message) {
        dispatchPartial(cb, code, message);
    }

    public static void handleError(ResultCallback cb, String code, String message) {
        dispatchPartial(cb, code, message);
    }
}
