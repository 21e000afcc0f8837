/*
 * Loads the list of purchasable products on a background thread. Request code "1041" is sent with
 * an empty body through ApiRequester, and the reply is deserialized with Gson into Data. Its
 * product list goes to ChargeCallback.onProductsLoaded, while request failures and exceptions
 * during sending go to onFailed.
 */
package com.mg.aidhzj.adnet;

import android.content.Context;

import com.google.gson.Gson;
import com.mg.aidhzj.R;
import com.mg.aidhzj.listener.ResultCallback;
import com.mg.aidhzj.listener.AudioUtils;
import com.mg.aidhzj.manager.bean.ChargeInfo;
import com.mg.aidhzj.network.bean.Data;

import java.util.List;

public class ChargeInfoFetcher {

    Context context;

    public ChargeInfoFetcher(Context context) {
        this.context = context;
    }

    public void fetchProducts(final ChargeCallback callback) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {


                    ApiRequester.sendStatusRequestOnce(context, "1041", "", new ResultCallback() {
                        @Override
                        public void onFailed(String message) {
                            callback.onFailed(message);
                        }

                        @Override
                        public void onSuccess(String result) {
                            // Unlike the registration flow, no status field is checked and no
                            // parse exception is caught inside this callback.
                            Data data = new Gson().fromJson(result, Data.class);
                            // Gson leaves a missing "product" field null, so onProductsLoaded can
                            // receive null rather than an empty list.
                            callback.onProductsLoaded(data.product);
                        }

                        @Override
                        public void onPartial(String code, String message) {
                            AudioUtils.handlePartial(this, code, message);
                        }
                    });

                } catch (Exception e) {
                    callback.onFailed(context.getString(R.string.network_error));
                }
            }
        }).start();
    }

    public interface ChargeCallback {
        void onProductsLoaded(List<ChargeInfo> products);
        void onFailed(String error);
    }
}
