package com.mg.aidhzj.listener;

import java.util.List;

import okhttp3.sse.EventSource;

/**
 * A chat answer stream's listener, one name per event: onResponse for each server-sent event (the
 * handle can cancel the stream), onFinish for the normal end (also after the user's stop, and the
 * chat adapters' "typing finished"), onError for a failure, onMessage for illegal content. Every
 * method is a default, so each implementer overrides only what it needs.
 */
public interface TtsListener {
    default void onResponse(EventSource call, String id, String type, String data) {
        SpeechUtils.onResponse(this, call, id, type, data);
    }

    default void onFinish() {
    }

    default void onError() {
        SpeechUtils.onError(this);
    }

    default void onMessage(String word, List<String> images, String link) {
        SpeechUtils.onMessage(this, word, images, link);
    }

    default void onPartial(String last, String ok, String next) {
        SpeechUtils.onPartial(this, last, ok, next);
    }
}
