/*
 * Asks the service, under code 1039, to create a payment order and hands the returned payment
 * parameters to a PayCallback. createOrder does its work on a new thread: it builds the order
 * fields, sends them through ApiRequester, and on a reply reads six parameter strings from the
 * JSON, passing an empty extData. Parse failures and exceptions on the request thread become the
 * network_error string.
 */
package com.mg.aidhzj.adnet;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.mg.aidhzj.R;
import com.mg.aidhzj.listener.ResultCallback;
import com.mg.aidhzj.utils.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class PayOrderClient {
    Context context;

    public PayOrderClient(Context context) {
        this.context = context;
    }

    /**
     * Unlike ResultCallback, success delivers the seven payment fields as separate strings instead
     * of the raw reply.
     */
    public interface PayCallback {
        void onFailed(String msg);

        void onPayParams(String partnerId, String prepayId,
                         String nonceStr, String timestamp, String packageValue, String extData, String sign);
    }

    public void createOrder(@NonNull final PayCallback callback, double fee, double originPrice, String type,
                            String productName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, Object> sendData = new HashMap<>();
                    sendData.put("type", type);
                    // fee is first turned into Java's decimal text (9.9 becomes "9.9") and then
                    // passed to Utils.formatNumber with "#.##".
                    sendData.put("fee", Utils.formatNumber("#.##", fee + ""));
                    sendData.put("originPrice", Utils.formatNumber("#.##", originPrice + ""));
                    // neednotifyadd is sent as "1" on every order; the caller cannot change it.
                    sendData.put("neednotifyadd", "1");
                    sendData.put("productName", productName);
                    ApiRequester.sendServiceRequest(context, "1039", new Gson().toJson(sendData), new ResultCallback() {
                        @Override
                        public void onFailed(String msg) {
                            callback.onFailed(msg);
                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                // The reply is read as one flat object whose keys are lower-case,
                                // such as partnerid and packagevalue, while the callback gets
                                // extData as an empty string.
                                JSONObject jsonObject = new JSONObject(data);
                                // Each key is read with getString, so a missing key throws into
                                // the catch below, which reports the failure.
                                callback.onPayParams(
                                        jsonObject.getString("partnerid"),
                                        jsonObject.getString("prepayid"),
                                        jsonObject.getString("noncestr"),
                                        jsonObject.getString("timestamp"),
                                        jsonObject.getString("packagevalue"),
                                        "",
                                        jsonObject.getString("sign")

                                );
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Bad JSON, a missing key, or an exception thrown by onPayParams
                                // itself all end here, since the catch takes any Exception.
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
