package com.mg.aidhzj.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mg.aidhzj.listener.ErrorCallback;

import java.io.File;

import speech.transcribe.TranscriptionService;

/**
 * Speech to text for copy extraction: hands a local file or a remote media URL to the transcription
 * service and reports on the main thread through the ErrorCallback: 2 with the text, 3 when the
 * input is unusable, 4 when the service fails or hears nothing.
 */
public class RecordTrans {
    private final ErrorCallback callback;
    private final Handler main = new Handler(Looper.getMainLooper());

    public RecordTrans(Context context, ErrorCallback callback) {
        this.callback = callback;
    }

    public void startRecordTrans(String pathOrUrl, boolean isLocalFile) {
        if (StringUtil.isEmpty(pathOrUrl) || (isLocalFile && !new File(pathOrUrl).isFile())) {
            report(3, "文件不存在，或不支持");
            return;
        }
        TranscriptionService.transcribe(pathOrUrl, !isLocalFile, new TranscriptionService.Callback() {
            @Override
            public void onResult(String text) {
                if (StringUtil.isEmpty(text)) report(4, "未识别到文案");
                else report(2, text);
            }

            @Override
            public void onError(String message) {
                report(4, message);
            }
        });
    }

    private void report(int code, String msg) {
        main.post(() -> callback.onError(code, msg));
    }
}
