/*
 * Wraps the service request for code 1063 in a typed callback. The raw reply is parsed with
 * GsonUtils into Bills before onSuccess, and a failure's message reaches onError unchanged. Every
 * request uses the context given at construction.
 */
package com.mg.aidhzj.adnet;

import android.content.Context;

import com.mg.aidhzj.listener.ResultCallback;
import com.mg.aidhzj.network.bean.Bills;
import com.mg.aidhzj.utils.GsonUtils;

/** The user's bills (code 1063): {"history":[...]}, see Bills.HistoryBean. */
public class BillApi {
    private final Context context;

    public BillApi(Context context) {
        this.context = context;
    }

    public interface BillCallback {
        void onError(String error);

        void onSuccess(Bills bills);
    }

    public void loadBills(BillCallback callback) {
        ApiRequester.sendServiceRequest(context, "1063", "", new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(GsonUtils.jsonToBean(result, Bills.class));
            }

            @Override
            public void onFailed(String message) {
                callback.onError(message);
            }
        });
    }
}
