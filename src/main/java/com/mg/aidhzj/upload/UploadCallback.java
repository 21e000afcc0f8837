package com.mg.aidhzj.upload;

/** An upload's end (ok, message, the stored file's URL in data) and its progress (0-1). */
public interface UploadCallback {
    void onUploadFinish(boolean ok, String message, String data);

    void onProgress(float progress);
}
