package com.mg.aidhzj.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.mg.aidhzj.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * General text recognition: the image file goes (Base64, JSON field "image") to the OCR service,
 * whose JSON answer holds words_result[].words. The answer, or an error JSON without words_result,
 * reaches the callback on the main thread.
 */
public class OcrHelper {
    static final String OCR_URL = "https://ocr.server.example/rest/2.0/ocr/v1/general_basic";

    public interface ResultCallback {
        void onResult(String json);
    }

    /** Blocks on the network: call it off the main thread (CameraHelper.execute). */
    public static void recognize(Context context, String imagePath, ResultCallback callback) {
        String json;
        try {
            String image = Base64.encodeToString(Files.readAllBytes(Paths.get(imagePath)), Base64.NO_WRAP);
            HttpURLConnection conn = (HttpURLConnection) new URL(AppConfig.url(OCR_URL)).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(("{\"image\":\"" + image + "\"}").getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                if (in != null) in.transferTo(buf);
                json = buf.toString("UTF-8");
            }
        } catch (Exception e) {
            json = "{\"error_code\":-1,\"error_msg\":\"" + e.getClass().getSimpleName() + "\"}";
        }
        String result = json;
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }
}
