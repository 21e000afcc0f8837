/*
 * Wraps the NetClient builder into five request flavours that differ in base URL, in how a reply
 * counts as a success, and in which toasts, dialogs or navigation a failure triggers; every result
 * goes back through a ResultCallback as onSuccess, onFailed or onPartial. Each flavour checks
 * connectivity first, then builds a request from the given code and content. On a transport
 * failure it calls itself again with retryCount plus one until maxRetries is reached. The chat
 * flavour also shares state with BanManager, AppState.needCheckBan and ConsumeApi, recording
 * flagged text and spending quota after a good reply; the short overloads at the end start the
 * count at zero.
 */
package com.mg.aidhzj.adnet;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.hwangjr.rxbus.RxBus;
import com.mg.aidhzj.AppState;
import com.mg.aidhzj.activity.mine.ChargeActivity;
import com.mg.aidhzj.cloud.BanManager;
import com.mg.aidhzj.cloud.VipManager;
import com.mg.aidhzj.listener.OnItemsClickListener;
import com.mg.aidhzj.listener.ResultCallback;
import com.mg.aidhzj.manager.bean.BanInfo;
import com.mg.aidhzj.network.bean.ChatInfo;
import com.mg.aidhzj.network.bean.NetBean;
import com.mg.aidhzj.user.UserSession;
import com.mg.aidhzj.utils.CommonSetting;
import com.mg.aidhzj.utils.GsonUtils;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.aidhzj.utils.Utils;
import com.mg.baseutils.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装统一的请求逻辑，带重试与结果回调。
 */
public class ApiRequester {
    /**
     * Shared retry ceiling for every method here; it is static and not final, so changing it
     * affects all of them at once. Starting from retryCount 0, a retry happens at counts 0 through
     * 4 and the call gives up at 5, so one call can make up to six attempts.
     */
    private static int maxRetries = 5;

    /**
     * Sends chat content under url_code to the primary URL and parses the reply as ChatInfo, or as
     * NetBean for 1018. Callers pass the starting retryCount; only the fail handler below raises
     * it. mContext is cast to Activity on the logged-out, 406 and unknown-user paths, so it must
     * be one there.
     */
    public static void sendChatMessage(Context mContext, String url_code, String content,
                                int retryCount, ResultCallback callback) {
        // No network is reported through onPartial with "500", as in the status and VIP flavours;
        // the service and code flavours use onFailed instead.
        if (!Utils.isHasNet(mContext)) {
            callback.onPartial("500", "没有网络,请联网");
            return;
        }

        // The login check runs before any request is built, so a logged-out user gets onFailed("")
        // and is sent to the login screen without touching the network.
        if (!UserSession.getInstance().isLoggedIn()) {
            callback.onFailed("");
            Utils.goLogin((Activity) mContext);
            return;
        }

        // Local block: if this exact content was flagged by the previous reply, the request is
        // never sent. Any change to the text, even one character, lets it through, and the next
        // reply replaces or clears the stored text.
        if (BanManager.getInstance().hasIllegalText()) {
            if (content.equals(BanManager.getInstance().getIllegalText())) {
                com.hjq.toast.Toaster.show("请调整文案后重试");
                callback.onFailed("");
                return;
            }
        }

        // The numeric arguments of requestWithLevel are forwarded unchanged to NetClient; only the
        // base URL, code and content vary per call.
        new NetClient.Builder()
                .baseUrl(NetClient.INSTANCE.getPrimaryUrl(mContext))
                .extra("")
                .code(url_code)
                .content(content)
                .requestWithLevel(5, 0, new NetClient.Callback() {
                    @Override
                    public void success(String temp) {
                        try {
                            // Code 1018 skips all ChatInfo handling below, including the
                            // flagged-text bookkeeping, ban checks and quota spending, and hands
                            // back only the data field of the NetBean.
                            if ("1018".equals(url_code)) {
                                NetBean bean = GsonUtils.jsonToBean(temp, NetBean.class);
                                callback.onSuccess(bean.getData());
                            } else {
                                // 命中违规文案时记录下来，否则清空
                                ChatInfo info = GsonUtils.jsonToBean(temp, ChatInfo.class);
                                // This runs before the code checks, so the flagged text is set or
                                // cleared even on a 406. Only the most recent flagged content is
                                // kept. A response without a message clears it.
                                if (info.message != null && info.message.contains("illegalTexts")) {
                                    BanManager.getInstance().setIllegalText(content);
                                } else {
                                    BanManager.getInstance().setIllegalText("");
                                }
                                // A 406 reports failure with an empty message first and then hands
                                // the Activity and current user id to BanManager.
                                if (info.code == 406) {
                                    callback.onFailed("");
                                    BanManager banManager = BanManager.getInstance();
                                    Activity activity = (Activity) mContext;
                                    UserSession.getInstance(mContext);
                                    banManager.handleBanned(activity, UserSession.userId);
                                } else if ("用户id不存在".equals(info.message)) {
                                    Utils.showTip(mContext, "您尚未登录，请先登录!", "取消", "登录", new OnItemsClickListener() {
                                        @Override
                                        public void onItemsClick(int tag) {
                                            if (tag == 1) {
                                                Utils.goLogin((Activity) mContext);
                                            }
                                        }
                                    });
                                    callback.onFailed("您尚未登录，请先登录!");
                                } else {
                                    // 按需检查封禁信息
                                    if (AppState.needCheckBan) {
                                        // needCheckBan is cleared after a single lookup, so the
                                        // stored ban info is checked only on the first ordinary
                                        // reply after the flag is set. If an entry exists for the
                                        // user it is removed and subscribers are told to refresh.
                                        BanManager banManager = BanManager.getInstance();
                                        UserSession.getInstance(mContext);
                                        BanInfo banInfo = banManager.getBanInfo(UserSession.userId);
                                        AppState.needCheckBan = false;
                                        if (banInfo != null) {
                                            BanManager manager = BanManager.getInstance();
                                            UserSession.getInstance(mContext);
                                            manager.removeBanInfo(UserSession.userId);
                                            // The event class is written out in full because the
                                            // imported AppState, which holds needCheckBan, has the
                                            // same simple name; the "refresh" tag with "userinfo"
                                            // is what subscribers receive.
                                            RxBus.get().post("refresh", new com.mg.aidhzj.event.AppState("userinfo"));
                                        }
                                    }
                                    // Quota is spent only for a 200 reply without the flagged-text
                                    // marker. Replies with other codes still reach onSuccess below
                                    // with the raw body, so callers must read the code themselves.
                                    // Example: 1008 with code 200 and message "ok" calls
                                    // consume(3); 1006 with code 200 spends nothing.
                                    if (info.code == 200) {
                                        if (info.message == null || !info.message.contains("illegalTexts")) {
                                            // Request code to consume argument: 1007 gives 2, 1008
                                            // gives 3, 1005 and 1009 give 1; any other code falls
                                            // through without consuming.
                                            switch (url_code) {
                                                case "1007":
                                                    new ConsumeApi(mContext).consume(2);
                                                    break;
                                                case "1008":
                                                    new ConsumeApi(mContext).consume(3);
                                                    break;
                                                case "1005":
                                                case "1009":
                                                    new ConsumeApi(mContext).consume(1);
                                                    break;
                                            }
                                        }
                                    }
                                    // The raw JSON string is passed on, not the parsed ChatInfo,
                                    // so callers parse it again.
                                    callback.onSuccess(temp);

                                }
                            }
                        } catch (Exception e) {
                            // Any exception above, such as a parse error or a failed Activity
                            // cast, ends here as onFailed("") and is not retried.
                            callback.onFailed("");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void progress(float progress) {
                    }

                    @Override
                    public void fail(int errorCode) {
                        if (retryCount < maxRetries) {
                            // Only transport failures retry; a reply that parses but carries an
                            // error code never does. Each retry rebuilds the request and re-runs
                            // the network, login and flagged-text checks, so a logout between
                            // attempts stops the loop.
                            sendChatMessage(mContext, url_code, content, retryCount + 1, callback);
                        } else {
                            // After the last retry the error code goes back as a string through
                            // onPartial, with a generic fetch-failed message.
                            callback.onPartial(errorCode + "", "数据获取失败");
                        }
                    }
                });
    }

    /**
     * Status flavour against the secondary URL: success means a "status" field equal to "0". No
     * login or ban checks are made here.
     */
    public static void sendStatusRequest(Context mContext, String url_code, String content,
                                         int retryCount, ResultCallback callback) {
        if (!Utils.isHasNet(mContext)) {
            callback.onPartial("500", "没有网络,请联网");
            return;
        }

        new NetClient.Builder()
                .baseUrl(NetClient.INSTANCE.getSecondaryUrl(mContext))
                .extra("")
                .code(url_code)
                .content(content)
                .request(6, new NetClient.Callback() {
                    @Override
                    public void success(String temp) {
                        try {
                            // 1106 replies are passed through unparsed, so any body, even
                            // non-JSON, counts as a success.
                            if (url_code.equals("1106")) {
                                callback.onSuccess(temp);
                            } else {
                                JSONObject jsonObject = new JSONObject(temp);
                                // A non-zero status returns the server's descinfo text; a body
                                // lacking either field throws JSONException and ends as the
                                // generic fetch-failed message.
                                if (jsonObject.getString("status").equals("0")) {
                                    callback.onSuccess(temp);
                                } else {
                                    callback.onFailed(jsonObject.getString("descinfo"));
                                }
                            }
                        } catch (JSONException e) {
                            callback.onFailed("数据获取失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void progress(float progress) {
                    }

                    @Override
                    public void fail(int errorCode) {
                        if (retryCount < maxRetries) {
                            // Same retry rule as the chat flavour: retry on transport failure
                            // until retryCount reaches maxRetries, then report the error code
                            // through onPartial.
                            sendStatusRequest(mContext, url_code, content, retryCount + 1, callback);
                        } else {
                            callback.onPartial(errorCode + "", "数据获取失败");
                        }

                    }
                });
    }

    /**
     * Service flavour against the primary URL; a non-"0" status is mapped to a fixed set of codes,
     * some of which also show a toast or a dialog. No network and exhausted retries both use
     * onFailed here.
     */
    public static void sendServiceRequest(Context mContext, String url_code, String content,
                                          int retryCount, ResultCallback callback) {
        if (!Utils.isHasNet(mContext)) {
            callback.onFailed("没有网络,请联网");
            return;
        }

        new NetClient.Builder()
                .baseUrl(NetClient.INSTANCE.getPrimaryUrl(mContext))
                .extra("")
                .code(url_code)
                .content(content)
                .request(1, new NetClient.Callback() {
                    @Override
                    public void success(String temp) {
                        // A body that is not JSON, or lacks "status" or "descinfo", fails as a
                        // failed fetch.
                        try {
                            JSONObject jsonObject = new JSONObject(temp);
                            String code = jsonObject.getString("status");
                            if (code.equals("0")) {
                                callback.onSuccess(temp);
                            } else {
                                // showOnce is true only for request codes 1076, 1101, 1102, 1024
                                // to 1027, 1083 and 1084; for those, several status codes below
                                // skip their dialog. Example: status 100047 on 1101 reports
                                // failure without the re-login prompt, while on 1050 the prompt
                                // appears.
                                boolean showOnce = false;
                                if (url_code.equals("1076")) {
                                    showOnce = true;
                                } else if (url_code.equals("1101") || url_code.equals("1102")) {
                                    showOnce = true;
                                } else if (url_code.equals("1024") || url_code.equals("1025")
                                        || url_code.equals("1026") || url_code.equals("1027")) {
                                    showOnce = true;
                                } else if (url_code.equals("1083") || url_code.equals("1084")) {
                                    showOnce = true;
                                } else {
                                    showOnce = false;
                                }
                                // 100027 always fails with the bare code; showOnce requests get a
                                // short toast, all others the tip from Utils.showUpTip.
                                if (code.equals("100027")) {
                                    if (showOnce) {
                                        ToastUtils.show(mContext, "请检查权限或升级版本");
                                    } else {
                                        Utils.showUpTip(mContext);
                                    }
                                    callback.onFailed(code);
                                } else if (code.equals("100046")) {
                                    ToastUtils.show(mContext, "认证信息出错，请升级版本");
                                    callback.onFailed("100046");
                                } else if (code.equals("100047")) {
                                    // The callback fires before the dialog, so the caller sees the
                                    // failure whatever the user picks; the login action runs only
                                    // when mContext is an Activity, otherwise the tap does
                                    // nothing.
                                    callback.onFailed(code);
                                    if (!showOnce) {
                                        Utils.showTip(mContext, "长时间未登录，请重新登录", "取消", "登录", new OnItemsClickListener() {
                                            @Override
                                            public void onItemsClick(int flag) {
                                                if (flag == 1 && mContext instanceof Activity) Utils.goLogin((Activity) mContext);
                                            }
                                        });
                                    }
                                } else if (code.equals("100048")) {
                                    if (!showOnce) {
                                        callback.onFailed("100048");
                                        Utils.showTip(mContext, "试听额度已用尽，请登录", "取消", "登录", new OnItemsClickListener() {
                                            @Override
                                            public void onItemsClick(int flag) {
                                                if (flag == 1 && mContext instanceof Activity) Utils.goLogin((Activity) mContext);
                                            }
                                        });
                                    }
                                } else if (code.equals("100049")) {
                                    // The prompt depends on VipManager: non-VIP users get type 1
                                    // and VIP users type 3. Only type 3 reaches the dialog, so a
                                    // non-VIP user gets the 100049 failure with no prompt, while a
                                    // VIP user outside showOnce gets the upgrade prompt, which
                                    // opens ChargeActivity with "index" 1.
                                    String msg = "";
                                    String button = "";
                                    int type = 0;
                                    if (!VipManager.getInstance(mContext).isVip()) {
                                        type = 1;
                                        msg = "字符包已用尽,如要试听请开通VIP";
                                        button = "去开通";
                                    } else {
                                        type = 3;
                                        msg = "字符包已用尽,如要试听请升级到SVIP";
                                        button = "去升级";
                                    }
                                    callback.onFailed("100049");
                                    if (!showOnce) {
                                        if (type != 1) {
                                            int finalType = type;
                                            Utils.showTip(mContext, msg, "取消", button, new OnItemsClickListener() {
                                                @Override
                                                public void onItemsClick(int flag) {
                                                    if (flag == 1) {
                                                        Intent intent = new Intent();
                                                        if (finalType == 1) {
                                                            intent.setClass((Activity) mContext, ChargeActivity.class);
                                                            mContext.startActivity(intent);
                                                        } else if (finalType == 3) {
                                                            intent.setClass((Activity) mContext, ChargeActivity.class);
                                                            intent.putExtra("index", 1);
                                                            mContext.startActivity(intent);
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    }
                                } else if ("100050".equals(code) || "100053".equals(code)) {
                                    // This local holds the dialog text chosen by status code and
                                    // hides the content parameter inside this branch.
                                    String content = "";
                                    if ("100050".equals(code)) {
                                        content = "会员时间已到期，请开通会员";
                                    } else {
                                        content = "本月试听额度已用尽，请开通超级会员";
                                    }
                                    // Unlike the branches above, this dialog is shown whatever
                                    // showOnce is, and the failure callback follows it.
                                    Utils.showTip(mContext, content, "取消", "去开通", new OnItemsClickListener() {
                                        @Override
                                        public void onItemsClick(int tag) {
                                            if (tag == 1) {
                                                Intent intent = new Intent();
                                                intent.setClass(mContext, ChargeActivity.class);
                                                // Starting an activity from an Application context
                                                // needs FLAG_ACTIVITY_NEW_TASK; from an Activity the
                                                // flag is left unset.
                                                if (mContext instanceof Application) {
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                }
                                                intent.putExtra("index", 1);
                                                mContext.startActivity(intent);
                                            }
                                        }
                                    });
                                    callback.onFailed(code);
                                } else if ("100051".equals(code) || "100052".equals(code)) {
                                    // 100051, 100052, 100054 and 100055 return the bare code with
                                    // no UI, leaving the reaction to the caller.
                                    callback.onFailed(code);
                                } else if ("100054".equals(code) || "100055".equals(code)) {
                                    callback.onFailed(code);
                                } else {
                                    // Unmapped non-zero statuses return the server's descinfo; if
                                    // that field is missing the catch below reports the generic
                                    // message.
                                    callback.onFailed(jsonObject.getString("descinfo"));
                                }
                            }
                        } catch (JSONException e) {
                            callback.onFailed("数据获取失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void progress(float progress) {
                    }

                    @Override
                    public void fail(int errorCode) {
                        if (retryCount < maxRetries) {
                            sendServiceRequest(mContext, url_code, content, retryCount + 1, callback);
                        } else {
                            // With retries exhausted only the error code, as a string, goes back
                            // through onFailed.
                            callback.onFailed(errorCode + "");
                        }
                    }
                });
    }

    /**
     * VIP flavour: the reply is plain text, not JSON, compared with fixed server messages. Each
     * known message maps to onPartial with a code matching the service flavour's status codes; any
     * other text is a success.
     */
    public static void sendVipRequest(Context mContext, String url_code, String content,
                                      int retryCount, ResultCallback callback) {
        if (!Utils.isHasNet(mContext)) {
            callback.onPartial("500", "没有网络,请联网");
            return;
        }

        // The stored VIP status counts as non-VIP when empty, "-1" or "0", and VIP otherwise.
        // Example: "2" sends 0 as the second argument to requestWithLevel; "-1" sends -1.
        String vip = CommonSetting.instance().getVipStatus();
        boolean isVip = false;
        if (StringUtil.isEmpty(vip) || "-1".equals(vip) || vip.equals("0")) {
            isVip = false;
        } else {
            isVip = true;
        }

        new NetClient.Builder()
                .baseUrl(NetClient.INSTANCE.getPrimaryUrl(mContext))
                .extra("")
                .code(url_code)
                .content(content)
                .requestWithLevel(4, isVip ? 0 : -1, new NetClient.Callback() {
                    @Override
                    public void success(String temp) {
                        try {
                            // Matches use exact equality except the membership-expired case, which
                            // uses contains, so any small wording change falls through to
                            // onSuccess.
                            if (temp.equals("认证信息出错，请重试")) {
                                ToastUtils.show(mContext, "认证信息出错，请升级版本");
                                // Known messages come back through onPartial with an empty second
                                // argument, so callers branch on the code alone.
                                callback.onPartial("100046", "");
                            } else if (temp.equals("身份信息失效，请重新登录")) {
                                Utils.showTip(mContext, "身份信息失效，请重新登录", "取消", "登录", new OnItemsClickListener() {
                                    @Override
                                    public void onItemsClick(int flag) {
                                        if (flag == 1 && mContext instanceof Activity) Utils.goLogin((Activity) mContext);
                                    }
                                });
                                callback.onPartial("100047", "");
                            } else if (temp.equals("试听额度已用尽，请登录")) {
                                Utils.showTip(mContext, "试听额度已用尽，请登录", "取消", "登录", new OnItemsClickListener() {
                                    @Override
                                    public void onItemsClick(int flag) {
                                        if (flag == 1 && mContext instanceof Activity) Utils.goLogin((Activity) mContext);
                                    }
                                });
                                callback.onPartial("100048", "");
                            } else if (temp.equals("试听额度已用尽，请开通会员")) {
                                // Same VIP split as the service flavour's 100049 branch, but with
                                // no showOnce check: only VIP users see the upgrade dialog, and
                                // onPartial("100049") follows either way.
                                String msg = "";
                                String button = "";
                                int type = 0;
                                if (!VipManager.getInstance(mContext).isVip()) {
                                    type = 1;
                                    msg = "字符包已用尽,如要试听请开通VIP";
                                    button = "去开通";
                                } else {
                                    type = 3;
                                    msg = "字符包已用尽,如要试听请升级到SVIP";
                                    button = "去升级";
                                }
                                if (type != 1) {
                                    int finalType = type;
                                    Utils.showTip(mContext, msg, "取消", button, new OnItemsClickListener() {
                                        @Override
                                        public void onItemsClick(int flag) {
                                            if (flag == 1) {
                                                Intent intent = new Intent();
                                                if (finalType == 1) {
                                                    intent.setClass((Activity) mContext, ChargeActivity.class);
                                                    mContext.startActivity(intent);
                                                } else if (finalType == 3) {
                                                    intent.setClass((Activity) mContext, ChargeActivity.class);
                                                    intent.putExtra("index", 1);
                                                    mContext.startActivity(intent);
                                                }
                                            }
                                        }
                                    });
                                }
                                callback.onPartial("100049", "");
                            } else if (temp.contains("会员时间已到期") || temp.equals("本月试听额度已用尽，请开通超级会员")) {
                                // The dialog shows the server's own text; both the
                                // expired-membership and the super-member messages report 100050.
                                Utils.showTip(mContext, temp, "取消", "去开通", new OnItemsClickListener() {
                                    @Override
                                    public void onItemsClick(int tag) {
                                        if (tag == 1) {
                                            Intent intent = new Intent();
                                            intent.setClass(mContext, ChargeActivity.class);
                                            if (mContext instanceof Application) {
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            }
                                            intent.putExtra("index", 1);
                                            mContext.startActivity(intent);
                                        }
                                    }
                                });
                                callback.onPartial("100050", "");
                            } else if (temp.equals("字符包已用尽，请购买字符包") || temp.equals("字符包余额不足，请购买字符包")) {
                                // Quota messages keep the server text as the second argument so
                                // the caller can display it.
                                callback.onPartial("100051", temp);
                            } else if (temp.equals("本月金牌字符已用尽，您可以切换至普通主播或购买字符加量包") || temp.equals("本月金牌字符余额不足，您可以切换至普通主播或购买字符加量包")) {
                                callback.onPartial("100055", temp);
                            } else {
                                callback.onSuccess(temp);
                            }

                        } catch (Exception e) {
                            // Any exception here, such as a failed Activity cast, ends as
                            // onPartial("500") carrying the raw reply.
                            callback.onPartial("500", temp);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void progress(float progress) {
                    }

                    @Override
                    public void fail(int errorCode) {
                        if (retryCount < maxRetries) {
                            sendVipRequest(mContext, url_code, content, retryCount + 1, callback);
                        } else {
                            callback.onPartial(errorCode + "", "数据获取失败");
                        }
                    }
                });
    }

    /**
     * Code flavour against the secondary URL, judged by a "code" field equal to "200"; on failure
     * the whole raw body goes back as the message, so callers parse it themselves.
     */
    public static void sendCodeRequest(Context mContext, String url_code, String content,
                                       int retryCount, ResultCallback callback) {
        if (!Utils.isHasNet(mContext)) {
            callback.onFailed("没有网络,请联网");
            return;
        }

        new NetClient.Builder()
                .baseUrl(NetClient.INSTANCE.getSecondaryUrl(mContext))
                .extra("")
                .code(url_code)
                .content(content)
                .request(6, new NetClient.Callback() {
                    @Override
                    public void success(String temp) {
                        try {
                            JSONObject jsonObject = new JSONObject(temp);
                            if (jsonObject.getString("code").equals("200")) {
                                callback.onSuccess(temp);
                            } else {
                                callback.onFailed(temp);
                            }
                        } catch (JSONException e) {
                            // A non-JSON body or a missing "code" field gives onFailed("") without
                            // retrying.
                            callback.onFailed("");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void progress(float progress) {
                    }

                    @Override
                    public void fail(int errorCode) {
                        if (retryCount < maxRetries) {
                            sendCodeRequest(mContext, url_code, content, retryCount + 1, callback);
                        } else {
                            callback.onFailed(errorCode + "");
                        }
                    }
                });
    }

    /**
     * This starts a status request at retryCount 0, so it still retries up to maxRetries times on
     * transport failure.
     */
    public static void sendStatusRequestOnce(Context mContext, String url_code, String content,
                                             ResultCallback callback) {
        sendStatusRequest(mContext, url_code, content, 0, callback);
    }

    /** sendServiceRequest from its first attempt. */
    public static void sendServiceRequest(Context mContext, String url_code, String content, ResultCallback callback) {
        sendServiceRequest(mContext, url_code, content, 0, callback);
    }

    /** A status request (e.g. 1092, the one-click phone number) from its first attempt. */
    public static void request(Context mContext, String url_code, String content, ResultCallback callback) {
        // Goes through sendStatusRequest, so it uses the secondary URL and the status "0" check,
        // with the full retry budget.
        sendStatusRequestOnce(mContext, url_code, content, callback);
    }
}
