package com.mg.aidhzj.adnet;

import android.content.Context;

import com.mg.aidhzj.cloud.ChargeQuota;
import com.mg.aidhzj.listener.ResultCallback;

/**
 * The user's status (code 1061): the coupons on offer ("coupo", see CouponInfos) and the free uses
 * left ("freeNum", kept by ChargeQuota). The raw reply goes to the callback.
 */
public class QueryApi {
    private final Context context;

    public QueryApi(Context context) {
        this.context = context;
    }

    public void queryStatus(ResultCallback callback) {
        ApiRequester.sendServiceRequest(context, "1061", "", new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                ChargeQuota.getInstance().update(result);
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(String message) {
                callback.onFailed(message);
            }
        });
    }
}
