/*
 * Robolectric tests drive the AI drawing screen against a local server that is started before each
 * test. Small helpers open the screen, look up views and list rows, and click; after each step
 * they drain the main looper so that posted UI work has run before the assertions. The tests cover
 * composing a prompt, generating with its login, empty-prompt, quota and ban gates, leaving the
 * screen mid-request, and the VIP daily count. VIP status is reset to "0" both before and after
 * each test, because the setting is a singleton shared across tests.
 */
package com.mg.aidhzj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mg.aidhzj.AppState;
import com.mg.aidhzj.LocalServer;
import com.mg.aidhzj.R;
import com.mg.aidhzj.activity.home.AIDrawActivity;
import com.mg.aidhzj.activity.home.AIDrawResultActivity;
import com.mg.aidhzj.cloud.ChargeQuota;
import com.mg.aidhzj.dialog.NoticeDialog;
import com.mg.aidhzj.utils.CommonSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class AiDrawTest {
    /**
     * Returned by LocalServer.start(); tests read recorded requests through last(code) and change
     * account state through its users map.
     */
    AppServer server;
    /**
     * Assigned by open() or directly by a test; v() and row() always read from the instance that
     * was assigned last.
     */
    AIDrawActivity activity;

    @Before
    public void setUp() {
        server = LocalServer.start();
        CommonSetting.instance().setVipStatus("0");
    }

    @After
    public void tearDown() {
        CommonSetting.instance().setVipStatus("0");
    }

    private void open() {
        // setup() takes the activity through create, start and resume, and idling lets the lists
        // bind before any row is looked up.
        activity = Robolectric.buildActivity(AIDrawActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The generic return type lets callers assign the result to EditText or TextView without a
     * cast.
     */
    private <V extends View> V v(int id) {
        return activity.findViewById(id);
    }

    /**
     * findViewHolderForAdapterPosition is null for positions that are not laid out, so this helper
     * only works for rows that are already bound on screen.
     */
    private View row(int rvId, int pos) {
        return ((RecyclerView) v(rvId)).findViewHolderForAdapterPosition(pos).itemView;
    }

    private void click(View view) {
        // Idling after the click lets handlers that post to the main looper, such as dialog
        // display or list rebinding, finish before the test checks state.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest tips dialog (CommonTipsDialog) shown. */
    private String dialogText() {
        // Starts empty and is overwritten by each shown dialog that has the content view, so the
        // result is the text of the last such dialog, or "" when none was shown.
        String text = "";
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView content = d.findViewById(R.id.dialog_common_content);
            if (content != null) text = content.getText().toString();
        }
        return text;
    }

    /** D1: example chip, style, ratio, the 255-character cap with its notice, clear. */
    @Test
    public void compose() {
        open();
        assertEquals("AI绘画", ((TextView) v(R.id.m_title_tv)).getText().toString());
        assertEquals(View.GONE, v(R.id.aisle_tv).getVisibility());
        String[] examples = activity.getResources().getStringArray(R.array.ai_draw_example);
        // The example list holds exactly one row per entry of the ai_draw_example string array.
        assertEquals(examples.length, ((RecyclerView) v(R.id.example_rv)).getAdapter().getItemCount());
        click(row(R.id.example_rv, 1));
        EditText input = v(R.id.input_et);
        assertEquals(examples[1], input.getText().toString());
        // The counter reads "<length>/255"; for an example of 12 characters it would read
        // "12/255".
        assertEquals(examples[1].length() + "/255", ((TextView) v(R.id.number_tv)).getText().toString());

        // style: the second slot of row 0 (怪兽风格) replaces the pre-selected 不限定
        View style = row(R.id.style_rv, 0);
        // The row is fetched again after the click because the adapter can rebind it to a
        // different holder. An alpha of 1 marks the selected slot and 0.5 marks the unselected
        // one.
        click(style.findViewById(R.id.ll2));
        style = row(R.id.style_rv, 0);
        assertEquals(1f, style.findViewById(R.id.content_tv2).getAlpha(), 0);
        assertEquals(0.5f, style.findViewById(R.id.content_tv).getAlpha(), 0);
        // ratio: 竖图
        click(row(R.id.picture_scale_rv, 1));
        assertTrue(row(R.id.picture_scale_rv, 1).findViewById(R.id.bg_iv).isSelected());
        assertTrue(!row(R.id.picture_scale_rv, 0).findViewById(R.id.bg_iv).isSelected());

        StringBuilder longText = new StringBuilder();
        // Builds 300 characters that cycle a to z, since i % 26 wraps at 26 back to 'a'. Because
        // 300 exceeds 255, the field keeps only the first 255 characters and shows the truncation
        // notice.
        for (int i = 0; i < 300; i++) longText.append((char) ('a' + i % 26));
        input.setText(longText);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(longText.substring(0, 255), input.getText().toString());
        assertEquals("255/255", ((TextView) v(R.id.number_tv)).getText().toString());
        assertEquals("您输入的字数超过最大支持字数255字，已经为您截短！", dialogText());

        click(v(R.id.clear_tv));
        assertEquals("是否要清空文本？", dialogText());
        // Tapping dialog_common_tv_rigth in the confirm dialog clears the field, and the counter
        // then drops to 0/255.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_rigth));
        assertEquals("", input.getText().toString());
        assertEquals("0/255", ((TextView) v(R.id.number_tv)).getText().toString());
    }

    /** D2: from the writing tab's entry, generate → the result screen gets the server's image and the prompt; one free use is consumed. */
    @Test
    public void generate() {
        // the writing tab's AI drawing entry opens the screen
        Intent entry = CreaterTest.tapTemplate(CreaterTest.openWritingTab(), "AI绘画");
        // The intent from the writing tab's entry is passed through, so the screen starts exactly
        // as it would from that entry.
        activity = Robolectric.buildActivity(AIDrawActivity.class, entry).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        click(v(R.id.submit_gv));
        // Before login, submitting only opens LoginActivity.
        assertEquals("com.mg.aidhzj.activity.mine.LoginActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // login returns the key of the user in server.users. After login, the local quota equals
        // the server's FREE_TRIAL.
        String id = LocalServer.login(activity, "13800138000");
        assertEquals(AppServer.FREE_TRIAL, ChargeQuota.getInstance().getCount());

        click(v(R.id.submit_gv));
        assertEquals("请输入具体描述", ShadowToast.getTextOfLatestToast());
        // With an empty prompt a toast is shown and no 1013 request reaches the server.
        assertNull(server.last("1013"));

        click(row(R.id.picture_scale_rv, 1));
        ((EditText) v(R.id.input_et)).setText("一只橘猫坐在窗台上");
        click(v(R.id.submit_gv));
        Intent[] started = new Intent[1];
        // A one-element array holds the intent, because the lambda can only capture effectively
        // final locals. await polls until the request, which completes off the main thread, has
        // started the result screen.
        LocalServer.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(AIDrawResultActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("一只橘猫坐在窗台上", started[0].getStringExtra("TEXT"));
        assertTrue(started[0].getStringExtra("TITLE").startsWith(server.url() + "/files/draw_"));
        AppServer.Req req = server.last("1013");
        // No style was picked, and the request sends styles as 401. Ratio row 1 sends the
        // resolution 768:1024.
        assertEquals("401", req.param.getString("styles"));
        assertEquals("768:1024", req.param.getString("resolution"));
        // The free use is taken both from the local ChargeQuota and from the server's record of
        // the user.
        LocalServer.await(() -> ChargeQuota.getInstance().getCount() == AppServer.FREE_TRIAL - 1);
        assertEquals(AppServer.FREE_TRIAL - 1, server.users.get(id).freeNum);

        // no free uses left: the charge screen opens instead of a request
        ChargeQuota.getInstance().setCount(0);
        // With a local count of 0, submitting opens ChargeActivity instead of sending a request.
        click(v(R.id.submit_gv));
        assertEquals("com.mg.aidhzj.activity.mine.ChargeActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a banned account: 406 brings the ban notice and consumes nothing
        ChargeQuota.getInstance().setCount(2);
        server.users.get(id).banned = true;
        click(v(R.id.submit_gv));
        LocalServer.await(() -> ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        assertTrue(AppState.isBanned);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(AppServer.FREE_TRIAL - 1, server.users.get(id).freeNum);
    }

    /** D2: leaving while the image is drawn still opens the result and uses one free use. */
    @Test
    public void leavingWhileDrawing() {
        // The controller is kept so the screen can be paused, stopped and destroyed right after
        // submitting.
        ActivityController<AIDrawActivity> screen = Robolectric.buildActivity(AIDrawActivity.class).setup();
        activity = screen.get();
        String id = LocalServer.login(activity, "13800138001");
        ((EditText) v(R.id.input_et)).setText("海边的灯塔");
        click(v(R.id.submit_gv));
        screen.pause().stop().destroy();
        LocalServer.await(() -> server.users.get(id).freeNum == AppServer.FREE_TRIAL - 1);
        // peekNextStartedActivity checks without removing the intent, so getNextStartedActivity on
        // the next line still returns it.
        LocalServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(AIDrawResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** D3: a VIP sees the daily free count from getFreeTimes; each image uses one; at 0 it refuses. */
    @Test
    public void vipDailyFreeCount() {
        open();
        String id = LocalServer.login(activity, "13900139000");
        server.users.get(id).vip = true;
        CommonSetting.instance().setVipStatus("1");
        // The screen is rebuilt after VIP is set on both the server and the local setting. Idling
        // one second lets its delayed fetch of the free count run.
        activity = Robolectric.buildActivity(AIDrawActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, v(R.id.aisle_tv2).getVisibility());
        // _60s_0 formats the remaining daily count; with the server's DAILY_FREE_DRAWS it should
        // read 3 at first.
        String three = activity.getString(R.string._60s_0, String.valueOf(AppServer.DAILY_FREE_DRAWS));
        LocalServer.await(() -> three.equals(((TextView) v(R.id.aisle_tv2)).getText().toString()));

        ((EditText) v(R.id.input_et)).setText("雪山");
        click(v(R.id.submit_gv));
        LocalServer.await(() -> shadowOf(activity).getNextStartedActivity() != null);
        LocalServer.await(() -> server.users.get(id).drawsToday == 1);
        String two = activity.getString(R.string._60s_0, "2");
        LocalServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the refetch runs a second after the result
            return two.equals(((TextView) v(R.id.aisle_tv2)).getText().toString());
        });
        // A VIP draw is charged against drawsToday, not freeNum.
        assertEquals(AppServer.FREE_TRIAL, server.users.get(id).freeNum);

        // Daily draws are set to the maximum, and the screen is rebuilt so that its fetched count
        // reads 0.
        server.users.get(id).drawsToday = AppServer.DAILY_FREE_DRAWS;
        activity = Robolectric.buildActivity(AIDrawActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String none = activity.getString(R.string._60s_0, "0");
        LocalServer.await(() -> none.equals(((TextView) v(R.id.aisle_tv2)).getText().toString()));
        ((EditText) v(R.id.input_et)).setText("雪山");
        click(v(R.id.submit_gv));
        assertEquals("每日使用次数已用尽!", ShadowToast.getTextOfLatestToast());
        // A 1016 request has been recorded by this point, even though the submit itself was
        // refused locally.
        assertNotNull(server.last("1016"));
    }
}
