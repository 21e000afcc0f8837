/*
 * Drives HomeActivity's mine tab and the account screens it leads to under Robolectric, with a
 * fresh AppServer from LocalServer.start() before each test. Each test opens the tab through
 * openMine, follows each started intent with next() to build the following activity, and checks
 * both the views and what the server recorded in smsCodes, users and received. Main-looper work is
 * flushed with idle() after each click. later() moves the clock past delayed refreshes and the SMS
 * throttle. Replies that come back on background threads are waited for with LocalServer.await.
 * Login state is read from UserSession.
 */
package com.mg.aidhzj.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mg.aidhzj.LocalServer;
import com.mg.aidhzj.R;
import com.mg.aidhzj.activity.HomeActivity;
import com.mg.aidhzj.cloud.BanManager;
import com.mg.aidhzj.cloud.ThreadPoolHolder;
import com.mg.aidhzj.user.UserSession;
import com.mg.aidhzj.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

import server.AppServer;

/** The mine tab of HomeActivity and the account screens it opens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Robolectric's application, used as the context for preferences, permissions, system services
     * and UserSession.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;
    /**
     * Set only by openMine; openLogin and openSettings read the next started intent from it, so
     * openMine has to run before them.
     */
    private HomeActivity home;

    @Before
    public void setUp() {
        // Held so the await lambdas can poll the codes, users and requests this server instance
        // recorded.
        server = LocalServer.start();
        // commit() writes synchronously, so the agreement flag is stored before openMine creates
        // HomeActivity.
        app.getSharedPreferences("home", Context.MODE_PRIVATE).edit().putBoolean("agree_xieyi", true).commit();
    }

    private View openMine() {
        // The "index" extra of 3 pairs with the "tab3" fragment tag looked up below; setup() takes
        // the activity through create, start and resume.
        home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class).putExtra("index", 3)).setup().get();
        // Runs posted main-thread work so the tab fragment is attached and has a view before
        // findFragmentByTag and getView.
        idle();
        return home.getSupportFragmentManager().findFragmentByTag("tab3").getView();
    }

    private static void idle() {
        // Runs every main-looper task that is due now, including tasks posted while it runs,
        // without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Mine reacts to "refresh" events one second later. */
    private static void later() {
        // Two seconds clears both the one-second refresh delay and the 800 ms SMS throttle noted
        // in the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void click(Activity a, int id) {
        // Flushes the looper after the click so dialogs, toasts and started intents exist before
        // the caller inspects them.
        a.findViewById(id).performClick();
        idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Reads the shown text as a String so assertEquals compares content, not CharSequence
     * identity.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent from the queue, so each call sees a new
        // launch; with no launch it returns null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Builds the target with the same intent, so its extras reach the new activity as they
        // would on a device.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private LoginActivity openLogin(View mine) {
        // While no one is logged in, the user-info row sends the user to LoginActivity.
        mine.findViewById(R.id.m_userinfo_ll).performClick();
        idle();
        return next(home, LoginActivity.class);
    }

    @Test
    public void smsLoginNeedsTheCodeSentToThatNumberThenFillsMine() {
        View mine = openMine();
        // A guest sees the log-in prompt, and the ID line is hidden.
        assertEquals("请登录", text(mine, R.id.m_name_tv));
        assertEquals(View.GONE, mine.findViewById(R.id.m_userinfo_tv).getVisibility());

        LoginActivity login = openLogin(mine);
        click(login, R.id.mobile);
        MobileLoginActivity sms = next(login, MobileLoginActivity.class);
        type(sms, R.id.m_phone_et, "13900139000");
        // Without this wait the tap on m_code_tv could fall inside the throttle window and be
        // dropped, and the await would never succeed.
        later(); // SmsCodeRequester drops a request within 800 ms of the last one
        click(sms, R.id.m_code_tv);
        LocalServer.await(() -> server.smsCodes.containsKey("13900139000"));
        // A second number gets its own code; that code is later tried against the first number.
        type(sms, R.id.m_phone_et, "13800138000");
        later();
        click(sms, R.id.m_code_tv);
        LocalServer.await(() -> server.smsCodes.containsKey("13800138000"));
        String code = server.smsCodes.get("13800138000");

        // the code sent to one number does not log in another one
        type(sms, R.id.m_phone_et, "13900139000");
        type(sms, R.id.m_code_et, code);
        click(sms, R.id.m_login_tv);
        // The first login tap only raises the consent dialog; after agreeing, the second tap sends
        // the request.
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.m_agree_tv).performClick();
        idle();
        click(sms, R.id.m_login_tv);
        // The toast is raised after a background reply, so it is awaited rather than asserted
        // straight away.
        LocalServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.getInstance(app).isLoggedIn());

        // The LoginActivity from before is still there; tapping mobile again opens a fresh
        // MobileLoginActivity.
        click(login, R.id.mobile);
        MobileLoginActivity again = next(login, MobileLoginActivity.class);
        // With m_choice_iv tapped first, the login tap reaches the server without a consent dialog
        // in the way.
        click(again, R.id.m_choice_iv);
        type(again, R.id.m_phone_et, "13800138000");
        type(again, R.id.m_code_et, code);
        click(again, R.id.m_login_tv);
        LocalServer.await(() -> again.isFinishing() && UserSession.getInstance(app).isLoggedIn());
        // The mine fragment picks up the login only after its delayed refresh, so the clock is
        // moved before its views are read.
        later();
        String id = UserSession.userId;
        // The name comes from the account the server created; the ID line shows "ID：" followed by
        // the session's userId.
        assertEquals(server.users.get(id).name, text(mine, R.id.m_name_tv));
        assertEquals("ID：" + id, text(mine, R.id.m_userinfo_tv));
        assertEquals("开通会员尊享高级特权", text(mine, R.id.m_viptime_tv));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.m_free_ll).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.m_ban_iv).getVisibility());
    }

    @Test
    public void oneClickLoginNeedsConsentAndTheLineNumber() {
        View mine = openMine();
        LoginActivity login = openLogin(mine);
        click(login, R.id.m_one_login_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.m_agree_tv).performClick();
        idle();
        idle();
        assertEquals("一键登录失败请使用其他登录方式", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.getInstance(app).isLoggedIn());

        // Permission and line number are both set, so the second attempt gets past the local check
        // and reaches the server.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        // The server finds no mobile number behind "12345" and refuses; the await below also
        // requires LoginActivity to finish on that refusal.
        shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("12345"); // the server finds no mobile number
        click(login, R.id.m_one_login_tv);
        LocalServer.await(() -> "认证失败".equals(ShadowToast.getTextOfLatestToast()) && login.isFinishing());

        // The refused attempt finished the first LoginActivity, so a new one is opened from the
        // mine tab.
        LoginActivity again = openLogin(mine);
        click(again, R.id.m_choice_iv);
        shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("13900139000");
        click(again, R.id.m_one_login_tv);
        LocalServer.await(() -> again.isFinishing() && UserSession.getInstance(app).isLoggedIn());
        assertEquals("13900139000", UserSession.getInstance(app).telephone);
        // The account is recorded with authtype "SMS" even though it came through one-click login.
        assertEquals("SMS", server.users.get(UserSession.userId).authtype);
    }

    @Test
    public void wechatLoginNeedsTheAppInstalled() {
        // m_choice_iv is tapped before wx so that the first tap's only visible effect is the
        // not-installed toast.
        LoginActivity login = openLogin(openMine());
        click(login, R.id.m_choice_iv);
        click(login, R.id.wx);
        assertEquals("请先安装微信！", ShadowToast.getTextOfLatestToast());

        // A package named com.tencent.mm, added to the shadow package manager, is enough for the
        // install check to pass.
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wx);
        click(login, R.id.wx);
        LocalServer.await(() -> login.isFinishing() && UserSession.getInstance(app).isLoggedIn());
        // The session records authType "weixin", and its name matches the account the server
        // created.
        assertEquals("weixin", UserSession.getInstance(app).authType);
        assertEquals(server.users.get(UserSession.userId).name, UserSession.getInstance(app).name);
    }

    @Test
    public void profileIsSavedAndAPhoneBoundWithItsCode() {
        // LocalServer.login signs the number in directly and returns the user id the server
        // assigned.
        String id = LocalServer.login(app, "13700137000");
        View mine = openMine();
        // While logged in, the same row opens UserInfoActivity instead of the login screen, with
        // the phone field prefilled.
        mine.findViewById(R.id.m_userinfo_ll).performClick();
        idle();
        UserInfoActivity info = next(home, UserInfoActivity.class);
        assertEquals("13700137000", ((EditText) info.findViewById(R.id.m_phone_et)).getText().toString());
        type(info, R.id.m_username_et, "小明");
        click(info, R.id.m_save_tv);
        // The save is confirmed on the server first, then in the local session.
        LocalServer.await(() -> "小明".equals(server.users.get(id).name));
        assertEquals("小明", UserSession.getInstance(app).name);

        // Tapping the phone field opens BindMobileActivity instead of editing the number in place.
        click(info, R.id.m_phone_et);
        BindMobileActivity bind = next(info, BindMobileActivity.class);
        type(bind, R.id.m_phone_et, "13600136000");
        later();
        click(bind, R.id.m_code_tv);
        LocalServer.await(() -> "验证码已发送!".equals(ShadowToast.getTextOfLatestToast()));
        // "1" cannot match the code the server just stored, so the bind is refused with the
        // wrong-code toast.
        type(bind, R.id.m_code_et, "1");
        click(bind, R.id.m_bind_tv);
        LocalServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(bind, R.id.m_code_et, server.smsCodes.get("13600136000"));
        click(bind, R.id.m_bind_tv);
        // A finished BindMobileActivity marks success; the new number is then checked on the
        // server and in the session.
        LocalServer.await(bind::isFinishing);
        assertEquals("13600136000", server.users.get(id).telephone);
        assertEquals("13600136000", UserSession.getInstance(app).telephone);
    }

    private SetActivity2 openSettings(View mine) {
        ((ListView) mine.findViewById(R.id.m_type_lv)).performItemClick(null, 4, 4);
        idle();
        return next(home, SetActivity2.class);
    }

    @Test
    public void logoutFromSettingsEmptiesMine() {
        LocalServer.login(app, "13500135000");
        View mine = openMine();
        assertEquals("ID：" + UserSession.userId, text(mine, R.id.m_userinfo_tv));
        SetActivity2 set = openSettings(mine);
        // The unregister row is shown to a logged-in user.
        assertEquals(View.VISIBLE, set.findViewById(R.id.m_unregister_ll).getVisibility());
        click(set, R.id.m_out_login_tv);
        // Logout finishes SetActivity2 and clears the session within the click itself, with no
        // server round trip to wait for.
        assertTrue(set.isFinishing());
        assertFalse(UserSession.getInstance(app).isLoggedIn());
        // The mine tab returns to the guest view only after its delayed refresh.
        later();
        assertEquals("请登录", text(mine, R.id.m_name_tv));
        assertEquals(View.GONE, mine.findViewById(R.id.m_userinfo_tv).getVisibility());
    }

    @Test
    public void unregisterDeletesTheAccountAfterConfirming() {
        String id = LocalServer.login(app, "13400134000");
        SetActivity2 set = openSettings(openMine());
        click(set, R.id.m_unregister_ll);
        UnregisterActivity unregister = next(set, UnregisterActivity.class);
        click(unregister, R.id.confirm);
        // The right-hand button of the common dialog confirms; only after that is the account
        // removed on the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_rigth).performClick();
        LocalServer.await(unregister::isFinishing);
        assertFalse(server.users.containsKey(id));
        assertEquals("注销成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.getInstance(app).isLoggedIn());
    }

    @Test
    public void bannedUserSeesTheMarkCopiesTheIdAndRefreshLiftsIt() {
        String id = LocalServer.login(app, "13300133000");
        // Marks the id as banned locally before the tab is built, so the ban mark shows straight
        // away.
        BanManager.getInstance().handleBanned(null, id);
        View mine = openMine();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.m_ban_iv).getVisibility());

        // BanActivity is built on its own; tapping its first row copies the banned id to the
        // clipboard.
        BanActivity bans = Robolectric.buildActivity(BanActivity.class).setup().get();
        RecyclerView list = bans.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ClipboardManager clip = app.getSystemService(ClipboardManager.class);
        assertEquals(id, clip.getPrimaryClip().getItemAt(0).getText().toString());

        mine.findViewById(R.id.m_details_tv).performClick();
        idle();
        // The refresh link's text changes to "已刷新(" at once, before any reply comes back.
        assertTrue(text(mine, R.id.m_details_tv).startsWith("已刷新("));
        // The server still knows the id and lists no ban for it, so the reply clears the local ban
        // info.
        LocalServer.await(() -> BanManager.getInstance().getBanInfo(id) == null);
        assertNull(BanManager.getInstance().getBanInfo(id));

        // a reply that lists no user (the server no longer knows the id) changes nothing
        server.users.clear();
        // Requests already recorded are skipped below, so only the "1062" sent by this second tap
        // counts.
        int asked = server.received.size();
        mine.findViewById(R.id.m_details_tv).performClick();
        ThreadPoolExecutor requests = (ThreadPoolExecutor) ThreadPoolHolder.getExecutor();
        // Waits for the new "1062" request and for the request pool to go idle, so the reply has
        // been handled before the view is checked.
        LocalServer.await(() -> server.received.stream().skip(asked).anyMatch(r -> "1062".equals(r.code)) && requests.getActiveCount() == 0);
        // Runs any UI updates the reply handler posted, so the assertion sees their result.
        idle();
        assertTrue(text(mine, R.id.m_details_tv).startsWith("已刷新("));
    }
}
