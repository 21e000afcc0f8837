/*
 * Tests writing features: a template form, one-tap writing, the streamed result screen, the
 * sensitive-word check and the H5 page's JS bridge. oneTap builds CreateActivity from the intent
 * that CreaterTest.tapTemplate returns for the one-tap template, types the request and taps
 * create. result() waits for the next started activity and builds ResultShowActivity from it.
 * Expected streamed text comes from WritingStreams.textFor with the same request code and content,
 * so each check compares the screen against it exactly. pump is public and is reused by
 * PhotoTextTest.
 */
package com.mg.aidhzj.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.mg.aidhzj.LocalServer;
import com.mg.aidhzj.R;
import com.mg.aidhzj.activity.HomeActivity;
import com.mg.aidhzj.activity.creater.CreaterActivity;
import com.mg.aidhzj.activity.mine.ChargeActivity;
import com.mg.aidhzj.activity.mine.LoginActivity;
import com.mg.aidhzj.cloud.AdManager;
import com.mg.aidhzj.fragment.CreaterTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.AppServer;
import server.WritingStreams;

/** C2-C5: the template form, one-tap writing, the streamed result screen and the word check. */
@RunWith(RobolectricTestRunner.class)
public class WritingTest {
    /** Runs the main looper, its clock included, until the condition holds (10 s at most). */
    public static void pump(BooleanSupplier done) {
        // A wall-clock deadline of 10000 ms. Each round advances the main looper by 50 ms, running
        // any tasks that fall due, and then tests the condition. A task delayed 120 ms runs in the
        // third round.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return;
            try {
                // Short real sleeps give other threads, such as the local server, time to progress
                // between rounds.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Ends the test when the deadline passes without the condition ever holding.
        fail("timed out");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String tipText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null when there is no dialog or the latest one is hidden, so a pump condition
        // can call equals on a literal before a tip exists.
        return d == null || !d.isShowing() ? null : ((TextView) d.findViewById(R.id.dialog_common_content)).getText().toString();
    }

    /** One-tap writing from the writing tab: types the request and taps "开始创作". */
    static CreateActivity oneTap(HomeActivity home, String request) {
        CreateActivity create = Robolectric.buildActivity(CreateActivity.class, CreaterTest.tapTemplate(home, "一键创作")).setup().get();
        ((EditText) create.findViewById(R.id.m_input_et)).setText(request);
        create.findViewById(R.id.m_create_tv).performClick();
        return create;
    }

    static ResultShowActivity result(Activity from) {
        Intent[] next = new Intent[1];
        // A one-slot array lets the lambda store the intent it found. Robolectric's
        // getNextStartedActivity removes the intent from the queue, so each start is seen once.
        pump(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(ResultShowActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(ResultShowActivity.class, next[0]).setup().get();
    }

    @Test
    public void templateFormSubmitsAndTheResultTypesTheServersText() {
        HomeActivity home = CreaterTest.openWritingTab();
        LocalServer.login(home, "13800000101");
        CreaterActivity2 form = Robolectric.buildActivity(CreaterActivity2.class, CreaterTest.tapTemplate(home, "小红书文案")).setup().get();
        form.findViewById(R.id.m_create_tv).performClick();
        // Submitting the empty form only shows the input toast.
        pump(() -> "请输入你想输入的内容！".equals(ShadowToast.getTextOfLatestToast()));

        LinearLayout rows = form.findViewById(R.id.layout);
        ((EditText) rows.getChildAt(0).findViewById(R.id.m_input_et)).setText("春季护肤");
        // Four characters have been typed out of a 50-character limit.
        assertEquals("4/50", ((TextView) rows.getChildAt(0).findViewById(R.id.m_size_tv)).getText().toString());
        ((GridView) rows.getChildAt(1).findViewById(R.id.m_table_gv)).performItemClick(null, 2, 2);
        form.findViewById(R.id.m_create_tv).performClick();
        ResultShowActivity show = result(form);
        // The result screen receives the template's request code "1038" as "key".
        assertEquals("1038", show.getIntent().getStringExtra("key"));

        // The expected text for "1038" with empty content and the form values as a JSON array: the
        // typed topic, then the chosen chip.
        String expected = WritingStreams.textFor("1038", "", new JSONArray(java.util.Arrays.asList("春季护肤", "温馨")));
        pump(() -> expected.equals(text(show, R.id.m_result_tv)));
        // The size label is the length of the text followed by "字".
        assertEquals(expected.length() + "字", text(show, R.id.result_size_tv));
    }

    @Test
    public void oneTapWritingChecksTheRequestThenStreams() {
        AppServer server = LocalServer.start();
        HomeActivity home = CreaterTest.openWritingTab();
        CreateActivity create = oneTap(home, "写一篇关于春天的文章");
        // With no login, one-tap writing opens the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());

        LocalServer.login(home, "13800000102");
        // Keeps this empty-request screen in create for the clear-text check at the end of the
        // test.
        create = oneTap(home, "");
        pump(() -> "请输入您的文章需求!".equals(ShadowToast.getTextOfLatestToast()));
        CreateActivity flagged = oneTap(home, "写一篇关于赌博的文章");
        // A flagged request shows the sensitive-word tip and starts no result screen.
        pump(() -> "检测到敏感词，请重新输入!".equals(tipText()));
        assertNull(shadowOf(flagged).getNextStartedActivity());

        ResultShowActivity show = result(oneTap(home, "春天"));
        String expected = WritingStreams.textFor("1012", "春天", null);
        pump(() -> expected.equals(text(show, R.id.m_result_tv)));
        // The server got the typed text as "content" under code "1012".
        assertEquals("春天", server.last("1012").param.getString("content"));

        ((EditText) create.findViewById(R.id.m_input_et)).setText("要清空的");
        create.findViewById(R.id.m_delete_ll).performClick();
        // Clearing asks for confirmation first. The right button of that dialog empties the field.
        pump(() -> "是否要清空文本？".equals(tipText()));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_rigth).performClick();
        assertEquals("", text(create, R.id.m_input_et));
    }

    @Test
    public void resultScreenCopiesShowsAdAndHandlesRefusals() {
        AppServer server = LocalServer.start();
        HomeActivity home = CreaterTest.openWritingTab();
        String uid = LocalServer.login(home, "13800000103");
        // A baseline for the ad shows. The first result has to raise it by exactly one.
        int ads = AdManager.getInstance(home).shows;
        ResultShowActivity show = result(oneTap(home, "秋天"));
        String expected = WritingStreams.textFor("1012", "秋天", null);
        pump(() -> expected.equals(text(show, R.id.m_result_tv)) && AdManager.getInstance(home).shows == ads + 1);
        show.findViewById(R.id.m_copy).performClick();
        ClipboardManager cm = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(expected, cm.getPrimaryClip().getItemAt(0).getText().toString());

        // a flagged word in a template: the server refuses and the words are marked
        CreaterActivity2 form = Robolectric.buildActivity(CreaterActivity2.class, CreaterTest.tapTemplate(home, "故事续写")).setup().get();
        ((EditText) ((LinearLayout) form.findViewById(R.id.layout)).getChildAt(0).findViewById(R.id.m_input_et)).setText("从前有人去赌博");
        form.findViewById(R.id.m_create_tv).performClick();
        ResultShowActivity marked = result(form);
        // The refused template shows text ending with the flagged word, with exactly one colour
        // span. getSpans over 0 to 999 covers any text up to 999 characters.
        pump(() -> text(marked, R.id.m_result_tv).endsWith("赌博")
                && ((Spanned) ((TextView) marked.findViewById(R.id.m_result_tv)).getText()).getSpans(0, 999, ForegroundColorSpan.class).length == 1);

        // the server's count ran out: the charge screen opens
        server.users.get(uid).freeNum = 0;
        ResultShowActivity used = result(oneTap(home, "冬天"));
        pump(() -> "次数已用完".equals(text(used, R.id.m_result_tv)));
        assertEquals(ChargeActivity.class.getName(), shadowOf(used).getNextStartedActivity().getComponent().getClassName());

        // a banned user (406): the stream is dropped and nothing is typed
        String other = LocalServer.login(home, "13800000104");
        // For a banned user, the wait ends once the server has the request and the field has
        // stopped streaming. The field has to stay empty.
        server.users.get(other).banned = true;
        ResultShowActivity banned = result(oneTap(home, "春雨"));
        pump(() -> server.last("1012").param.getString("content").equals("春雨")
                && !((com.mg.aidhzj.widget.StreamEditText) banned.findViewById(R.id.m_result_tv)).isSend());
        assertEquals("", text(banned, R.id.m_result_tv));

        // the user is unknown to the server: the login screen opens
        server.users.remove(other);
        ResultShowActivity unknown = result(oneTap(home, "夏天"));
        Intent[] next = new Intent[1];
        pump(() -> (next[0] = shadowOf(unknown).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("", text(unknown, R.id.m_result_tv));
    }

    @Test
    public void checkWordsMarksFlaggedWordsAndTheH5PageBridge() {
        LocalServer.start();
        CheckWordsActivity check = Robolectric.buildActivity(CheckWordsActivity.class).setup().get();
        ((EditText) check.findViewById(R.id.m_input_et)).setText("这里有赌博和诈骗");
        // Eight characters typed out of 200.
        assertEquals("8/200", text(check, R.id.m_size_tv));
        check.findViewById(R.id.m_check_tv).performClick();
        // The tip lists both flagged words, comma-separated, and each gets its own colour span in
        // the input.
        pump(() -> "检测到敏感词：赌博,诈骗".equals(tipText()));
        Spanned marked = ((EditText) check.findViewById(R.id.m_input_et)).getText();
        assertEquals(2, marked.getSpans(0, marked.length(), ForegroundColorSpan.class).length);

        // The H5 screen takes its title and page URL as extras.
        Intent page = new Intent(check, CreaterActivity.class).putExtra("title", "创作").putExtra("url", "http://127.0.0.1/h5");
        CreaterActivity h5 = Robolectric.buildActivity(CreaterActivity.class, page).setup().get();
        ShadowWebView web = shadowOf((android.webkit.WebView) h5.findViewById(R.id.webView));
        // Nobody is logged in here, so the bridge reports non-VIP by loading h5Vip(false).
        h5.new JsBridge().checkIsVip();
        pump(() -> "javascript:h5Vip(false)".equals(web.getLastLoadedUrl()));
        // The checked text is clean, so the bridge answers with getAixzContent and the same id, 7.
        h5.new JsBridge().checkWords("春天来了", 7);
        pump(() -> "javascript:getAixzContent(7)".equals(web.getLastLoadedUrl()));
        // Asking for user info with nobody logged in opens the login screen.
        h5.new JsBridge().getUserInfo();
        assertTrue(shadowOf(h5).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
    }
}
