package com.mg.aidhzj.adnet;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mg.aidhzj.AppConfig;
import com.mg.aidhzj.listener.TtsListener;
import com.mg.aidhzj.network.bean.IllegalBean;
import com.mg.aidhzj.network.bean.ParamsInfos;
import com.mg.aidhzj.utils.Base64DES;
import com.mg.aidhzj.utils.Utils;

import java.util.concurrent.TimeUnit;

import l1iL.iLIiIllli.LliL;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

/**
 * The writing streams, ChatSocket's twin: a ParamsInfos request goes to the server under its code
 * (1012 one-tap writing, 1019/1020 the pseudo-original rewrites, 1038 a template with its
 * conditions) and the text comes back as server-sent events, each handed to onResponse on the
 * network thread. A refusal that names flagged words ("illegalTexts" in its message) ends the
 * stream through onMessage; the end of the stream and any stop reach onFinish, a failure onError,
 * these three on the main thread.
 */
public class ChatStreamClient {
    private static final long END_DELAY_MS = 100;
    private static ChatStreamClient instance;
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS).readTimeout(180, TimeUnit.SECONDS).build();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Stream current;

    public static synchronized ChatStreamClient getInstance() {
        if (instance == null) instance = new ChatStreamClient();
        return instance;
    }

    public void sendBdStream(ParamsInfos params, TtsListener listener) {
        send("1012", "bdStream", params, listener);
    }

    public void sendPseudoMaxBd(ParamsInfos params, TtsListener listener) {
        send("1019", "pseudoMaxBd", params, listener);
    }

    public void sendPseudoBd(ParamsInfos params, TtsListener listener) {
        send("1020", "pseudoBd", params, listener);
    }

    public void sendMagicChatStream(ParamsInfos params, TtsListener listener) {
        send("1038", "magicChatStream", params, listener);
    }

    private synchronized void send(String code, String cmd, ParamsInfos params, TtsListener listener) {
        cancel();
        JSONObject body = new JSONObject();
        body.put("cmd", cmd);
        body.put("base", Utils.getBaseInfo());
        body.put("param", JSON.parseObject(new com.google.gson.Gson().toJson(params)));
        Request request = new Request.Builder()
                .url(AppConfig.url("https://server.example/chat/api3/c=" + code + "&v=4&a=aidhzj"))
                .post(RequestBody.create(Base64DES.encrypt2(body.toJSONString(), code), MediaType.get("application/json")))
                .build();
        current = new Stream(listener);
        current.source = EventSources.createFactory(CLIENT).newEventSource(request, current);
    }

    /** Stops the running stream; its listener hears the end at once. */
    public synchronized void cancel() {
        if (current != null) current.cancel();
        current = null;
    }

    private final class Stream extends EventSourceListener {
        final TtsListener listener;
        volatile EventSource source;
        private LliL handle;
        private boolean ended;

        Stream(TtsListener listener) {
            this.listener = listener;
        }

        void cancel() {
            if (source != null) source.cancel();
            end(listener::onFinish, 0);
        }

        synchronized LliL handle(EventSource eventSource) {
            if (handle == null) handle = new LliL(eventSource) {
                @Override
                public void cancel() {
                    super.cancel();
                    end(listener::onFinish, 0);
                }
            };
            return handle;
        }

        private synchronized void end(Runnable r, long delay) {
            if (ended) return;
            ended = true;
            if (delay == 0 && Looper.myLooper() == Looper.getMainLooper()) r.run();
            else main.postDelayed(r, delay);
        }

        @Override
        public void onEvent(EventSource eventSource, String id, String type, String data) {
            if (ended) return;
            try {
                JSONObject event = JSON.parseObject(data);
                String message = event.getString("message");
                if (message != null && message.contains("illegalTexts")) {
                    IllegalBean bean = JSON.parseObject(message, IllegalBean.class);
                    eventSource.cancel();
                    end(() -> listener.onMessage(event.getString("code"), bean.getIllegalTexts(), "内容含有违规词语，请修改后重试："), END_DELAY_MS);
                    return;
                }
            } catch (Exception ignored) {
                // not JSON: the listener parses it
            }
            listener.onResponse(handle(eventSource), id, type, data);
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
