package com.mg.aidhzj.adnet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mg.aidhzj.listener.TtsListener;
import com.mg.aidhzj.network.bean.IllegalBean;
import com.mg.aidhzj.network.bean.ParamsInfos;

import okhttp3.sse.EventSource;

/**
 * The writing streams, on ChatSocket's stream: a ParamsInfos request goes to the server under its code
 * (1012 one-tap writing, 1019/1020 the pseudo-original rewrites, 1038 a template with its
 * conditions) and the text comes back as server-sent events, each handed to onResponse on the
 * network thread. A refusal that names flagged words ("illegalTexts" in its message) ends the
 * stream through onMessage; the end of the stream and any stop reach onFinish, a failure onError,
 * these three on the main thread.
 */
public class ChatStreamClient extends ChatSocket {
    private static ChatStreamClient instance;

    ChatStreamClient() {
        super(null);
    }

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

    private void send(String code, String cmd, ParamsInfos params, TtsListener listener) {
        send(code, cmd, JSON.parseObject(new com.google.gson.Gson().toJson(params)), listener);
    }

    /** Stops the running stream; its listener hears the end at once. */
    public void cancel() {
        closeConnection();
    }

    @Override
    boolean intercept(Stream stream, EventSource eventSource, String data) {
        try {
            JSONObject event = JSON.parseObject(data);
            String message = event.getString("message");
            if (message != null && message.contains("illegalTexts")) {
                IllegalBean bean = JSON.parseObject(message, IllegalBean.class);
                eventSource.cancel();
                stream.end(() -> stream.listener.onMessage(event.getString("code"), bean.getIllegalTexts(), "内容含有违规词语，请修改后重试："), END_DELAY_MS);
                return true;
            }
        } catch (Exception ignored) {
            // not JSON: the listener parses it
        }
        return false;
    }
}
