package com.mg.aidhzj.pay.alipay;

import android.app.Activity;
import android.content.Context;

import com.hwangjr.rxbus.RxBus;
import com.mg.aidhzj.adnet.ProductPayClient;
import com.mg.aidhzj.event.AppState;
import com.alipay.sdk.app.PayTask;
import com.mg.baseutils.util.ToastUtils;

import java.util.Map;

/**
 * Alipay: the server signs the order (code 1144), Alipay takes the payment. Only result status
 * "9000" is a payment; the screens then hear "pay_vip_success", and VIP itself comes from the server.
 */
public class AlipayHelper {
    private static AlipayHelper instance;
    private final Context context;

    private AlipayHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AlipayHelper getInstance(Context context) {
        if (instance == null) instance = new AlipayHelper(context);
        return instance;
    }

    public void startPayment(String productId, String type, double fee, double originPrice, int count, Activity activity) {
        new ProductPayClient(context).createProductOrder(new ProductPayClient.ProductCallback() {
            @Override
            public void onFailed(String msg) {
                ToastUtils.show(activity, msg);
            }

            @Override
            public void onSuccess(String orderInfo) {
                // Runs on the order request's thread, as Alipay requires (never the main thread).
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                if ("9000".equals(result.get("resultStatus"))) {
                    RxBus.get().post("refresh", new AppState("pay_vip_success"));
                } else {
                    ToastUtils.show(activity, "支付未完成");
                }
            }
        }, fee, originPrice, type, productId);
    }
}
