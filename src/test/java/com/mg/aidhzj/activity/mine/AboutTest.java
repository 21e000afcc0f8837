/*
 * Tests the about screen and the pages it opens, the personal-information list and its history,
 * the customer-service page and its permission routing, and the permission-explanation screen.
 * open() builds an activity from an intent, which may be null, and runs the main looper. click()
 * taps a view, runs the looper and returns the next started intent, or null if none was started.
 * row() lays out a list so its child views exist. AppState.channel is set for one test and
 * restored in a finally block, so later tests see "official".
 */
package com.mg.aidhzj.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mg.aidhzj.AppState;
import com.mg.aidhzj.R;
import com.mg.aidhzj.activity.personal.HistoryActivity;
import com.mg.aidhzj.activity.personal.PersonalActivity;
import com.mg.aidhzj.permission.PermissionActivity;
import com.mg.aidhzj.utils.Utils;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A ListView creates child views only during layout. The tall layout makes room for the rows
     * these tests read, and getChildAt counts from the first visible row, which is row 0 here.
     */
    private static View row(ListView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(position);
    }

    @Test
    public void aboutShowsVersionAndOpensItsPages() {
        // The "oppo" channel shows the filings row and hides the blocked row. Its name is also
        // what the logo taps reveal.
        AppState.channel = "oppo";
        try {
            AboutActivity about = open(AboutActivity.class, null);
            assertEquals("关于", text(about, R.id.m_title_tv));
            assertEquals("版本号：1.0", text(about, R.id.m_version_num_tv));
            assertEquals(View.VISIBLE, about.findViewById(R.id.ll_filings).getVisibility());
            assertEquals(View.GONE, about.findViewById(R.id.blocked_ll).getVisibility());
            // O2: the agreements open as titled web pages
            Intent privacy = click(about, R.id.m_privacy_ll);
            assertEquals("AI对话专家隐私政策", privacy.getStringExtra("title"));
            HelpActivity help = open(HelpActivity.class, privacy);
            assertEquals("AI对话专家隐私政策", text(help, R.id.m_title_tv));
            assertEquals(Utils.getPrivacyUrl(), shadowOf(help.webView).getLastLoadedUrl());
            // The user-statement row passes the URL from Utils.getUserStatementUrl as its "url"
            // extra.
            assertEquals(Utils.getUserStatementUrl(), click(about, R.id.m_user_statement_ll).getStringExtra("url"));
            assertEquals("第三方SDK列表", click(about, R.id.m_share_sdk_ll).getStringExtra("title"));
            assertEquals("https://beian.miit.gov.cn/#", click(about, R.id.m_icp_tv).getStringExtra("url"));
            // Parallel arrays: tapping rows[i] must start opened[i], and that page's content text
            // must not be empty.
            Class<?>[] opened = {EvaActivity.class, ContactActivity.class, LogActivity.class, PublicityActivity.class};
            int[] rows = {R.id.m_eva_ll, R.id.m_contact_ll, R.id.m_log_ll, R.id.ll_filings};
            for (int i = 0; i < rows.length; i++) {
                Intent next = click(about, rows[i]);
                assertEquals(opened[i].getName(), next.getComponent().getClassName());
                assertTrue(text(open((Class<? extends Activity>) opened[i], next), R.id.m_content_tv).length() > 0);
            }
            // The update log's content begins with the app's version, 1.0.
            assertTrue(text(open(LogActivity.class, null), R.id.m_content_tv).startsWith("版本 1.0"));
            // the channel shows after three quick taps on the logo
            for (int i = 0; i < 3; i++) about.findViewById(R.id.logo).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("oppo", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            AppState.channel = "official";
        }
    }

    @Test
    public void personalListOpensHistoryOfItsEntry() {
        com.mg.aidhzj.LocalServer.start();
        // Sets the device's ANDROID_ID, which the history page later shows as the collected
        // content.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3");
        AboutActivity about = open(AboutActivity.class, null);
        Intent next = click(about, R.id.m_personal_ll);
        PersonalActivity personal = open(PersonalActivity.class, next);
        ListView list = personal.findViewById(R.id.m_list_lv);
        assertEquals(5, list.getAdapter().getCount());
        // Tapping row 4's info area expands it. The row is fetched again after a fresh layout so
        // the assertions read the redrawn view.
        row(list, 4).findViewById(R.id.m_info_ll).performClick();
        View expanded = row(list, 4);
        assertEquals(View.VISIBLE, expanded.findViewById(R.id.layout).getVisibility());
        assertEquals("使用目的：账号安全与统计", ((TextView) expanded.findViewById(R.id.m_objective_tv)).getText().toString());
        expanded.findViewById(R.id.m_look_tv).performClick();
        Intent history = shadowOf(personal).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), history.getComponent().getClassName());
        // The look link opens the history with key "device".
        assertEquals("device", history.getStringExtra("key"));
        HistoryActivity h = open(HistoryActivity.class, history);
        ListView rows = h.findViewById(R.id.m_list_lv);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("收集内容：a1b2c3", ((TextView) row(rows, 0).findViewById(R.id.m_content_tv)).getText().toString());
    }

    @Test
    public void customerServiceOpensServicePageAndRoutesPermissionRequests() {
        ContactActivity contact = open(ContactActivity.class, null);
        Intent service = click(contact, R.id.m_sure_tv);
        assertEquals(AddGroupActivity.class.getName(), service.getComponent().getClassName());
        AddGroupActivity page = open(AddGroupActivity.class, service);
        assertEquals("智能客服", text(page, R.id.m_title_tv));
        assertEquals(com.mg.aidhzj.cloud.AccountManager.getInstance().getServiceUrl(), shadowOf(page.webView).getLastLoadedUrl());
        // With WeChat unavailable, the join call starts no activity.
        page.new GroupJsHandler().jointWX("invite", "https://server.example/invite.jpg"); // no WeChat: nothing opens
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        // O5: the service asks for the camera: the explanation screen opens; once granted it goes on
        List<RequestPermissionEventEntry> granted = new ArrayList<>();
        // Without CAMERA, a request for scene 7 opens the explanation screen and the callback does
        // not run. Once CAMERA is granted, the callback runs with scene type 7.
        Unicorn.requestPermission(page, 7, granted::add);
        Intent why = shadowOf(page).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), why.getComponent().getClassName());
        assertTrue(granted.isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Unicorn.requestPermission(page, 7, granted::add);
        assertEquals(7, granted.get(0).getScenesType());
        // The back button finishes the service page.
        click(page, R.id.m_back_iv);
        assertTrue(page.isFinishing());
    }

    @Test
    public void permissionScreenListsTipsAndAsksForPermissions() {
        ContactActivity host = open(ContactActivity.class, null);
        ArrayList<String> tips = new ArrayList<>();
        tips.add("录音权限用于使用拍摄视频时记录声音");
        tips.add("相机权限用于使用拍摄视频时打开摄像头，拍摄视频");
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.RECORD_AUDIO);
        permissions.add(Manifest.permission.CAMERA);
        // Utils.goPermission starts the explanation screen with matching lists of tips and
        // permissions, one tip per permission.
        Utils.goPermission(host, tips, permissions);
        PermissionActivity screen = open(PermissionActivity.class, shadowOf(host).getNextStartedActivity());
        ListView list = screen.findViewById(R.id.m_list_lv);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 belongs to CAMERA, so its title is the camera usage heading and its tip is the
        // second text.
        assertEquals("相机使用说明:", ((TextView) row(list, 1).findViewById(R.id.m_permission_tv)).getText().toString());
        assertEquals(tips.get(1), ((TextView) row(list, 1).findViewById(R.id.m_tip_tv)).getText().toString());
        screen.findViewById(R.id.m_sure_tv).performClick();
        // The confirm button requests the permissions in the order given: RECORD_AUDIO, then
        // CAMERA.
        assertNotNull(shadowOf(screen).getLastRequestedPermission());
        assertEquals(permissions, java.util.Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions));
    }
}
