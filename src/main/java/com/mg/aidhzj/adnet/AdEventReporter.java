/*
 * Sends ad-conversion events to the backend, with one POST method per ad channel, and runs each
 * request on a fresh background thread. The report* methods are thin entry points that pass a null
 * fee to the matching post* method. Each post* method checks AppState.channel, except
 * postHuaweiEvent, which relies on reportHuaweiEvent for that check. Each then builds a JSON body
 * of fixed command fields, the shared device and session block from buildBaseInfo, and a per-event
 * param object. The reply's status decides whether the EventCallback gets onSuccess or onFailed.
 * The only state kept between calls is the context and a cached trackId, which reportHuaweiEvent
 * fills and postHuaweiEvent reads.
 */
package com.mg.aidhzj.adnet;

import android.app.Activity;
import android.content.Context;

import com.mg.aidhzj.AppConfig;
import com.mg.aidhzj.AppState;
import com.mg.aidhzj.BaseApplication;
import com.mg.aidhzj.R;
import com.mg.aidhzj.cloud.AccountManager;
import com.mg.aidhzj.user.UserSession;
import com.mg.aidhzj.utils.AdUtils;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.aidhzj.utils.Utils;
import com.mg.baseutils.util.DigestUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class AdEventReporter {

    /**
     * Used for the UserSession and AccountManager lookups while the body is built, and for the
     * network_error string on failure, so it must outlive any request still running.
     */
    Context context;

    public AdEventReporter(Context context) {
        this.context = context;
    }

    /**
     * Both methods are called on the worker thread that ran the request, not on the caller's
     * thread, so UI work inside them has to be posted to the main thread.
     */
    public interface EventCallback {
        public void onSuccess(String result);

        public void onFailed(String failDesc);
    }

    /**
     * Filled once by reportHuaweiEvent and reused by later calls on the same instance. It is
     * refetched only while it is still empty. postHuaweiEvent reads it from its worker thread when
     * it fills in the trackid param.
     */
    String trackId;

    /**
     * The only report* method with its own gates: the channel must equal "huawei", and a trackId
     * must be obtainable. If either check fails, the method returns without calling the callback
     * at all.
     */
    public void reportHuaweiEvent(Activity activity, String eventType, EventCallback callback) {
        if (!AppState.channel.equals("huawei")) {
            return;
        }

        if (StringUtil.isEmpty(trackId)) {
            // The fetch happens on the caller's thread before any worker thread starts, so the
            // lookup cost falls on the caller.
            trackId = AdUtils.getTrackId(activity, "com.mg.aidhzj");
        }

        // If the lookup returned nothing, no request is sent, and the next call tries the lookup
        // again.
        if (StringUtil.isEmpty(trackId)) {
            return;
        }

        // The Activity is used only for the trackId lookup. The request itself uses the instance
        // context.
        postHuaweiEvent(eventType, null, callback);
    }

    /**
     * The channel check happens inside postDyadEvent, so on any other channel this call does
     * nothing. The same holds for the Tx, Baidu, Vivo and Oppo entry points below.
     */
    public void reportDyadEvent(String eventType, EventCallback callback) {
        postDyadEvent(eventType, null, callback);
    }

    public void reportTxEvent(String eventType, EventCallback callback) {
        postTxEvent(eventType, null, callback);
    }

    public void reportBaiduEvent(String eventType, EventCallback callback) {
        postBaiduEvent(eventType, null, callback);
    }

    public void reportVivoEvent(String eventType, EventCallback callback) {
        postVivoEvent(eventType, null, callback);
    }

    public void reportOppoEvent(String eventType, EventCallback callback) {
        postOppoEvent(eventType, null, callback);
    }

    /**
     * Builds the "base" object that every post* method embeds. It is rebuilt on each request's
     * worker thread, so it reflects the current session values. Any exception stops the filling
     * early but is swallowed, so callers may get a partly filled or empty object instead of an
     * error.
     */
    public JSONObject buildBaseInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The sha1 value is fetched lazily, the first time it is found empty, and is cached on
            // AppConfig for later calls.
            if (StringUtil.isEmpty(AppConfig.getInstance().sha1)) {
                AppConfig.getInstance().fetchSha1();
            }
            jsonObject.put("sha1", AppConfig.getInstance().sha1);
            jsonObject.put("df", AppState.channel);
            // UserSession.getInstance is looked up separately for userid, sid and deviceid. All
            // three therefore come from whatever the session holds at this moment.
            jsonObject.put("userid", UserSession.getInstance(context).userId);
            jsonObject.put("sid", UserSession.getInstance(context).sid);
            jsonObject.put("deviceid", UserSession.getInstance(context).deviceId);
            jsonObject.put("osid", AppConfig.getInstance().osid);
            jsonObject.put("lg", AppConfig.getInstance().lg);
            jsonObject.put("version", AppConfig.getInstance().version);
            jsonObject.put("ua", AppConfig.getInstance().ua);
            // The ap field is written as the constant "wifi" and does not come from a network
            // check here.
            jsonObject.put("ap", "wifi");
        } catch (Exception e) {
            // ignore
        }
        return jsonObject;
    }

    /**
     * Unlike the other post* methods, this one does not check the channel. Calling it directly,
     * without going through reportHuaweiEvent, sends a request even when the channel is not
     * "huawei", and trackId may still be null.
     */
    public void postHuaweiEvent(String eventType, String fee, EventCallback callback) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = "";
                    // Each request opens its own connection. Nothing is shared between concurrent
                    // events except the trackId field and the singletons read while the body is
                    // built.
                    URL url = new URL(AppConfig.url("https://ads.example/bizad/ad/hw2eventCall"));

                    // 创建JSONObject对象
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("cmd", "eventCall");
                    jsonObject.put("appid", "aidhzj");
                    // buildBaseInfo runs here on the worker thread, so sha1 may be fetched off the
                    // caller's thread.
                    jsonObject.put("base", buildBaseInfo());
                    JSONObject paramObj = new JSONObject();
                    // On Android's org.json, putting a null value removes the key. The report*
                    // paths pass a null fee, so their bodies carry no "fee" field. Only a caller
                    // that passes a fee directly sends one.
                    paramObj.put("fee", fee);
                    paramObj.put("eventType", eventType);
                    paramObj.put("addf", AccountManager.getInstance(context).getAddf());
                    if (StringUtil.isEmpty("")) {
                        paramObj.put("imei", "");
                    } else {
                        paramObj.put("imei", "");
                    }
                    paramObj.put("idfa", "");
                    // The Android ID and OAID are sent unhashed for this channel. The Vivo and
                    // Oppo methods digest them instead.
                    paramObj.put("androidid", Utils.getAndroidId());
                    paramObj.put("oaid", BaseApplication.getOaid());
                    paramObj.put("idfa", "");

                    // If trackId is null (for example, when this method is called directly before
                    // reportHuaweiEvent has run), the null put leaves "trackid" out of the body.
                    paramObj.put("trackid", trackId);
                    jsonObject.put("param", paramObj);

                    // 打开链接
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // 设置连接超时为20秒
                    conn.setConnectTimeout(20000);
                    // 设置请求类型为POST类型
                    conn.setRequestMethod("POST");
                    // 设置是否输出参数
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    // The body is sent as UTF-8 JSON, matching the getBytes("utf8") encoding used
                    // when it is written.
                    conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    // 开始编写
                    String params = jsonObject.toString();
                    // getOutputStream opens the connection. A connect failure, or exceeding the
                    // 20-second connect timeout, throws here and ends in onFailed with the
                    // network_error string.
                    DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                    // 将客户端请求参数字节 写入到 HttpURLConnection输出流中
                    out.write(params.getBytes("utf8"));
                    // 刷新、关闭
                    out.flush();
                    // The body must be fully written and closed before getInputStream is called,
                    // because that call sends the request and waits for the reply.
                    out.close();
                    // A non-success HTTP code makes getInputStream throw an IOException, so such
                    // replies never reach the status check and are reported as network_error.
                    InputStream is = conn.getInputStream();
                    // 读取服务器返回的所有内容
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    String line;
                    // readLine strips line terminators, so a multi-line reply is joined into one
                    // string with no separators. This does not change the JSON value being parsed.
                    while ((line = reader.readLine()) != null) {
                        result += line;
                    }

                    // A body that is not a JSON object, for example an HTML error page, throws
                    // here and is reported as network_error.
                    JSONObject obj = new JSONObject(result);
                    // getString also accepts a numeric status, returning its text. For example,
                    // {"status":0} gives "0" and counts as success.
                    String status = obj.getString("status");
                    // The three outcomes work as follows. Status "0" passes the whole raw reply to
                    // onSuccess. Status "100027" gives a fixed message asking the user to check
                    // permissions or upgrade. Any other status passes descinfo. For example,
                    // {"status":"5","descinfo":"x"} leads to onFailed("x"). If descinfo is
                    // missing, getString throws, and the catch reports network_error instead.
                    if (status.equals("0")) {
                        callback.onSuccess(result);
                    } else if (status.equals("100027")) {
                        callback.onFailed("请检查权限或升级版本");
                    } else {
                        callback.onFailed(obj.getString("descinfo"));
                    }
                } catch (Exception e) {
                    // This catch also covers exceptions thrown from inside the callback's own
                    // onSuccess or onFailed. In that case the callback can receive onFailed after
                    // one of those calls has already started.
                    callback.onFailed(context.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * The channel string checked here is "dyad", unlike the "dyad" in the method name, which is
     * only part of the name. The body matches postHuaweiEvent except that there is no trackid
     * param.
     */
    public void postDyadEvent(String eventType, String fee, EventCallback callback) {
        if (!AppState.channel.equals("dyad")) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = "";
                    // Only the endpoint path differs between this method and the Tx and Baidu
                    // methods. The body and the status handling are the same.
                    URL url = new URL(AppConfig.url("https://ads.example/bizad/ad/ltebdevent"));

                    // 创建JSONObject对象
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("cmd", "eventCall");
                    jsonObject.put("appid", "aidhzj");
                    jsonObject.put("base", buildBaseInfo());
                    JSONObject paramObj = new JSONObject();
                    paramObj.put("fee", fee);
                    paramObj.put("eventType", eventType);
                    paramObj.put("addf", AccountManager.getInstance(context).getAddf());
                    if (StringUtil.isEmpty("")) {
                        paramObj.put("imei", "");
                    } else {
                        paramObj.put("imei", "");
                    }
                    paramObj.put("idfa", "");
                    paramObj.put("androidid", Utils.getAndroidId());
                    paramObj.put("oaid", BaseApplication.getOaid());

                    jsonObject.put("param", paramObj);

                    // 打开链接
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // 设置连接超时为20秒
                    conn.setConnectTimeout(20000);
                    // 设置请求类型为POST类型
                    conn.setRequestMethod("POST");
                    // 设置是否输出参数
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    // 开始编写
                    String params = jsonObject.toString();
                    DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                    // 将客户端请求参数字节 写入到 HttpURLConnection输出流中
                    out.write(params.getBytes("utf8"));
                    // 刷新、关闭
                    out.flush();
                    out.close();
                    InputStream is = conn.getInputStream();
                    // 读取服务器返回的所有内容
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        result += line;
                    }
                    reader.close();

                    JSONObject obj = new JSONObject(result);
                    String status = obj.getString("status");
                    if (status.equals("0")) {
                        callback.onSuccess(result);
                    } else if (status.equals("100027")) {
                        callback.onFailed("请检查权限或升级版本");
                    } else {
                        callback.onFailed(obj.getString("descinfo"));
                    }
                } catch (Exception e) {
                    callback.onFailed(context.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * Sends only when the channel equals "txad". Otherwise it returns silently and the callback is
     * never called.
     */
    public void postTxEvent(String eventType, String fee, EventCallback callback) {
        if (!AppState.channel.equals("txad")) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = "";
                    URL url = new URL(AppConfig.url("https://ads.example/bizad/ad/txeventCall"));

                    // 创建JSONObject对象
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("cmd", "eventCall");
                    jsonObject.put("appid", "aidhzj");
                    jsonObject.put("base", buildBaseInfo());
                    JSONObject paramObj = new JSONObject();
                    paramObj.put("fee", fee);
                    paramObj.put("eventType", eventType);
                    paramObj.put("addf", AccountManager.getInstance(context).getAddf());
                    if (StringUtil.isEmpty("")) {
                        paramObj.put("imei", "");
                    } else {
                        paramObj.put("imei", "");
                    }
                    paramObj.put("idfa", "");
                    paramObj.put("androidid", Utils.getAndroidId());
                    paramObj.put("oaid", BaseApplication.getOaid());

                    jsonObject.put("param", paramObj);

                    // 打开链接
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // 设置连接超时为20秒
                    conn.setConnectTimeout(20000);
                    // 设置请求类型为POST类型
                    conn.setRequestMethod("POST");
                    // 设置是否输出参数
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    // 开始编写
                    String params = jsonObject.toString();
                    DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                    // 将客户端请求参数字节 写入到 HttpURLConnection输出流中
                    out.write(params.getBytes("utf8"));
                    // 刷新、关闭
                    out.flush();
                    out.close();
                    InputStream is = conn.getInputStream();
                    // 读取服务器返回的所有内容
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        result += line;
                    }
                    reader.close();

                    JSONObject obj = new JSONObject(result);
                    String status = obj.getString("status");
                    if (status.equals("0")) {
                        callback.onSuccess(result);
                    } else if (status.equals("100027")) {
                        callback.onFailed("请检查权限或升级版本");
                    } else {
                        callback.onFailed(obj.getString("descinfo"));
                    }
                } catch (Exception e) {
                    callback.onFailed(context.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * Sends only when the channel equals "bdad". Otherwise it returns silently and the callback is
     * never called.
     */
    public void postBaiduEvent(String eventType, String fee, EventCallback callback) {
        if (!AppState.channel.equals("bdad")) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = "";
                    URL url = new URL(AppConfig.url("https://ads.example/bizad/ad/bdeventCall"));

                    // 创建JSONObject对象
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("cmd", "eventCall");
                    jsonObject.put("appid", "aidhzj");
                    jsonObject.put("base", buildBaseInfo());
                    JSONObject paramObj = new JSONObject();
                    paramObj.put("fee", fee);
                    paramObj.put("eventType", eventType);
                    paramObj.put("addf", AccountManager.getInstance(context).getAddf());
                    if (StringUtil.isEmpty("")) {
                        paramObj.put("imei", "");
                    } else {
                        paramObj.put("imei", "");
                    }
                    paramObj.put("idfa", "");
                    paramObj.put("androidid", Utils.getAndroidId());
                    paramObj.put("oaid", BaseApplication.getOaid());

                    jsonObject.put("param", paramObj);

                    // 打开链接
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // 设置连接超时为20秒
                    conn.setConnectTimeout(20000);
                    // 设置请求类型为POST类型
                    conn.setRequestMethod("POST");
                    // 设置是否输出参数
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    // 开始编写
                    String params = jsonObject.toString();
                    DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                    // 将客户端请求参数字节 写入到 HttpURLConnection输出流中
                    out.write(params.getBytes("utf8"));
                    // 刷新、关闭
                    out.flush();
                    out.close();
                    InputStream is = conn.getInputStream();
                    // 读取服务器返回的所有内容
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        result += line;
                    }

                    JSONObject obj = new JSONObject(result);
                    String status = obj.getString("status");
                    if (status.equals("0")) {
                        callback.onSuccess(result);
                    } else if (status.equals("100027")) {
                        callback.onFailed("请检查权限或升级版本");
                    } else {
                        callback.onFailed(obj.getString("descinfo"));
                    }
                } catch (Exception e) {
                    callback.onFailed(context.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * Sends only when the channel equals "vivo". Unlike the methods above, it digests the device
     * identifiers before sending them.
     */
    public void postVivoEvent(String eventType, String fee, EventCallback callback) {
        if (!AppState.channel.equals("vivo")) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = "";
                    URL url = new URL(AppConfig.url("https://ads.example/bizad/ad/aidhVivo/adEvent"));

                    // 创建JSONObject对象
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("cmd", "eventCall");
                    jsonObject.put("appid", "aidhzj");
                    jsonObject.put("base", buildBaseInfo());
                    JSONObject paramObj = new JSONObject();
                    paramObj.put("fee", fee);
                    paramObj.put("eventType", eventType);
                    paramObj.put("addf", AccountManager.getInstance(context).getAddf());
                    if (StringUtil.isEmpty("")) {
                        paramObj.put("imei", "");
                    } else {
                        paramObj.put("imei", DigestUtil.digest(""));
                    }
                    paramObj.put("idfa", "");
                    // The Android ID and the OAID are both passed through DigestUtil.digest, so
                    // the server receives digests under the usual androidid and oaid keys rather
                    // than the raw values.
                    paramObj.put("androidid", DigestUtil.digest(Utils.getAndroidId()));
                    paramObj.put("oaid", DigestUtil.digest(BaseApplication.getOaid()));

                    jsonObject.put("param", paramObj);

                    // 打开链接
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // 设置连接超时为20秒
                    conn.setConnectTimeout(20000);
                    // 设置请求类型为POST类型
                    conn.setRequestMethod("POST");
                    // 设置是否输出参数
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    // 开始编写
                    String params = jsonObject.toString();
                    DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                    // 将客户端请求参数字节 写入到 HttpURLConnection输出流中
                    out.write(params.getBytes("utf8"));
                    // 刷新、关闭
                    out.flush();
                    out.close();
                    InputStream is = conn.getInputStream();
                    // 读取服务器返回的所有内容
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        result += line;
                    }

                    JSONObject obj = new JSONObject(result);
                    String status = obj.getString("status");
                    if (status.equals("0")) {
                        callback.onSuccess(result);
                    } else if (status.equals("100027")) {
                        callback.onFailed("请检查权限或升级版本");
                    } else {
                        callback.onFailed(obj.getString("descinfo"));
                    }
                } catch (Exception e) {
                    callback.onFailed(context.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * Sends only when the channel equals "oppo". The Android ID is digested, and the OAID is sent
     * in two forms.
     */
    public void postOppoEvent(String eventType, String fee, EventCallback callback) {
        if (!AppState.channel.equals("oppo")) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = "";
                    URL url = new URL(AppConfig.url("https://ads.example/bizad/ad/aidhOppo/adEvent"));

                    // 创建JSONObject对象
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("cmd", "eventCall");
                    jsonObject.put("appid", "aidhzj");
                    jsonObject.put("base", buildBaseInfo());
                    JSONObject paramObj = new JSONObject();
                    paramObj.put("fee", fee);
                    paramObj.put("eventType", eventType);
                    paramObj.put("addf", AccountManager.getInstance(context).getAddf());
                    if (StringUtil.isEmpty("")) {
                        paramObj.put("imei", "");
                    } else {
                        paramObj.put("imei", DigestUtil.digest(""));
                    }
                    paramObj.put("idfa", "");
                    paramObj.put("androidid", DigestUtil.digest(Utils.getAndroidId()));
                    // The digested OAID goes under the separate key hash_oaid. This lets the raw
                    // value be kept under oaid on the next line.
                    paramObj.put("hash_oaid", DigestUtil.digest(BaseApplication.getOaid()));
                    // The raw OAID is sent here alongside its digest. It is the only identifier
                    // this method sends both raw and hashed.
                    paramObj.put("oaid", BaseApplication.getOaid());

                    jsonObject.put("param", paramObj);

                    // 打开链接
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // 设置连接超时为20秒
                    conn.setConnectTimeout(20000);
                    // 设置请求类型为POST类型
                    conn.setRequestMethod("POST");
                    // 设置是否输出参数
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    // 开始编写
                    String params = jsonObject.toString();
                    DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                    // 将客户端请求参数字节 写入到 HttpURLConnection输出流中
                    out.write(params.getBytes("utf8"));
                    // 刷新、关闭
                    out.flush();
                    out.close();
                    InputStream is = conn.getInputStream();
                    // 读取服务器返回的所有内容
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        result += line;
                    }

                    JSONObject obj = new JSONObject(result);
                    String status = obj.getString("status");
                    if (status.equals("0")) {
                        callback.onSuccess(result);
                    } else if (status.equals("100027")) {
                        callback.onFailed("请检查权限或升级版本");
                    } else {
                        callback.onFailed(obj.getString("descinfo"));
                    }
                } catch (Exception e) {
                    callback.onFailed(context.getString(R.string.network_error));
                }
            }
        }).start();
    }

}
