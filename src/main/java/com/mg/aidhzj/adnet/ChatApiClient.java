package com.mg.aidhzj.adnet;

import com.alibaba.fastjson.JSONObject;
import com.mg.aidhzj.AppConfig;
import com.mg.aidhzj.listener.ResultCallback;
import com.mg.aidhzj.cloud.ThreadPoolHolder;
import com.mg.aidhzj.utils.Base64DES;
import com.mg.aidhzj.utils.Utils;

import static com.mg.aidhzj.utils.Logger.DialogUtil;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import l1iL.LIl1Lu4e28;
import l1iL.Li;
import l1iL.liii1u4e28iu4e28i;
import l1iL.u4e28u4e28L1;

/**
 * Posts chat commands itself instead of going through RequestHelper; work runs on the shared
 * executor from ThreadPoolHolder.
 */
public class ChatApiClient {
    /**
     * Sends cmd "getFreeTimes" with an empty param map; the raw response text goes to onSuccess
     * without parsing.
     */
    public void requestFreeTimes(final ResultCallback callback) {
        ThreadPoolHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject();
                object.put("cmd", "getFreeTimes");
                object.put("base", Utils.getBaseInfo());
                object.put("param", new HashMap<String, Object>());
                String sendData = object.toJSONString();
                // The request body is the encrypt2 output, not the JSON; "1016" here and c=1016 in
                // the URL must be changed together.
                String sign = Base64DES.encrypt2(sendData, "1016");
                String url = AppConfig.url("https://server.example/chat/api3/c=1016&v=4&a=aidhzj");
                DialogUtil.log(url);
                DialogUtil.log(sendData);
                DialogUtil.log(sign);
                liii1u4e28iu4e28i body = liii1u4e28iu4e28i.create(l1iL.Lu4e28u4e28lIIu4e28II.LiliIlll("application/json"), sign);
                LIl1Lu4e28 request = new LIl1Lu4e28.iiLlu4e2811LI().Li(url).IL丨L("Content-Type", "application/json; charset=utf-8").i丨(body).LliL();
                try {
                    // A new client is built for every request, so its settings are not shared
                    // between calls.
                    Li okHttpClient = new Li.iiLlu4e2811LI()
                            .iiIlLlIIl(180, TimeUnit.SECONDS)
                            .iilI(180, TimeUnit.SECONDS)
                            .L1ll1il(180, TimeUnit.SECONDS)
                            .丨L(new l1iL.iiIlLlIIl(20,5, TimeUnit.MINUTES))
                            .ILiL();

                    u4e28u4e28L1 response = okHttpClient.iiLl丨11LI(request).I丨IL11();
                    // The body is read into a string before close(), so the string stays usable
                    // after the response is released.
                    String responseBody = response.il().string();
                    response.close();
                    DialogUtil.log(responseBody);
                    // onSuccess runs whenever no exception is thrown, whatever the response
                    // status; only exceptions lead to onFailed.
                    callback.onSuccess(responseBody);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("请求失败");
                }

            }
        });
    }

    /**
     * Same flow as requestFreeTimes, with cmd "aiImage", the caller's param map, and "1013" in
     * both the encrypt2 call and the URL.
     */
    public void requestAiImage(final java.util.Map<String, String> param, final ResultCallback callback) {
        ThreadPoolHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject();
                object.put("cmd", "aiImage");
                object.put("base", Utils.getBaseInfo());
                object.put("param", param);
                String sendData = object.toJSONString();
                String sign = Base64DES.encrypt2(sendData, "1013");
                String url = AppConfig.url("https://server.example/chat/api3/c=1013&v=4&a=aidhzj");
                DialogUtil.log(url);
                DialogUtil.log(sendData);
                DialogUtil.log(sign);
                liii1u4e28iu4e28i body = liii1u4e28iu4e28i.create(l1iL.Lu4e28u4e28lIIu4e28II.LiliIlll("application/json"), sign);
                LIl1Lu4e28 request = new LIl1Lu4e28.iiLlu4e2811LI().Li(url).IL丨L("Content-Type", "application/json; charset=utf-8").i丨(body).LliL();
                try {
                    Li okHttpClient = new Li.iiLlu4e2811LI()
                            .iiIlLlIIl(180, TimeUnit.SECONDS)
                            .iilI(180, TimeUnit.SECONDS)
                            .L1ll1il(180, TimeUnit.SECONDS)
                            .丨L(new l1iL.iiIlLlIIl(20,5, TimeUnit.MINUTES))
                            .ILiL();

                    u4e28u4e28L1 response = okHttpClient.iiLl丨11LI(request).I丨IL11();
                    String responseBody = response.il().string();
                    response.close();
                    DialogUtil.log(responseBody);
                    callback.onSuccess(responseBody);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed("请求失败");
                }

            }
        });
    }

}
