/*
 * Posts a URL to the backend as request "1078" through ApiRequester.sendCodeRequest, from a new
 * background thread. It forwards success and failure results to the caller unchanged.
 */
package com.mg.aidhzj.adnet;

import android.content.Context;

import com.google.gson.Gson;
import com.mg.aidhzj.listener.AudioUtils;
import com.mg.aidhzj.listener.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class UrlRequester {
    Context context;

    public UrlRequester(Context context) {
        this.context = context;
    }

    /**
     * There is no try/catch here, so an exception thrown while the request is built or sent ends
     * the thread without calling the callback.
     */
    public void fetchUrl(String url, ResultCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("url", url);
                ApiRequester.sendCodeRequest(context, "1078", new Gson().toJson(params), 0, new ResultCallback() {
                    @Override
                    public void onFailed(String failDesc) {
                        callback.onFailed(failDesc);
                    }

                    @Override
                    public void onSuccess(String result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onPartial(String code, String message) {
                        // As with the other requesters, the inner callback is passed to
                        // notifyPartial and the caller's callback is not told.
                        AudioUtils.notifyPartial(this, code, message);
                    }
                });
            }
        }).start();
    }

}
