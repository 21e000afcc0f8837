package com.mg.aidhzj.listener;

/** The address of an uploaded file. */
public interface UrlCallback {
    void onSuccess(String url);
}
