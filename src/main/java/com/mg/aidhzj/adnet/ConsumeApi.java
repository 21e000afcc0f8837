package com.mg.aidhzj.adnet;

import android.content.Context;

import com.mg.aidhzj.cloud.ChargeQuota;
import com.mg.aidhzj.listener.ResultCallback;

/**
 * Charges one free use after a clean AI reply (code 1060, "type" says what was used: 1 chat or
 * writing, 2 and 3 the larger writing codes, 4 AI drawing). The server answers with the free uses
 * left ("freeNum"), which ChargeQuota keeps.
 */
public class ConsumeApi {
    private final Context context;

    public ConsumeApi(Context context) {
        this.context = context;
    }

    public void consume(int type) {
        ApiRequester.sendServiceRequest(context, "1060", "{\"type\":" + type + "}", new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                ChargeQuota.getInstance().update(result);
            }
        });
    }
}
