/*
 * Tests HomeActivity's first-start consent flow through StatementActivity, its four bottom tabs
 * and the three ways a tab gets selected. Each test starts with LocalServer.start, which clears
 * the server's users and the app's session.
 */
package com.mg.aidhzj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.hwangjr.rxbus.RxBus;
import com.mg.aidhzj.LocalServer;
import com.mg.aidhzj.R;
import com.mg.aidhzj.event.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        LocalServer.start();
    }

    /**
     * setup drives the activity to resumed, and idling the main looper runs the work it posted
     * before the test inspects it.
     */
    private ActivityController<HomeActivity> launch(Intent intent) {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * commit writes synchronously, so the stored agreement is in place before the activity is
     * launched.
     */
    private void agreeBefore() {
        app.getSharedPreferences("home", Context.MODE_PRIVATE).edit().putBoolean("agree_xieyi", true).commit();
    }

    @Test
    public void launcherOpensHomeWithItsFourTabs() {
        agreeBefore();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeActivity.class.getName(), launcher.getComponent().getClassName());
        // Tab ids and labels are compared pair by pair. After launch only the first tab is
        // selected and one fragment is attached.
        HomeActivity home = launch(launcher).get();
        int[] tabs = {R.id.tab_home, R.id.tab_create, R.id.tab_assistant, R.id.tab_mine};
        String[] names = {"首页", "写作", "助手", "我的"};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(names[i], ((android.widget.TextView) home.findViewById(tabs[i])).getText().toString());
        }
        assertTrue(home.findViewById(R.id.tab_home).isSelected());
        assertEquals(1, home.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void firstStartAsksForConsentAndRemembersAgreement() {
        HomeActivity home = launch(new Intent(app, HomeActivity.class)).get();
        // Without a stored agreement the home screen starts StatementActivity. Confirming there
        // finishes it, stores agree_xieyi as true and leaves home running, so a second launch
        // starts nothing.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(StatementActivity.class.getName(), next.getComponent().getClassName());

        StatementActivity statement = Robolectric.buildActivity(StatementActivity.class, next).setup().get();
        statement.findViewById(R.id.m_sure_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(statement.isFinishing());
        assertTrue(app.getSharedPreferences("home", Context.MODE_PRIVATE).getBoolean("agree_xieyi", false));
        assertFalse(home.isFinishing());

        HomeActivity again = launch(new Intent(app, HomeActivity.class)).get();
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void refusingConsentLeavesTheApp() {
        HomeActivity home = launch(new Intent(app, HomeActivity.class)).get();
        // Built without the home screen's intent; pressing cancel there still finishes the home
        // activity and leaves the agreement unset.
        StatementActivity statement = Robolectric.buildActivity(StatementActivity.class).setup().get();
        statement.findViewById(R.id.m_cancle_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
        assertFalse(app.getSharedPreferences("home", Context.MODE_PRIVATE).getBoolean("agree_xieyi", false));
    }

    @Test
    public void tabsSwitchByTapIndexExtraAndHomeIndexEvent() {
        agreeBefore();
        // The index extra counts tabs from zero in the order home, create, assistant, mine, so 2
        // selects the assistant tab.
        HomeActivity home = launch(new Intent(app, HomeActivity.class).putExtra("index", 2)).get();
        assertTrue(home.findViewById(R.id.tab_assistant).isSelected());
        assertFalse(home.findViewById(R.id.tab_home).isSelected());

        // A tap selects that tab and clears the one selected before.
        home.findViewById(R.id.tab_mine).performClick();
        assertTrue(home.findViewById(R.id.tab_mine).isSelected());
        assertFalse(home.findViewById(R.id.tab_assistant).isSelected());

        // A home_index state with volume 1 posted on the refresh tag selects tab 1, the create
        // tab, once the main looper has run.
        AppState state = new AppState("home_index");
        state.volume = 1;
        RxBus.get().post("refresh", state);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.findViewById(R.id.tab_create).isSelected());
        assertFalse(home.findViewById(R.id.tab_mine).isSelected());
    }
}
