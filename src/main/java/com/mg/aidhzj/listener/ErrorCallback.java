package com.mg.aidhzj.listener;

/**
 * What RecordTrans reports: code 2 carries the recognized text, 3 and 4 an error to show.
 */
public interface ErrorCallback {
    void onError(int code, String msg);
}
