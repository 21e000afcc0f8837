package com.mg.aidhzj.listener;

import java.util.List;

import okhttp3.sse.EventSource;

/** The bodies of TtsListener's defaults: an event, failure or notice nobody handles is dropped. */
public class SpeechUtils {
    public static void onError(TtsListener listener) {
    }

    public static void onResponse(TtsListener listener, EventSource call, String id, String type, String data) {
    }

    public static void onMessage(TtsListener listener, String word, List<String> images, String link) {
    }

    public static void onPartial(TtsListener listener, String last, String ok, String next) {
    }
}
