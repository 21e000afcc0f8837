/*
 * Reads a whole file into memory and PUTs it, on a pool thread, to the upload address plus a file
 * name. It then reports the reply's url through the callback, which runs on that pool thread.
 * current holds the connection in flight so that cancelUpload can disconnect it. With several
 * uploads running at once, it holds only the latest.
 */
package com.mg.aidhzj.upload;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.mg.aidhzj.AppConfig;
import com.mg.aidhzj.cloud.ThreadPoolHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

/**
 * Uploads a file to the app's file store (PUT .../upload/<name>); the reply {"url"} is the stored
 * file's address.
 */
public class OssUploader {
    private static final OssUploader INSTANCE = new OssUploader();
    private volatile HttpURLConnection current;

    public static OssUploader getInstance(Context context) {
        return INSTANCE;
    }

    public void uploadAndroidFile(String path, String name, String key, String ext, String extra, UploadCallback callback) {
        // The stored name is key plus the extension, e.g. key "a1" and ext "mp3" give "a1.mp3"; a
        // null or empty ext leaves the key bare.
        upload(path, key + (ext == null || ext.isEmpty() ? "" : "." + ext), callback);
    }

    public void uploadTimeLimitedFile(String ext, String path, String extra, UploadCallback callback) {
        // Names the file by the current epoch milliseconds, a dot and ext.
        upload(path, System.currentTimeMillis() + "." + ext, callback);
    }

    public void cancelUpload() {
        // Copied to a local first, because the upload thread can clear the field between the null
        // check and the call.
        HttpURLConnection c = current;
        if (c != null) c.disconnect();
    }

    private void upload(String path, String name, UploadCallback callback) {
        ThreadPoolHolder.getExecutor().execute(() -> {
            try {
                byte[] data = Files.readAllBytes(new File(path).toPath());
                HttpURLConnection c = (HttpURLConnection) new URL(AppConfig.url("https://server.example/upload/") + name).openConnection();
                current = c;
                c.setRequestMethod("PUT");
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(data);
                }
                // Only the complete value is reported, after the whole body is written; no partial
                // progress is sent.
                callback.onProgress(1f);
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                try (InputStream in = c.getInputStream()) {
                    in.transferTo(buf);
                }
                callback.onUploadFinish(true, "", JSON.parseObject(buf.toString("UTF-8")).getString("url"));
            } catch (Exception e) {
                // Any exception lands here, such as a read error or a disconnect from
                // cancelUpload. A null exception message becomes the text "null".
                callback.onUploadFinish(false, String.valueOf(e.getMessage()), "");
            } finally {
                // Cleared so that cancelUpload has nothing to disconnect once this upload is over.
                current = null;
            }
        });
    }
}
