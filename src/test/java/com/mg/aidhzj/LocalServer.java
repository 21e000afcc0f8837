package com.mg.aidhzj;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.mg.aidhzj.adnet.AuthRequester;
import com.mg.aidhzj.cloud.ChargeQuota;
import com.mg.aidhzj.user.UserSession;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import server.AppServer;

/**
 * Test helper: the stand-in server on 127.0.0.1 (a free port, one per test JVM), the app pointed at
 * it, waiting for replies, and a logged-in user.
 */
public class LocalServer {
    private static AppServer server;

    /** Starts the server once, points the app at it, and forgets earlier users and the app's session. */
    public static AppServer start() {
        try {
            if (server == null) server = new AppServer(0);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        AppConfig.server = server.url();
        server.users.clear();
        server.smsCodes.clear();
        server.received.clear();
        UserSession.userId = "";
        UserSession.sid = "";
        UserSession.getInstance().isLoggedIn();
        AppState.isBanned = false;
        AppState.needCheckBan = false;
        return server;
    }

    /** Runs the main looper until the condition holds (30 s at most). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** Logs in by phone and SMS code (the code set on the server), as the app does; returns the user id. */
    public static String login(Context context, String phone) {
        server.smsCodes.put(phone, "246810");
        AtomicReference<String> done = new AtomicReference<>();
        new AuthRequester(context).authenticate(new AuthRequester.AuthCallback() {
            @Override
            public void onSuccess(String message) {
                done.set(message);
            }

            @Override
            public void onFailed(String error) {
                done.set("failed: " + error);
            }
        }, "SMS", phone, "246810", "", "2", "", phone, "", "", "", "");
        await(() -> done.get() != null);
        if (!"登录成功".equals(done.get())) fail(done.get());
        String id = UserSession.userId;
        await(() -> ChargeQuota.getInstance().getCount() == server.users.get(id).freeNum);
        return id;
    }
}
