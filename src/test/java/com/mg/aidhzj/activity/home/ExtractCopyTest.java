/*
 * Exercises the copy-extraction screen under Robolectric against the server object that
 * LocalServer.start() returns. The link page is tested for refusals, save failures, a successful
 * transcript and a history hit; the login and free-limit checks are tested next, then the
 * local-media and TXT/Word pages. setUp zeroes the "RemoveCopyExtraction" counter and sets both
 * link histories to empty JSON arrays, so each test starts with no history and a count of 0. The
 * helpers run the main looper after taps, read text views, the clipboard and the latest dialog,
 * and count server requests with code "1078". open() keeps the activity controller in screen so
 * that tearDown can destroy it.
 */
package com.mg.aidhzj.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mg.aidhzj.LocalServer;
import com.mg.aidhzj.R;
import com.mg.aidhzj.cloud.AccountManager;
import com.mg.aidhzj.network.bean.Mp3Info;
import com.mg.aidhzj.utils.CommonConfig;
import com.mg.aidhzj.utils.CommonSetting;
import com.mg.aidhzj.utils.SPUtils;

import org.json.JSONArray;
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

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import server.AppServer;
import server.MediaFile;

/** Copy extraction (文案提取): the share-link, local-media and TXT/Word pages. */
@RunWith(RobolectricTestRunner.class)
public class ExtractCopyTest {
    /**
     * Share text wrapping a link. It is typed into the link field, and MediaFile.narration derives
     * the expected transcript from it.
     */
    static final String SHARE = "复制打开看看 https://v.example.com/s/abc123/";
    AppServer server;
    ActivityController<ExtractCopyActivity> screen;
    Application app;

    @Before
    public void setUp() {
        server = LocalServer.start();
        app = RuntimeEnvironment.getApplication();
        // Each successful extraction raises this counter, so after one extraction the tests expect
        // 1.
        SPUtils.put("RemoveCopyExtraction", 0);
        // Empty arrays make the first lookup of SHARE in either history miss, which forces a real
        // request.
        SPUtils.putLink("LINK_DATA", "[]");
        SPUtils.putLink("audioLinkData", "[]");
    }

    static void idle() {
        // Runs the tasks already due on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    static void click(View page, int id) {
        page.findViewById(id).performClick();
        idle();
    }

    String clipboard() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    int parses() {
        // Holds the list's monitor while streaming it. This only keeps out changes made by code
        // that locks the same list.
        synchronized (server.received) {
            // Only code "1078" requests count, so waits and asserts can check for exactly one more
            // extraction request.
            return (int) server.received.stream().filter(r -> "1078".equals(r.code)).count();
        }
    }

    String tipShown() {
        // Reads the content view of the most recent dialog, so a dialog must already have been
        // shown.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_content)).getText().toString();
    }

    /** Pages left open would still hear the bus's "update_audio" in later tests. */
    @After
    public void tearDown() {
        if (screen != null) screen.pause().stop().destroy();
    }

    ExtractCopyActivity open() {
        // setup() takes the activity through create, start and resume before the checks run.
        screen = Robolectric.buildActivity(ExtractCopyActivity.class).setup();
        ExtractCopyActivity a = screen.get();
        idle();
        assertEquals("文案提取", a.mTitleTv.getText().toString());
        return a;
    }

    @Test
    public void linkIsParsedDownloadedTranscribedAndKeptInHistory() throws Exception {
        LocalServer.login(app, "13800138081");
        ExtractCopyActivity a = open();
        View link = a.fragments.get(0).getView();
        // text without a link: the server refuses it, the loading dialog closes, and a new tap asks again
        ((TextView) link.findViewById(R.id.m_link_et)).setText("一段没有链接的文字");
        // With a baseline, each refused tap must raise the count by exactly one. The wait also
        // requires the loading dialog to be closed, which shows a refusal does not leave it up and
        // block the second tap.
        int first = parses();
        click(link, R.id.m_extract_tv);
        LocalServer.await(() -> parses() == first + 1 && !ShadowDialog.getLatestDialog().isShowing());
        click(link, R.id.m_extract_tv);
        LocalServer.await(() -> parses() == first + 2 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(link, R.id.m_result_et));

        // a download that cannot be saved (its folder is a file) is told and closes the loading dialog
        File tmp = new File(CommonConfig.getVideoTmpPath());
        // Empties the temp video folder and swaps it for a plain file at the same path, so saving
        // the download has to fail.
        for (File f : tmp.listFiles()) f.delete();
        assertTrue(tmp.delete() && tmp.createNewFile());
        ((TextView) link.findViewById(R.id.m_link_et)).setText(SHARE);
        click(link, R.id.m_extract_tv);
        LocalServer.await(() -> "下载失败，请重试".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());
        // Removes the blocking file so the path is free for the next download.
        assertTrue(tmp.delete());

        ((TextView) link.findViewById(R.id.m_link_et)).setText(SHARE);
        click(link, R.id.m_extract_tv);
        // The expected transcript for SHARE. The wait below ends once the result field holds
        // exactly this text.
        String words = MediaFile.narration(SHARE);
        LocalServer.await(() -> words.equals(text(link, R.id.m_result_et)));
        // The request sends the typed text unchanged as "url". The counter goes from 0 to 1, and
        // the history's first entry stores SHARE as its link.
        assertEquals(SHARE, server.last("1078").param.getString("url"));
        assertEquals(1, SPUtils.get("RemoveCopyExtraction", 0));
        assertEquals(SHARE, new JSONArray((String) SPUtils.getLink("LINK_DATA", "[]")).getJSONObject(0).getString("link"));

        // the same link again: shown from the history, no request, not counted
        click(link, R.id.m_clear_txt_ll);
        assertEquals("", text(link, R.id.m_result_et));
        ((TextView) link.findViewById(R.id.m_link_et)).setText(SHARE + " ");
        int before = parses();
        click(link, R.id.m_extract_tv);
        assertEquals(words, text(link, R.id.m_result_et));
        // No new "1078" request and no change in the counter: a history hit costs nothing.
        assertEquals(before, parses());
        assertEquals(1, SPUtils.get("RemoveCopyExtraction", 0));

        // The confirm button copies the result text to the clipboard.
        click(link, R.id.m_sure_tv);
        assertEquals(words, clipboard());
        click(link, R.id.m_clear_link_ll);
        assertEquals("", text(link, R.id.m_link_et));

        // Selecting tab 2 moves the pager, shows the TXT/Word page and hides the link page.
        a.tab.setTabIndex(2);
        assertEquals(2, a.mViewPager.getCurrentItem());
        assertEquals(View.VISIBLE, a.fragments.get(2).getView().getVisibility());
        assertEquals(View.GONE, link.getVisibility());
    }

    @Test
    public void loginAndTheFreeLimitAreChecked() {
        // Nobody is logged in here, so the first tap ends at the login tip.
        ExtractCopyActivity a = open();
        View link = a.fragments.get(0).getView();
        ((TextView) link.findViewById(R.id.m_link_et)).setText(SHARE);
        int before = parses();
        click(link, R.id.m_extract_tv);
        assertEquals("您尚未登录，请先登录!", tipShown());

        LocalServer.login(app, "13800138082");
        // Setting the counter to the account's free limit puts the user at the cap, so the next
        // tap is refused with the VIP tip and sends no request.
        SPUtils.put("RemoveCopyExtraction", AccountManager.getInstance().getFreeExtractLimit());
        // Runs the main-thread tasks scheduled within the next second, after the login and before
        // the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(link, R.id.m_extract_tv);
        assertEquals("使用此功能需要开通VIP会员!", tipShown());
        assertEquals(before, parses());

        // VIP status "1" lifts the limit, and exactly one extraction request follows.
        CommonSetting.instance().setVipStatus("1");
        click(link, R.id.m_extract_tv);
        LocalServer.await(() -> MediaFile.narration(SHARE).equals(text(link, R.id.m_result_et)));
        assertEquals(before + 1, parses());
        // Clears VIP status because setUp does not reset it and later tests would inherit it.
        CommonSetting.instance().setVipStatus("");
    }

    @Test
    public void localMediaPickedInAddMediaIsTranscribed() throws Exception {
        LocalServer.login(app, "13800138083");
        // Gives the app access to external storage so the media list can find the file written
        // below.
        shadowOf(app).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        File wav = new File(Environment.getExternalStorageDirectory(), "Music/talk.wav");
        wav.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(wav)) {
            // The WAV carries a "[00:00]" timed line. The transcript expected later is the line
            // without its time tag, and the duration shown is 00:01.
            out.write(MediaFile.wav("[00:00]本地音频里的一段话"));
        }
        ExtractCopyActivity a = open();
        View video = a.fragments.get(1).getView();
        click(video, R.id.m_add_ll);
        // Tapping add starts AddMediaActivity with type "video" instead of picking media inline.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AddMediaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("video", next.getStringExtra("type"));

        AddMediaActivity pick = Robolectric.buildActivity(AddMediaActivity.class, next).setup().get();
        ListView list = pick.findViewById(R.id.m_media_lv);
        int row = -1;
        // Finds the row by file name instead of by position, because other media on storage may
        // also be listed.
        for (int i = 0; i < list.getCount(); i++) if ("talk.wav".equals(((Mp3Info) list.getItemAtPosition(i)).getFileName())) row = i;
        list.performItemClick(null, row, row);
        idle();
        // Picking a row closes the picker. The page then shows the name without its extension and
        // the duration, hides the add button and transcribes, which raises the counter to 1.
        assertTrue(pick.isFinishing());
        assertEquals("talk", text(video, R.id.m_name_tv));
        assertEquals("时长：00:01", text(video, R.id.m_time_tv));
        assertEquals(View.GONE, video.findViewById(R.id.m_add_ll).getVisibility());
        LocalServer.await(() -> "本地音频里的一段话".equals(text(video, R.id.m_result_et)));
        assertEquals(1, SPUtils.get("RemoveCopyExtraction", 0));
        click(video, R.id.m_sure_tv);
        assertEquals("本地音频里的一段话", clipboard());
    }

    @Test
    public void txtAndWordFilesAreListedAndShown() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Documents");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "notes.txt"))) {
            out.write("第一行\n第二行".getBytes(StandardCharsets.UTF_8));
        }
        // The .docx is a zip holding only word/document.xml. The expected text joins paragraphs
        // with a newline and runs without one: "标题" + "\n" + "正文 " + "A&B". The xml:space run
        // keeps its trailing space, and &amp; becomes &.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, "report.docx")))) {
            zip.putNextEntry(new ZipEntry("word/document.xml"));
            zip.write(("<w:document><w:body><w:p><w:r><w:t>标题</w:t></w:r></w:p><w:p><w:r><w:t xml:space=\"preserve\">正文 </w:t></w:r>"
                    + "<w:r><w:t>A&amp;B</w:t></w:r></w:p></w:body></w:document>").getBytes(StandardCharsets.UTF_8));
        }
        ExtractCopyActivity a = open();
        View txt = a.fragments.get(2).getView();
        ListView list = txt.findViewById(R.id.m_file_lv);
        // Both documents are listed. Their order is not assumed, so the expected text is chosen by
        // file extension.
        assertEquals(2, list.getCount());
        for (int i = 0; i < 2; i++) {
            Mp3Info f = (Mp3Info) list.getItemAtPosition(i);
            // The assertion follows the click without running the looper, so the file's text has
            // to be set synchronously.
            list.performItemClick(null, i, i);
            assertEquals(f.getFileName().endsWith(".txt") ? "第一行\n第二行" : "标题\n正文 A&B", text(txt, R.id.m_result_et));
        }
        click(txt, R.id.m_sure_tv);
        assertEquals(text(txt, R.id.m_result_et), clipboard());
        // The clear button empties the result field.
        click(txt, R.id.m_clear_txt_ll);
        assertEquals("", text(txt, R.id.m_result_et));
    }
}
