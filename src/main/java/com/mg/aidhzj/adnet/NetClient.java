/*
 * Builder collects the base URL, code, content and an optional extra, and send runs the whole
 * request on ThreadPoolHolder's executor. Only the callback calls cross back to the main thread,
 * through the shared MAIN handler. send never calls progress, and success is reached only for
 * status 200.
 */
package com.mg.aidhzj.adnet;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mg.aidhzj.AppConfig;
import com.mg.aidhzj.cloud.ThreadPoolHolder;
import com.mg.aidhzj.utils.Base64DES;
import com.mg.aidhzj.utils.StringUtil;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends a request by code: the envelope {"cmd":code,"base":<AdEventReporter.buildBaseInfo>,"param":content
 * [,"level":n]} is encoded with Base64DES.encrypt2(json, code) and POSTed to
 * base + "c=<code>&v=<n>&a=aidhzj". The plain-text reply reaches the callback on the main thread;
 * an HTTP error or a broken connection reaches fail (with the HTTP status, or -1).
 */
public class NetClient {
    /**
     * A shared instance; it holds no per-request state, since each request lives in its own
     * Builder.
     */
    public static final NetClient INSTANCE = new NetClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The service server (chat, services, quota). */
    public String getPrimaryUrl(Context context) {
        return AppConfig.url("https://server.example/chat/api3/");
    }

    /** The account server (login, SMS, profile, products). */
    public String getSecondaryUrl(Context context) {
        return AppConfig.url("https://server.example/user/api3/");
    }

    public interface Callback {
        void success(String body);

        void progress(float progress);

        void fail(int errorCode);
    }

    public static class Builder {
        /**
         * baseUrl and code have no default and must be set. extra and content start empty, so
         * extra is then left out and param is sent as {}.
         */
        private String baseUrl, extra = "", code, content = "";

        public Builder baseUrl(String baseUrl) { this.baseUrl = baseUrl; return this; }
        public Builder extra(String extra) { this.extra = extra; return this; }
        public Builder code(String code) { this.code = code; return this; }
        public Builder content(String content) { this.content = content; return this; }

        /**
         * Captured when the Builder is created and used only to build the base info.
         */
        private Context context = com.mg.aidhzj.BaseApplication.getContext();

        public void request(int version, Callback callback) {
            send(version, null, callback);
        }

        /** level: the VIP level sent with the request (0 VIP, -1 not). */
        public void requestWithLevel(int version, int level, Callback callback) {
            // Boxes level so that send can tell it apart from request, which passes null and
            // leaves the field out.
            send(version, level, callback);
        }

        private void send(int version, Integer level, Callback callback) {
            ThreadPoolHolder.getExecutor().execute(() -> {
                try {
                    JSONObject env = new JSONObject();
                    env.put("cmd", code);
                    env.put("base", new AdEventReporter(context).buildBaseInfo());
                    // The content string is parsed as JSON so that param is nested rather than
                    // quoted: "{\"type\":4}" becomes an object and empty content sends {}. Content
                    // that nextValue cannot parse throws and ends in fail(-1).
                    env.put("param", StringUtil.isEmpty(content) ? new JSONObject() : new JSONTokener(content).nextValue());
                    if (level != null) env.put("level", level);
                    if (StringUtil.isNotEmpty(extra)) env.put("extra", extra);
                    // For code "1063" and version 4, the URL is baseUrl followed by
                    // c=1063&v=4&a=aidhzj, so baseUrl must end where the query can follow.
                    HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + "c=" + code + "&v=" + version + "&a=aidhzj").openConnection();
                    conn.setConnectTimeout(20000);
                    // Connecting may take 20 s and each read 60 s; a timeout throws and reaches
                    // fail(-1).
                    conn.setReadTimeout(60000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        // The code is both the envelope's cmd and the second argument to encrypt2,
                        // and the encrypted text is sent as UTF-8.
                        out.write(Base64DES.encrypt2(env.toString(), code).getBytes(StandardCharsets.UTF_8));
                    }
                    int status = conn.getResponseCode();
                    // Any status but 200, including other 2xx codes, goes to fail with that
                    // status, and the body is not read.
                    if (status != HttpURLConnection.HTTP_OK) {
                        conn.disconnect();
                        MAIN.post(() -> callback.fail(status));
                        return;
                    }
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    try (InputStream in = conn.getInputStream()) {
                        byte[] b = new byte[8192];
                        // Copies chunks of up to 8192 bytes until read returns no bytes.
                        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
                    }
                    String body = buf.toString(StandardCharsets.UTF_8.name());
                    // body is effectively final, so the posted lambda can carry it to the main
                    // thread.
                    MAIN.post(() -> callback.success(body));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Encoding, network and JSON errors all report -1, since no HTTP status exists
                    // for them.
                    MAIN.post(() -> callback.fail(-1));
                }
            });
        }
    }
}
