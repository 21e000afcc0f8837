/*
 * Robolectric tests cover the home tab's chat in HomeActivity against a local server and the
 * ChatSocket connection. Each test clears the chat_data preferences, logs in when it needs to, and
 * opens the screen through open(), which destroys any previous instance so that only one screen
 * owns the socket. Questions are sent with ask(), which spaces sends apart on the looper clock.
 * Answers arrive off the main thread, so waitFor polls, advancing simulated time while sleeping in
 * real time, until a condition holds or 15 s pass. The static helpers are reused by AssistantTest.
 */
package com.mg.aidhzj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mg.aidhzj.LocalServer;
import com.mg.aidhzj.R;
import com.mg.aidhzj.activity.HomeActivity;
import com.mg.aidhzj.activity.mine.ChargeActivity;
import com.mg.aidhzj.adnet.ChatSocket;
import com.mg.aidhzj.cloud.ChargeQuota;
import com.mg.aidhzj.utils.CommonSetting;
import com.mg.aidhzj.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.AppServer;

/** The home tab's chat (H1-H8), through HomeActivity with the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeChatTest {
    AppServer server;
    HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        CommonSetting.instance().setVipStatus("0");
        chatData().edit().clear().commit();
    }

    /**
     * Each round advances the main looper 50 ms of simulated time and sleeps 2 ms of real time so
     * that server and socket threads can deliver. The deadline is measured in real time, and
     * reaching it throws an AssertionError.
     */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static SharedPreferences chatData() {
        // The home chat is saved under the key "chat"; assistant chats use their titles in the
        // same file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("chat_data", Context.MODE_PRIVATE);
    }

    /**
     * Kept across open() calls so that the earlier screen is torn down before a new one is built,
     * and so that tearDown can destroy the last one.
     */
    ActivityController<HomeActivity> controller;

    void open() {
        if (controller != null) controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        idle(300);
    }

    @After
    public void tearDown() {
        idle(10);
        ChatSocket.getInstance().closeConnection();
        if (controller != null) controller.pause().stop().destroy();
    }

    <V extends View> V v(int id) {
        return activity.findViewById(id);
    }

    HomeFragment fragment() {
        // The home chat fragment is found by the tag "tab0".
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("tab0");
    }

    RecyclerView list() {
        return v(R.id.recycler_view);
    }

    String rowText(int pos) {
        return ((TextView) list().findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.content_tv)).getText().toString();
    }

    void ask(String q) {
        // Advancing 2.1 s first lets delayed work from earlier steps run. The 10 ms after the tap
        // lets the send handler post.
        idle(2100);
        ((TextView) v(R.id.m_input_et)).setText(q);
        v(R.id.m_send_iv).performClick();
        idle(10);
    }

    void answered(String q) {
        String answer = AppServer.answerFor(q);
        // The answer counts as done when the saved history holds its last six characters, which
        // are written only after the typing finishes.
        waitFor(() -> chatData().getString("chat", "[]").contains(answer.substring(answer.length() - 6)));
    }

    String dialogText(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * H1 + H6: a typed question is streamed, typed into the last row and saved; reopening restores
     * it, and so does a view made again for the same fragment. Equal pieces in a row are all typed.
     */
    @Test
    public void askIsAnsweredTypedSavedAndRestored() {
        // Logging in before open() means the screen starts with a session.
        String id = LocalServer.login(RuntimeEnvironment.getApplication(), "13800000001");
        open();
        ask("什么是暗物质");
        answered("什么是暗物质");
        assertEquals("什么是暗物质", server.last("1011").param.getString("question"));
        assertEquals("什么是暗物质", rowText(0));
        assertEquals(AppServer.answerFor("什么是暗物质"), rowText(1));
        // One answered question uses one free use on the server, and the stop button is hidden
        // once typing ends.
        assertEquals(AppServer.FREE_TRIAL - 1, server.users.get(id).freeNum);
        assertEquals(View.GONE, v(R.id.tv_stop_answer).getVisibility());

        open();
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals(AppServer.answerFor("什么是暗物质"), rowText(1));

        HomeFragment f = fragment();
        activity.getSupportFragmentManager().beginTransaction().remove(f).commit();
        // Re-adding the same fragment rebuilds its view from saved state, and the rows must not be
        // appended twice.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.home_content_fl, f, "tab0").commit();
        assertEquals(2, list().getAdapter().getItemCount());

        String same = "哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈";
        ask(same);
        // All 15 characters are the same, so the streamed pieces may be equal in a row. Waiting
        // until nothing is requesting or typing, then comparing the whole row, checks that none of
        // them were dropped.
        waitFor(() -> !f.requesting && !f.chatAdapter.isTyping());
        assertEquals(AppServer.answerFor(same), rowText(3));
    }

    /** H2: an example is asked by tapping it; "换一换" cycles the question sets and comes back. */
    @Test
    public void examplesAskAndCycle() {
        LocalServer.login(RuntimeEnvironment.getApplication(), "13800000002");
        open();
        ListView examples = v(R.id.m_example_lv);
        // Each tap moves to the next question set, checked by its first entry. The last entry
        // keeps its trailing space as the app stores it.
        for (String first : new String[]{"什么是暗物质", "写一封感谢信", "写一首关于星星的诗", "写一首关于花和诗的爱情 "}) {
            v(R.id.m_refresh_tv).performClick();
            idle(10);
            assertEquals(first, examples.getAdapter().getItem(0));
        }
        idle(2100);
        // After the fourth tap, position 2 of the shown set is 冰糖雪梨的做法, and tapping it asks that
        // question.
        examples.performItemClick(examples.getChildAt(2), 2, 2);
        answered("冰糖雪梨的做法");
        assertEquals("冰糖雪梨的做法", server.last("1011").param.getString("question"));
    }

    /** H3 + H5: stopping ends the typing at once and frees the chat; a deleted row is saved away. */
    @Test
    public void stopWhileTypingThenDeleteRow() {
        LocalServer.login(RuntimeEnvironment.getApplication(), "13800000003");
        open();
        ask("回锅肉的做法");
        // Stop is tapped only after the answer row shows more than three characters, so part of
        // the answer is already typed.
        waitFor(() -> v(R.id.tv_stop_answer).getVisibility() == View.VISIBLE && rowText(1).length() > 3);
        v(R.id.tv_stop_answer).performClick();
        idle(1000);
        String shown = rowText(1);
        idle(3000);
        // The row text stays the same three seconds later, so typing stopped at once and the shown
        // answer is shorter than the full one.
        assertEquals(shown, rowText(1));
        assertTrue(shown.length() < AppServer.answerFor("回锅肉的做法").length());
        assertEquals(View.GONE, v(R.id.tv_stop_answer).getVisibility());
        assertFalse(fragment().requesting || fragment().chatAdapter.isTyping());

        ask("酸菜鱼的做法");
        answered("酸菜鱼的做法");
        assertEquals(4, list().getAdapter().getItemCount());
        list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.del_tv).performClick();
        assertEquals(3, list().getAdapter().getItemCount());
        // The closing quote checks for the deleted question as a whole saved value, while the
        // later question stays saved.
        assertFalse(chatData().getString("chat", "").contains("回锅肉的做法\""));
        assertTrue(chatData().getString("chat", "").contains("酸菜鱼的做法"));
    }

    /** H4: reset is refused while an answer is awaited; it asks first; "重置" empties the chat and its history. */
    @Test
    public void resetAfterConfirming() {
        LocalServer.login(RuntimeEnvironment.getApplication(), "13800000004");
        open();
        ask("糖醋里脊的做法");
        v(R.id.m_right_tv).performClick();
        // While an answer is awaited, reset only shows a toast and no dialog.
        assertEquals("请等待当前对话完成...", ShadowToast.getTextOfLatestToast());
        answered("糖醋里脊的做法");
        v(R.id.m_right_tv).performClick();
        assertEquals("是否要重置？", dialogText(R.id.title));
        ShadowDialog.getLatestDialog().findViewById(R.id.negative).performClick();
        // Pressing negative keeps both rows, and positive empties the list and saves "[]".
        assertEquals(2, list().getAdapter().getItemCount());
        v(R.id.m_right_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals("[]", chatData().getString("chat", null));
    }

    /** H7 + H8: empty input, not logged in, a request running, no free uses; the VIP icon. */
    @Test
    public void refusalsAndVipIcon() {
        open();
        // Blank input, here only spaces, is refused with a toast before the login check.
        ask("   ");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ask("你好");
        assertEquals("您尚未登录，请先登录!", dialogText(R.id.dialog_common_content));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_rigth).performClick();
        assertEquals("com.mg.aidhzj.activity.mine.LoginActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Without login, confirming the dialog opens LoginActivity and no row is added.
        assertEquals(0, list().getAdapter().getItemCount());

        String id = LocalServer.login(RuntimeEnvironment.getApplication(), "13800000005");
        ask("你好");
        // A second question while the first request runs is refused with a toast.
        ask("再问一个");
        assertEquals("思考中，请稍后重试", ShadowToast.getTextOfLatestToast());
        answered("你好");
        assertEquals(2, list().getAdapter().getItemCount());

        // A changed sid on the server makes the next request fail as not logged in. The test waits
        // for a new dialog by count, and the question is not saved.
        server.users.get(id).sid = "expired";
        int dialogs = ShadowDialog.getShownDialogs().size();
        ask("会话过期了吗");
        waitFor(() -> ShadowDialog.getShownDialogs().size() > dialogs);
        assertEquals("您尚未登录，请先登录!", dialogText(R.id.dialog_common_content));
        assertFalse(chatData().getString("chat", "").contains("会话过期了吗"));

        server.users.get(id).freeNum = 0;
        // With no free uses on either side, the question is refused locally, ChargeActivity opens,
        // and the row count stays the same.
        ChargeQuota.getInstance().setCount(0);
        int rows = list().getAdapter().getItemCount();
        ask("还有次数吗");
        assertEquals(activity.getString(R.string.trial_procedure), ShadowToast.getTextOfLatestToast());
        assertEquals(ChargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(rows, list().getAdapter().getItemCount());

        v(R.id.m_vip_iv).performClick();
        assertEquals(ChargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
