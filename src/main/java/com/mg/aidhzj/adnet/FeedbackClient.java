/*
 * Sends feedback and invoice requests through ApiRequester.sendServiceRequest, each on a newly
 * started thread. Each method serializes its data with Gson, sends it under its own code, and
 * reads the reply's status field: "0" passes descinfo to onSuccess, "100027" gives a fixed message
 * about permissions or version, and any other status passes descinfo to onFailed. Replies that
 * cannot be parsed, or that lack status or descinfo, become the network_error string.
 */
package com.mg.aidhzj.adnet;

import android.content.Context;

import com.google.gson.Gson;
import com.mg.aidhzj.R;
import com.mg.aidhzj.listener.ResultCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackClient {
    /**
     * Read on the worker thread and inside the callbacks, after the calling method has already
     * returned.
     */
    Context context;
    public FeedbackClient(Context context) {
        this.context = context;
    }

    /**
     * Applies for a bill's invoice: sendData (keys chosen by the caller) goes unchanged under code "1177".
     */
    public void applyForInvoice(final HashMap<String,Object> sendData, ResultCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Which thread runs the onSuccess and onFailed below depends on ApiRequester;
                    // this thread only starts the request.
                    ApiRequester.sendServiceRequest(context, "1177", new Gson().toJson(sendData), new ResultCallback() {
                        @Override
                        public void onFailed(String msg) {
                            // Failures reported by ApiRequester are passed on with their own
                            // message, not replaced by network_error.
                            callback.onFailed(msg);
                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                String status = jsonObject.getString("status");
                                if(status.equals("0")) {
                                    callback.onSuccess(jsonObject.getString("descinfo"));
                                }else if(status.equals("100027")) {
                                    // Status 100027 gets a fixed local message instead of the
                                    // server's descinfo.
                                    callback.onFailed("请检查权限或升级版本");
                                }else {
                                    callback.onFailed(jsonObject.getString("descinfo"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Also reached when status is present but descinfo is absent,
                                // since getString throws JSONException for a missing key.
                                callback.onFailed(context.getString(R.string.network_error));
                            }


                        }
                    });
                } catch (Exception e) {
                    callback.onFailed(context.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * Values go out under the keys title, type, advice, contact and url, so content and image are
     * sent under different names; code 1112 selects the service.
     */
    public void submitFeedback(String title, String type, String content, String contactInfo, String image ,ResultCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String,Object> sendData = new HashMap<>();
                    sendData.put("title", title);
                    sendData.put("type", type);
                    sendData.put("advice", content);
                    sendData.put("contact", contactInfo);
                    sendData.put("url", image);
                    // The reply handling below is shared with applyForInvoice: for example, a
                    // reply {"status":"5","descinfo":"x"} ends in onFailed("x").
                    ApiRequester.sendServiceRequest(context, "1112", new Gson().toJson(sendData), new ResultCallback() {
                        @Override
                        public void onFailed(String msg) {
                            callback.onFailed(msg);
                        }

                        @Override
                        public void onSuccess(String data) {

                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                String status = jsonObject.getString("status");
                                // Same status handling as applyForInvoice, so a change to one
                                // should be made in both.
                                if(status.equals("0")) {
                                    callback.onSuccess(jsonObject.getString("descinfo"));
                                }else if(status.equals("100027")) {
                                    callback.onFailed("请检查权限或升级版本");
                                }else {
                                    callback.onFailed(jsonObject.getString("descinfo"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onFailed(context.getString(R.string.network_error));
                            }
                        }
                    });
                } catch (Exception e) {
                    // Only exceptions thrown on this thread end up here; failures reported by
                    // ApiRequester arrive through onFailed above.
                    callback.onFailed(context.getString(R.string.network_error));
                }
            }
        }).start();
    }

}
