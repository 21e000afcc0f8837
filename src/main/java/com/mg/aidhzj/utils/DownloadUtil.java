/*
 * Streams an HTTP response body into dir/name on the executor from ThreadPoolHolder, so download
 * returns at once and every listener call comes from that worker thread, not the caller's. Callers
 * reach it through the single instance from get(). onDownloading repeats while bytes are copied,
 * and any exception thrown in the task, including a bad status, is handed to onDownloadFailed.
 */
package com.mg.aidhzj.utils;

import com.mg.aidhzj.cloud.ThreadPoolHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads a URL into dir/name on the shared executor; the listener hears progress (0-100) and the end. */
public class DownloadUtil {
    private static final DownloadUtil INSTANCE = new DownloadUtil();

    public static DownloadUtil get() {
        return INSTANCE;
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }

    public void download(URL url, String dir, String name, OnDownloadListener listener) {
        ThreadPoolHolder.getExecutor().execute(() -> {
            try {
                new File(dir).mkdirs();
                File file = new File(dir, name);
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                // Any status other than 200 becomes an IOException here, so it reaches
                // onDownloadFailed as "HTTP <code>".
                if (c.getResponseCode() != HttpURLConnection.HTTP_OK) throw new java.io.IOException("HTTP " + c.getResponseCode());
                long total = c.getContentLengthLong(), done = 0;
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] b = new byte[8192];
                    for (int n; (n = in.read(b)) > 0; ) {
                        out.write(b, 0, n);
                        done += n;
                        // Progress is the share written so far: with a total of 8192 and 4096
                        // bytes done it reports 50. An unknown length (-1) sends no progress at
                        // all.
                        if (total > 0) listener.onDownloading((int) (done * 100 / total));
                    }
                }
                listener.onDownloadSuccess(file);
            } catch (Exception e) {
                listener.onDownloadFailed(e);
            }
        });
    }
}
