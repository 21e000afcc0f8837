/*
 * Robolectric tests cover the assistants tab of HomeActivity (opened at index 2) and the
 * per-assistant ChatActivity, using a local server. They share HomeChatTest's helpers for idling,
 * polling and the chat_data preferences, which are cleared before each test so that no saved chat
 * carries over. Each assistant's chat is saved as a JSON array under the assistant's title, and
 * the tests check that key directly. tearDown drains the looper and then closes the ChatSocket
 * singleton so that an open connection cannot reach the next test.
 */
package com.mg.aidhzj.fragment;

import static com.mg.aidhzj.fragment.HomeChatTest.chatData;
import static com.mg.aidhzj.fragment.HomeChatTest.idle;
import static com.mg.aidhzj.fragment.HomeChatTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mg.aidhzj.LocalServer;
import com.mg.aidhzj.R;
import com.mg.aidhzj.activity.HomeActivity;
import com.mg.aidhzj.activity.creater.ChatActivity;
import com.mg.aidhzj.adnet.ChatSocket;
import com.mg.aidhzj.network.bean.TextBean;
import com.mg.aidhzj.utils.CommonSetting;
import com.mg.aidhzj.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.AppServer;

/** The assistants tab and the assistant chat (A1-A3). */
@RunWith(RobolectricTestRunner.class)
public class AssistantTest {
    AppServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        CommonSetting.instance().setVipStatus("0");
        // commit() writes synchronously, so the chats are empty before any activity reads them.
        chatData().edit().clear().commit();
    }

    @After
    public void tearDown() {
        idle(10);
        ChatSocket.getInstance().closeConnection();
    }

    /**
     * Reads the titles in adapter order from bound rows only; a row that is not laid out would
     * make findViewHolderForAdapterPosition return null.
     */
    static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title_tv)).getText().toString());
        }
        return out;
    }

    /**
     * Type 0 matches every assistant, and other types match only assistants of that type. Order
     * follows Utils.getPrivateAssistant, which is also the order expected on the pages.
     */
    static List<String> titlesOfType(int type) {
        List<String> out = new ArrayList<>();
        for (TextBean b : Utils.getPrivateAssistant()) if (type == 0 || b.type == type) out.add(b.title);
        return out;
    }

    HomeActivity openTab() {
        // The "index" extra of 2 selects the assistants tab, and 100 ms of idling lets the pages
        // bind.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("index", 2)).setup().get();
        idle(100);
        return activity;
    }

    /** A1 + A2: one page per type lists its assistants; the search lists titles holding the text, and a hit opens its chat. */
    @Test
    public void tabsListByTypeAndSearchOpensChat() {
        HomeActivity activity = openTab();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        for (int type = 0; type < 4; type++) {
            ((ViewGroup) activity.findViewById(R.id.m_slide_tab)).getChildAt(type).performClick();
            assertEquals(type, pager.getCurrentItem());
            // instantiateItem returns the fragment the adapter already holds for that position, so
            // its live view is inspected.
            View page = ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, type)).getView();
            assertEquals(titlesOfType(type), titles(page.findViewById(R.id.m_details_rv)));
        }
        // Across all types there are nine assistants.
        assertEquals(9, titlesOfType(0).size());

        TextView search = activity.findViewById(R.id.m_input_et);
        search.setText("助手");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.m_search_ll).getVisibility());
        RecyclerView results = activity.findViewById(R.id.m_search_rv);
        // The search matches titles that contain the typed text and keeps list order, so "助手"
        // yields these two titles.
        assertEquals(List.of("周报助手", "邮件助手"), titles(results));
        search.setText("没有这个");
        assertEquals(View.GONE, activity.findViewById(R.id.m_search_ll).getVisibility());
        search.setText("老师");
        // Among the "老师" hits, position 1 is 数学老师, which is entry 8 of the assistant list. Opening
        // it also clears the search box and hides the results.
        results.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("数学老师", started.getStringExtra("TITLE"));
        assertEquals(Utils.getPrivateAssistant().get(8).text, started.getStringExtra("TEXT"));
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.m_search_ll).getVisibility());
    }

    /** A1: a page or the whole tab whose view is built again keeps four pages, each listing its assistants once. */
    @Test
    public void rebuiltViewsListEachAssistantOnce() {
        HomeActivity activity = openTab();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        androidx.fragment.app.Fragment tab = activity.getSupportFragmentManager().findFragmentByTag("tab2");
        androidx.fragment.app.Fragment page = (androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, 1);
        // Removing the page and adding the same fragment back forces its view to be built again;
        // the list must not append the titles a second time.
        tab.getChildFragmentManager().beginTransaction().remove(page).commit();
        tab.getChildFragmentManager().beginTransaction().add(R.id.viewpager, page, "page:1").commit();
        assertEquals(titlesOfType(1), titles(page.getView().findViewById(R.id.m_details_rv)));

        activity.getSupportFragmentManager().beginTransaction().remove(tab).commit();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.home_content_fl, tab, "tab2").commit();
        pager = activity.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
    }

    Activity openChat(TextBean b) {
        // TITLE and TEXT are the extras the chat reads. Idling 700 ms lets the opening text show
        // as the first row.
        Activity a = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("TITLE", b.title).putExtra("TEXT", b.text)).setup().get();
        idle(700);
        return a;
    }

    static String row(Activity a, int pos) {
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        return ((TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.content_tv)).getText().toString();
    }

    static int rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    static void ask(Activity a, String q) {
        // The main-looper clock is advanced 2.1 s before typing so that work posted with delays up
        // to that long has run. After the send tap, 10 ms lets the send handler execute.
        idle(2100);
        ((TextView) a.findViewById(R.id.m_input_et)).setText(q);
        a.findViewById(R.id.m_send_iv).performClick();
        idle(10);
    }

    /**
     * A3: opening text first; an answer saved under the assistant's own key, shown once when the
     * view is made again; length and 500-row checks; reset from the title.
     */
    @Test
    public void assistantChat() {
        LocalServer.login(RuntimeEnvironment.getApplication(), "13800000011");
        // Entry 1 is the mail assistant and entry 4 is the joke assistant; their titles are the
        // preference keys checked below.
        TextBean mail = Utils.getPrivateAssistant().get(1), joke = Utils.getPrivateAssistant().get(4);
        Activity a = openChat(mail);
        assertEquals("邮件助手", ((TextView) a.findViewById(R.id.m_title_tv)).getText().toString());
        assertEquals(1, rows(a));
        assertEquals(mail.text, row(a, 0));

        StringBuilder longQ = new StringBuilder();
        // 2001 characters exceed the accepted question length, so a toast is shown and no row is
        // added.
        for (int i = 0; i < 2001; i++) longQ.append('长');
        ask(a, longQ.toString());
        assertEquals("请精简提问内容后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(a));

        ask(a, "帮我写一封请假邮件");
        String answer = AppServer.answerFor("帮我写一封请假邮件");
        // Polls until the saved history under "邮件助手" ends with the answer's last six characters,
        // which shows the full answer was saved.
        waitFor(() -> chatData().getString("邮件助手", "[]").contains(answer.substring(answer.length() - 6)));
        // The three rows are the opening text, the question and the answer.
        assertEquals(3, rows(a));
        assertEquals(answer, row(a, 2));
        FragmentManager fm = ((ChatActivity) a).getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag("ChatFragment");
        // The fragment is re-added to rebuild its view, and the row count must stay at 3, not
        // double.
        fm.beginTransaction().remove(f).commit();
        fm.beginTransaction().add(R.id.content_fl, f, "ChatFragment").commit();
        assertEquals(3, rows(a));
        ((RecyclerView) a.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.del_tv).performClick();
        assertEquals(2, rows(a));
        // Deleting row 1 removes the question; the closing quote checks for it as a whole saved
        // JSON value.
        assertFalse(chatData().getString("邮件助手", "").contains("请假邮件\""));
        // The joke assistant's key is untouched, because each assistant saves under its own title.
        assertEquals("[]", chatData().getString("讲笑话", "[]"));

        Activity b = openChat(joke);
        assertEquals(1, rows(b));
        b.finish();

        a.findViewById(R.id.m_right_tv).performClick();
        assertEquals("是否要重置？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        // Confirming the reset writes "[]" at once, and the opening text returns after idling.
        assertEquals("[]", chatData().getString("邮件助手", null));
        idle(700);
        assertEquals(1, rows(a));
        assertEquals(mail.text, row(a, 0));
        a.finish();

        StringBuilder many = new StringBuilder("[");
        // Builds a JSON array of 500 entries of the form {"question":"问N"}, so that the reopened
        // chat has exactly 500 rows.
        for (int i = 0; i < 500; i++) many.append(i == 0 ? "" : ",").append("{\"question\":\"问").append(i).append("\"}");
        chatData().edit().putString("讲笑话", many.append("]").toString()).commit();
        Activity c = openChat(joke);
        assertEquals(500, rows(c));
        ask(c, "再讲一个");
        assertEquals("聊天记录过多，建议清空重置？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_rigth).performClick();
        idle(700);
        assertEquals("[]", chatData().getString("讲笑话", null));
        assertEquals(1, rows(c));
        // The over-limit path resets the chat without sending the question, so no 1011 request
        // carries it.
        assertFalse(server.received.stream().anyMatch(r -> "1011".equals(r.code) && "再讲一个".equals(r.param.getString("question"))));
    }
}
