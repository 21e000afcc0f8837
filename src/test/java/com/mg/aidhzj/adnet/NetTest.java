/*
 * Calls the network requesters directly, with a bare Activity as context, for SMS codes, login,
 * status requests, feedback, links, chat and images, all against a fresh AppServer. Heard records
 * what a callback received so the test can await it from its own thread. Checks cover the replies,
 * what the server stored or refused, and how UserSession writes its file and reads it back after
 * its static fields are cleared. Replies are parsed after stripping the "ok:" or "fail:" prefix
 * that Heard adds.
 */
package com.mg.aidhzj.adnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mg.aidhzj.AppState;
import com.mg.aidhzj.BaseApplication;
import com.mg.aidhzj.LocalServer;
import com.mg.aidhzj.cloud.BanManager;
import com.mg.aidhzj.cloud.ChargeQuota;
import com.mg.aidhzj.dialog.NoticeDialog;
import com.mg.aidhzj.listener.ResultCallback;
import com.mg.aidhzj.user.UserSession;
import com.mg.aidhzj.utils.CommonConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class NetTest {
    AppServer server;
    Activity activity;

    /** What a callback heard: "ok:" + reply or "fail:" + message. */
    static class Heard implements ResultCallback {
        /**
         * volatile, because the callback may run on another thread while await polls from the test
         * thread.
         */
        volatile String value;

        @Override
        public void onSuccess(String result) { value = "ok:" + result; }

        @Override
        public void onFailed(String message) { value = "fail:" + message; }

        String await() {
            // Blocks only until the first callback; a later one can still change value afterwards.
            LocalServer.await(() -> value != null);
            return value;
        }
    }

    @Before
    public void setUp() {
        server = LocalServer.start();
        // A plain Activity is enough: the requesters need only a context, and it can record
        // started intents.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void smsCodeRoundTripAndLoginSavesEncryptedSession() throws Exception {
        Heard bad = new Heard();
        new SmsCodeRequester(activity).requestSmsCode(bad, "12345");
        // "12345" is refused locally as a badly formed number.
        assertEquals("fail:手机号码格式错误", bad.await());
        // Moving 850 ms past the failed request keeps the next one out of the 800 ms window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(850)); // a second tap within 800 ms is ignored

        Heard sms = new Heard();
        new SmsCodeRequester(activity).requestSmsCode(sms, "13800000001");
        // The reply says only that the code was sent; the test reads the code itself from
        // server.smsCodes.
        assertEquals("ok:发送成功", sms.await()); // the code reaches the phone only, never the app
        String code = server.smsCodes.get("13800000001");

        // A one-element array, because the anonymous callback cannot assign a local variable.
        String[] result = new String[1];
        AuthRequester.AuthCallback cb = new AuthRequester.AuthCallback() {
            public void onSuccess(String m) { result[0] = "ok:" + m; }
            public void onFailed(String e) { result[0] = "fail:" + e; }
        };
        // "000000" is not the issued code, so the login is refused and no session is created.
        new AuthRequester(activity).authenticate(cb, "SMS", "13800000001", "000000", "", "2", "", "13800000001", "", "", "", "");
        LocalServer.await(() -> result[0] != null);
        assertEquals("fail:验证码错误", result[0]);
        assertFalse(UserSession.getInstance().isLoggedIn());

        result[0] = null;
        new AuthRequester(activity).authenticate(cb, "SMS", "13800000001", code, "", "2", "", "13800000001", "", "", "", "");
        LocalServer.await(() -> result[0] != null);
        assertEquals("ok:登录成功", result[0]);
        String id = UserSession.userId;
        assertTrue(server.users.containsKey(id));
        // A newly created account is marked as a first login.
        assertTrue(UserSession.getInstance(activity).isFirstLogin);

        // The file holds no readable account data; a fresh session reads it back.
        File file = new File(BaseApplication.getInstance().getFilesDir().getAbsolutePath() + UserSession.getUserFileName());
        // ISO-8859-1 maps every byte to one char, so any file content decodes, and the id is
        // checked not to appear in plain text.
        assertFalse(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").contains(id));
        // Clearing the static id and sid, then calling isLoggedIn, makes the next getInstance read
        // the file again.
        UserSession.userId = "";
        UserSession.sid = "";
        UserSession.getInstance().isLoggedIn();
        assertTrue(UserSession.getInstance().isLoggedIn());
        assertEquals(id, UserSession.userId);
        assertEquals("13800000001", UserSession.getInstance().telephone);
    }

    @Test
    public void sessionFileIsReadBackAfterARestartAndAnUpgrade() throws Exception {
        // An id set with no one logged in is saved and read back through getUserIdOrUnicornId.
        UserSession.getInstance(activity).setUnicornId("qy1");
        UserSession.getInstance().isLoggedIn(); // no user: the next getInstance reads the file again
        UserSession.getInstance().save();
        UserSession.getInstance().isLoggedIn();
        assertEquals("qy1", UserSession.getInstance().getUserIdOrUnicornId());

        String id = LocalServer.login(activity, "13800000005");
        UserSession.userId = "";
        UserSession.sid = "";
        UserSession.getInstance().isLoggedIn();
        assertTrue(UserSession.getInstance(activity).isLoggedIn());
        assertEquals(id, UserSession.userId);

        // an upgrade finds the session file in the old config folder
        File file = new File(BaseApplication.getInstance().getFilesDir().getAbsolutePath() + UserSession.getUserFileName());
        // Moving the file to CommonConfig.getConfPath() + "user" puts it where an older install
        // would have left it.
        assertTrue(file.renameTo(new File(CommonConfig.getConfPath() + "user")));
        UserSession.userId = "";
        UserSession.sid = "";
        UserSession.getInstance().isLoggedIn();
        assertTrue(UserSession.getInstance(activity).isLoggedIn());
        assertEquals(id, UserSession.userId);
        // After the reload, the session is back in the files directory at the current path.
        assertTrue(file.exists());
    }

    @Test
    public void statusServiceAndCodeRequestsReachTheirCallbacks() {
        LocalServer.login(activity, "13800000002");
        Heard products = new Heard();
        ApiRequester.sendStatusRequestOnce(activity, "1041", "", products);
        // substring(3) drops "ok:"; the product reply lists three plans.
        assertEquals(3, JSON.parseObject(products.await().substring(3)).getJSONArray("product").size());

        // A handler that throws makes every "1999" request fail on the server side.
        server.on("1999", r -> { throw new IllegalStateException("down"); });
        Heard down = new Heard();
        ApiRequester.sendStatusRequestOnce(activity, "1999", "", down);
        assertEquals("fail:数据获取失败", down.await());
        // The requester tries six times in all before reporting "数据获取失败".
        assertEquals(6, server.received.stream().filter(r -> "1999".equals(r.code)).count());

        Heard feedback = new Heard();
        new FeedbackClient(activity).submitFeedback("标题", "1", "内容", "qq", "", feedback);
        assertEquals("ok:提交成功", feedback.await());
        assertEquals("内容", server.users.get(UserSession.userId).feedback.get(0).getString("advice"));
        Map<String, Object> invoice = new HashMap<>();
        invoice.put("bill_id", "nope");
        Heard refused = new Heard();
        // An unknown bill_id is refused by the server with "账单不存在".
        new FeedbackClient(activity).applyForInvoice(new HashMap<>(invoice), refused);
        assertEquals("fail:账单不存在", refused.await());

        Heard link = new Heard();
        // Only the link inside the text is used; the reply's url points into the server's /files/
        // area.
        new UrlRequester(activity).fetchUrl("看看 https://v.example/abc", link);
        String url = JSON.parseObject(link.await().substring(3)).getJSONObject("data").getString("url");
        assertTrue(url.startsWith(server.url() + "/files/"));
        Heard noLink = new Heard();
        new UrlRequester(activity).fetchUrl("no link", noLink);
        // substring(5) drops "fail:"; text with no link comes back as a failure with code "400".
        assertEquals("400", JSON.parseObject(noLink.await().substring(5)).getString("code"));
    }

    @Test
    public void chatRequestIsChargedRefusedWhenFlaggedAndBanned() {
        Heard loggedOut = new Heard();
        ApiRequester.sendChatMessage(activity, "1009", "{\"content\":\"周报\"}", 0, loggedOut);
        // A logged-out chat fails with an empty message and sends the user to LoginActivity.
        assertEquals("fail:", loggedOut.await());
        assertEquals("com.mg.aidhzj.activity.mine.LoginActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        String id = LocalServer.login(activity, "13800000003");
        // A new account starts with AppServer.FREE_TRIAL uses, both locally and on the server.
        assertEquals(AppServer.FREE_TRIAL, ChargeQuota.getInstance().getCount());
        Heard chat = new Heard();
        ApiRequester.sendChatMessage(activity, "1009", "{\"content\":\"写一份周报\",\"promptId\":\"7\"}", 0, chat);
        JSONObject reply = JSON.parseObject(chat.await().substring(3));
        assertEquals(200, reply.getIntValue("code"));
        assertTrue(reply.getJSONObject("data").getJSONArray("results").getString(0).contains("写一份周报"));
        // The local count drops after the reply, so it is awaited; with FREE_TRIAL uses, one chat
        // leaves FREE_TRIAL − 1.
        LocalServer.await(() -> ChargeQuota.getInstance().getCount() == AppServer.FREE_TRIAL - 1);
        assertEquals(AppServer.FREE_TRIAL - 1, server.users.get(id).freeNum);

        String flagged = "{\"content\":\"赌博技巧\"}";
        Heard bad = new Heard();
        ApiRequester.sendChatMessage(activity, "1009", flagged, 0, bad);
        // The first flagged message reaches the server, and its reply lists illegalTexts.
        assertTrue(bad.await().contains("illegalTexts"));
        Heard again = new Heard();
        int sent = server.received.size();
        // The same flagged text is refused locally: the received count stays the same and no use
        // is charged.
        ApiRequester.sendChatMessage(activity, "1009", flagged, 0, again);
        assertEquals("fail:", again.await());
        assertEquals(sent, server.received.size());
        assertEquals(AppServer.FREE_TRIAL - 1, server.users.get(id).freeNum);

        server.users.get(id).banned = true;
        Heard banned = new Heard();
        ApiRequester.sendChatMessage(activity, "1009", "{\"content\":\"你好\"}", 0, banned);
        assertEquals("fail:", banned.await());
        // A banned user's chat fails, records ban state "1" for the id, sets AppState.isBanned and
        // shows a NoticeDialog.
        assertEquals("1", BanManager.getInstance().getBanInfo(id).state);
        assertTrue(AppState.isBanned);
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeDialog);

        // With the ban lifted and no uses left, the reply arrives as a success whose message is
        // "次数已用完".
        server.users.get(id).freeNum = 0;
        server.users.get(id).banned = false;
        Heard used = new Heard();
        ApiRequester.sendChatMessage(activity, "1009", "{\"content\":\"再写一份\"}", 0, used);
        assertEquals("次数已用完", JSON.parseObject(used.await().substring(3)).getString("message"));
    }

    @Test
    public void aiImageGoesThroughTheEncodedEnvelope() throws Exception {
        String id = LocalServer.login(activity, "13800000004");
        Map<String, String> param = new HashMap<>();
        param.put("prompt", "海边的日落");
        param.put("styles", "401");
        param.put("resolution", "768:1024");
        Heard image = new Heard();
        new ChatApiClient().requestAiImage(param, image);
        JSONObject reply = JSON.parseObject(image.await().substring(3));
        assertEquals(200, reply.getIntValue("code"));
        // The results URL, once the /files/ prefix is removed, is the key of a file the server
        // stored.
        assertNotNull(server.files.get(reply.getJSONObject("data").getString("results").replace(server.url() + "/files/", "")));
        AppServer.Req req = server.last("1013");
        assertEquals("海边的日落", req.param.getString("prompt"));
        // The server finds the prompt in param and the user id in base, though the body was not
        // sent as plain JSON.
        assertEquals(id, req.base.getString("userid"));
        // The raw body does not start with '{', so it is not a bare JSON object.
        assertNotEquals('{', req.body.charAt(0));

        Heard free = new Heard();
        new ChatApiClient().requestFreeTimes(free);
        // The free-times reply for this account carries "0" as its result.
        assertEquals("0", JSON.parseObject(free.await().substring(3)).getJSONObject("data").getString("results"));
    }
}
