package com.mg.aidhzj.cloud.pay;

import android.app.Activity;
import android.content.Context;

import com.mg.aidhzj.adnet.PayOrderClient;
import com.mg.baseutils.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay: the order is created by the server (code 1039) and its signed parameters are handed
 * to WeChat. VIP is granted only by the server after WeChat confirms the payment.
 */
public class PayHelper {
    /** The WeChat app id is configured per build; none is shipped. */
    static final String WX_APP_ID = "";
    private static PayHelper instance;
    private final Context context;
    private final IWXAPI api;

    private PayHelper(Context context) {
        this.context = context.getApplicationContext();
        api = WXAPIFactory.createWXAPI(this.context, WX_APP_ID);
        api.registerApp(WX_APP_ID);
    }

    public static synchronized PayHelper getInstance(Context context) {
        if (instance == null) instance = new PayHelper(context);
        return instance;
    }

    public void startPayment(String productId, String type, double fee, double originPrice, int count, Activity activity) {
        new PayOrderClient(context).createOrder(new PayOrderClient.PayCallback() {
            @Override
            public void onFailed(String msg) {
                ToastUtils.show(activity, msg);
            }

            @Override
            public void onPayParams(String partnerId, String prepayId, String nonceStr, String timestamp, String packageValue, String extData, String sign) {
                PayReq req = new PayReq();
                req.appId = WX_APP_ID;
                req.partnerId = partnerId;
                req.prepayId = prepayId;
                req.nonceStr = nonceStr;
                req.timeStamp = timestamp;
                req.packageValue = packageValue;
                req.extData = extData;
                req.sign = sign;
                if (!api.isWXAppInstalled() || !api.sendReq(req)) ToastUtils.show(activity, "支付未完成，请先安装微信");
            }
        }, fee, originPrice, type, productId);
    }
}
