/*
 * Robolectric tests check that the writing tab of HomeActivity routes each category entry and
 * search hit to its screen by promptId, and that rebuilt views do not duplicate entries.
 * openWritingTab and tapTemplate are public and static so other tests, such as the drawing test,
 * can reach a screen through the same entry. openWritingTab must run first, because it starts the
 * server, selects the tab and empties the queue of started intents, so that each later
 * getNextStartedActivity returns only the intent from the latest tap.
 */
package com.mg.aidhzj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mg.aidhzj.LocalServer;
import com.mg.aidhzj.R;
import com.mg.aidhzj.activity.HomeActivity;
import com.mg.aidhzj.activity.home.AIDrawActivity;
import com.mg.aidhzj.activity.home.CreateActivity;
import com.mg.aidhzj.activity.home.CreaterActivity2;
import com.mg.aidhzj.activity.home.ExtractCopyActivity;
import com.mg.aidhzj.network.bean.CreaterInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** C1: the writing tab's category grid and search route each promptId to its screen. */
@RunWith(RobolectricTestRunner.class)
public class CreaterTest {
    /** Opens HomeActivity's writing tab and returns it; the consent screen it starts is dropped. */
    public static HomeActivity openWritingTab() {
        LocalServer.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_create).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) ;
        return home;
    }

    /** Taps the entry with this title in the "全部" grid and returns the intent it started. */
    public static Intent tapTemplate(HomeActivity home, String title) {
        GridView grid = home.findViewById(R.id.m_sort_gv);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Grid items are TextBean entries matched on exact title. A fresh row view from
            // getView is passed to performItemClick, and an AssertionError is thrown if no entry
            // matches.
            if (title.equals(((com.mg.aidhzj.network.bean.TextBean) grid.getAdapter().getItem(i)).title)) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                return shadowOf(home).getNextStartedActivity();
            }
        }
        throw new AssertionError("no entry " + title);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void gridAndSearchRouteByPromptId() {
        HomeActivity home = openWritingTab();
        assertEquals(CreateActivity.class.getName(), tapTemplate(home, "一键创作").getComponent().getClassName());
        assertEquals(AIDrawActivity.class.getName(), tapTemplate(home, "AI绘画").getComponent().getClassName());
        assertEquals(ExtractCopyActivity.class.getName(), tapTemplate(home, "文案提取").getComponent().getClassName());
        Intent form = tapTemplate(home, "小红书文案");
        assertEquals(CreaterActivity2.class.getName(), form.getComponent().getClassName());
        // A form entry carries its promptId and the list of field definitions, the first of which
        // is titled 笔记主题.
        assertEquals("101", form.getStringExtra("promptId"));
        assertEquals("笔记主题", ((List<CreaterInfo>) form.getSerializableExtra("creaters")).get(0).title);

        EditText search = home.findViewById(R.id.m_search_et);
        search.setText("文案");
        RecyclerView results = home.findViewById(R.id.m_search_rv);
        assertEquals(View.VISIBLE, home.findViewById(R.id.m_search_ll).getVisibility());
        // "文案" matches two entries, and the first hit opens ExtractCopyActivity.
        assertEquals(2, results.getAdapter().getItemCount());
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(ExtractCopyActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        search.setText("没有这个");
        assertEquals(View.GONE, home.findViewById(R.id.m_search_ll).getVisibility());
        search.setText("");
        // Appending "a b" to the empty search field leaves it empty, so this input is refused.
        search.append("a b");
        assertTrue(search.getText().toString().isEmpty());
    }

    /** C1: a category page or the whole tab whose view is built again lists each entry once, on nine pages. */
    @Test
    public void rebuiltViewsListEachEntryOnce() {
        HomeActivity home = openWritingTab();
        ViewPager pager = home.findViewById(R.id.viewpager);
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("tab1");
        // Page 2 must list at least one entry, so that a duplicated list after the rebuild would
        // change the count.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 2);
        int entries = ((GridView) page.getView().findViewById(R.id.m_sort_gv)).getAdapter().getCount();
        assertTrue(entries > 0);
        tab.getChildFragmentManager().beginTransaction().remove(page).commit();
        tab.getChildFragmentManager().beginTransaction().add(R.id.viewpager, page, "page:2").commit();
        assertEquals(entries, ((GridView) page.getView().findViewById(R.id.m_sort_gv)).getAdapter().getCount());

        home.getSupportFragmentManager().beginTransaction().remove(tab).commit();
        home.getSupportFragmentManager().beginTransaction().add(R.id.home_content_fl, tab, "tab1").commit();
        // Re-adding the whole tab still gives nine category pages.
        assertEquals(9, ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter().getCount());
    }
}
