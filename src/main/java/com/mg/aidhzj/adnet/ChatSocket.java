package com.mg.aidhzj.adnet;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.mg.aidhzj.AppConfig;
import com.mg.aidhzj.listener.TtsListener;
import com.mg.aidhzj.utils.Base64DES;
import com.mg.aidhzj.utils.Utils;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

/**
 * The chat answer stream: the question goes to the server (request code 1011, cmd "chatStream",
 * the app's envelope, encrypt2) and the answer comes back as server-sent events. Every event goes to
 * the listener's onResponse on the network thread; the end of the stream, and any stop (the user's
 * closeConnection or a handler's cancel), reach onFinish, and a failure reaches onError, both on the
 * main thread after the answer pieces already posted.
 */
public class ChatSocket {
    static final String CODE = "1011";
    /** The 50 ms the chat handlers wait before typing a piece, and a margin. */
    static final long END_DELAY_MS = 100;
    private static ChatSocket instance;
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS).readTimeout(180, TimeUnit.SECONDS).build();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Stream current;

    public ChatSocket(Context context) {
    }

    public static synchronized ChatSocket getInstance() {
        if (instance == null) instance = new ChatSocket(null);
        return instance;
    }

    public void sendMessage(String question, TtsListener listener) {
        JSONObject param = new JSONObject();
        param.put("question", question);
        send(CODE, "chatStream", param, listener);
    }

    /** Opens a stream: the request's code and command with the app's envelope. */
    synchronized void send(String code, String cmd, JSONObject param, TtsListener listener) {
        closeConnection();
        JSONObject body = new JSONObject();
        body.put("cmd", cmd);
        body.put("base", Utils.getBaseInfo());
        body.put("param", param);
        Request request = new Request.Builder()
                .url(AppConfig.url("https://server.example/chat/api3/c=" + code + "&v=4&a=aidhzj"))
                .post(RequestBody.create(Base64DES.encrypt2(body.toJSONString(), code), MediaType.get("application/json")))
                .build();
        current = new Stream(listener);
        current.source = EventSources.createFactory(CLIENT).newEventSource(request, current);
    }

    /** Sees each event before the listener; true when it has ended the stream itself. */
    boolean intercept(Stream stream, EventSource eventSource, String data) {
        return false;
    }

    /** The user's stop: the stream is cancelled and the listener hears its end at once. */
    public synchronized void closeConnection() {
        if (current != null) current.cancel();
        current = null;
    }

    final class Stream extends EventSourceListener {
        final TtsListener listener;
        volatile EventSource source;
        private EventSource handle;
        private boolean ended;

        Stream(TtsListener listener) {
            this.listener = listener;
        }

        void cancel() {
            if (source != null) source.cancel();
            end(listener::onFinish, 0);
        }

        /** The handle the listener gets: its cancel() is a stop. */
        synchronized EventSource handle(EventSource eventSource) {
            if (handle == null) handle = new EventSource() {
                @Override
                public Request request() {
                    return eventSource.request();
                }

                @Override
                public void cancel() {
                    eventSource.cancel();
                    end(listener::onFinish, 0);
                }
            };
            return handle;
        }

        synchronized void end(Runnable r, long delay) {
            if (ended) return;
            ended = true;
            if (delay == 0 && Looper.myLooper() == Looper.getMainLooper()) r.run();
            else main.postDelayed(r, delay);
        }

        @Override
        public synchronized void onEvent(EventSource eventSource, String id, String type, String data) {
            if (!ended && !intercept(this, eventSource, data)) listener.onResponse(handle(eventSource), id, type, data);
        }

        @Override
        public void onClosed(EventSource eventSource) {
            end(listener::onFinish, END_DELAY_MS);
        }

        @Override
        public void onFailure(EventSource eventSource, Throwable t, Response response) {
            end(listener::onError, END_DELAY_MS);
        }
    }
}
