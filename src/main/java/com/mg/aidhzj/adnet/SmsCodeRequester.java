/*
 * Asks the backend, on a background thread, to send a verification code to a phone number. It
 * posts the number and a fixed signature name as request "1057" through
 * ApiRequester.sendStatusRequestOnce. On success it hands only the reply's descinfo text to the
 * caller's ResultCallback.
 */
package com.mg.aidhzj.adnet;

import android.content.Context;

import com.google.gson.Gson;
import com.mg.aidhzj.R;
import com.mg.aidhzj.listener.AudioUtils;
import com.mg.aidhzj.listener.ResultCallback;
import com.mg.aidhzj.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsCodeRequester {

    Context context;

    public SmsCodeRequester(Context context) {
        this.context = context;
    }

    /**
     * Calls made within 800 ms of the previous one return silently, and the callback is never
     * called for them. All other outcomes arrive on a background thread.
     */
    public void requestSmsCode(ResultCallback callback, String phoneNo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Utils.isFastDoubleClick(800)) {
                        return;
                    }

                    Map<String, String> params = new HashMap<>();
                    params.put("telephone", phoneNo);
                    params.put("signname", "示例科技");

                    // Any failure from ApiRequester is forwarded unchanged. A success reply
                    // without descinfo is turned into the network_error message.
                    ApiRequester.sendStatusRequestOnce(context, "1057", new Gson().toJson(params), new ResultCallback() {

                        @Override
                        public void onFailed(String failDesc) {
                            callback.onFailed(failDesc);
                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject obj = new JSONObject(result);
                                callback.onSuccess(obj.getString("descinfo"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onFailed(context.getString(R.string.network_error));
                            }
                        }

                        @Override
                        public void onPartial(String code, String message) {
                            // The inner callback instance itself, not the caller's callback, is
                            // passed to notifyPartial.
                            AudioUtils.notifyPartial(this, code, message);
                        }
                    });
                } catch (Exception e) {
                    callback.onFailed(context.getString(R.string.network_error));
                }
            }
        }).start();
    }

}
