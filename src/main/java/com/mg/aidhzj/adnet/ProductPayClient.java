/*
 * Creates a product order under code 1144 on a new thread and returns the reply's data field as a
 * string through ProductCallback. The request carries the product name twice, as productName and
 * as subject, together with the formatted fee and original price. Failures reported by
 * ApiRequester and exceptions thrown on the request thread both reach onFailed.
 */
package com.mg.aidhzj.adnet;

import android.content.Context;

import com.google.gson.Gson;
import com.mg.aidhzj.R;
import com.mg.aidhzj.listener.ResultCallback;
import com.mg.aidhzj.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductPayClient {
    Context context;

    public ProductPayClient(Context context) {
        this.context = context;
    }
    /**
     * Separate from ResultCallback; success carries only the text of the reply's data field.
     */
    public interface ProductCallback{
        void onFailed(String msg);
        void onSuccess(String body);
    }
    public void createProductOrder( ProductCallback callback,double fee, double originFee, String type, String productName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, Object> sendData = new HashMap<>();
                    sendData.put("type", type);
                    sendData.put("productName", productName);
                    // Uses the same price formatting as PayOrderClient.createOrder, so both kinds
                    // of order send prices in one form.
                    sendData.put("fee", Utils.formatNumber("#.##",fee+""));
                    sendData.put("originPrice", Utils.formatNumber("#.##",originFee+""));
                    sendData.put("neednotifyadd", "1");
                    // productName is sent twice, once under productName and once under subject.
                    sendData.put("subject", productName);
                    ApiRequester.sendServiceRequest(context, "1144", new Gson().toJson(sendData), new ResultCallback() {
                        @Override
                        public void onFailed(String msg) {
                            callback.onFailed(msg);
                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // Only the data field reaches the caller; status and any other
                                // reply fields are not inspected here.
                                callback.onSuccess(jsonObject.getString("data"));
                            } catch (JSONException e) {

                                e.printStackTrace();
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
