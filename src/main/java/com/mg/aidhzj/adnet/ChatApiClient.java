/*
 * Sends two encrypted chat commands, one asking for free times and one for an AI image, each on a
 * thread from ThreadPoolHolder's shared executor. Both methods build the same JSON envelope of
 * cmd, base info and param, encrypt it with Base64DES.encrypt2 using the code that also appears in
 * the URL's c parameter, and post it with a newly built OkHttpClient. The callback runs on that
 * executor thread with either the raw response text or a fixed failure message.
 */
package com.mg.aidhzj.adnet;

import com.alibaba.fastjson.JSONObject;
import com.mg.aidhzj.AppConfig;
import com.mg.aidhzj.listener.ResultCallback;
import com.mg.aidhzj.cloud.ThreadPoolHolder;
import com.mg.aidhzj.utils.Base64DES;
import com.mg.aidhzj.utils.Utils;

import com.mg.aidhzj.utils.Logger;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts chat commands itself instead of going through ApiRequester; work runs on the shared
 * executor from ThreadPoolHolder.
 */
public class ChatApiClient {
    /**
     * Sends an empty param map, so the server receives "param":{} rather than no param key at all.
     */
    public void requestFreeTimes(final ResultCallback callback) {
        ThreadPoolHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject();
                object.put("cmd", "getFreeTimes");
                object.put("base", Utils.getBaseInfo());
                object.put("param", new HashMap<String, Object>());
                String sendData = object.toJSONString();
                // The second argument equals the c value in the URL below: "1016" here, and "1013"
                // in requestAiImage.
                String encrypted = Base64DES.encrypt2(sendData, "1016");
                String url = AppConfig.url("https://server.example/chat/api3/c=1016&v=4&a=aidhzj");
                Logger.log(url);
                Logger.log(sendData);
                Logger.log(encrypted);
                // The body is the encrypted string, not the JSON text, even though it is labelled
                // application/json.
                RequestBody body = RequestBody.create(encrypted, MediaType.get("application/json"));
                Request request = new Request.Builder().url(url).header("Content-Type", "application/json; charset=utf-8").post(body).build();
                try {
                    // A new client is built on every call, with its own pool of up to 20 idle
                    // connections kept for 5 minutes; each 180-second limit applies separately to
                    // connecting, reading and writing.
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(180, TimeUnit.SECONDS)
                            .readTimeout(180, TimeUnit.SECONDS)
                            .writeTimeout(180, TimeUnit.SECONDS)
                            .connectionPool(new ConnectionPool(20,5, TimeUnit.MINUTES))
                            .build();

                    // execute() blocks this executor thread until a response arrives or a timeout
                    // fires; it returns for any HTTP status, so an error status still yields a
                    // body that goes to onSuccess.
                    Response response = okHttpClient.newCall(request).execute();
                    String responseBody = response.body().string();
                    response.close();
                    Logger.log(responseBody);
                    // onSuccess runs inside the try, so an exception thrown by the callback is
                    // caught and followed by an onFailed call.
                    callback.onSuccess(responseBody);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Every failure, timeouts included, becomes the same fixed message; the
                    // exception itself is only printed.
                    callback.onFailed("请求失败");
                }

            }
        });
    }

    /**
     * param is put into the envelope as given under "param"; the rest of the flow matches
     * requestFreeTimes, with code 1013 in place of 1016.
     */
    public void requestAiImage(final java.util.Map<String, String> param, final ResultCallback callback) {
        ThreadPoolHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject();
                object.put("cmd", "aiImage");
                object.put("base", Utils.getBaseInfo());
                object.put("param", param);
                String sendData = object.toJSONString();
                String encrypted = Base64DES.encrypt2(sendData, "1013");
                String url = AppConfig.url("https://server.example/chat/api3/c=1013&v=4&a=aidhzj");
                Logger.log(url);
                Logger.log(sendData);
                Logger.log(encrypted);
                RequestBody body = RequestBody.create(encrypted, MediaType.get("application/json"));
                Request request = new Request.Builder().url(url).header("Content-Type", "application/json; charset=utf-8").post(body).build();
                try {
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(180, TimeUnit.SECONDS)
                            .readTimeout(180, TimeUnit.SECONDS)
                            .writeTimeout(180, TimeUnit.SECONDS)
                            .connectionPool(new ConnectionPool(20,5, TimeUnit.MINUTES))
                            .build();

                    Response response = okHttpClient.newCall(request).execute();
                    String responseBody = response.body().string();
                    response.close();
                    Logger.log(responseBody);
                    callback.onSuccess(responseBody);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("请求失败");
                }

            }
        });
    }

}
