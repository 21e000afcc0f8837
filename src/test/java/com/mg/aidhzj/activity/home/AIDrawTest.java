/*
 * Drives the drawing tutorials screen and the drawing result screen under Robolectric. The
 * tutorials test needs no server. The saving test logs in against LocalServer, asks it for an
 * image through ChatApiClient and opens the result screen with the returned URL. It then follows
 * the save through the content resolver, broadcasts and toasts that Robolectric records. The
 * FileImageDecoder shadow is installed only for the saving test, through its Config.
 */
package com.mg.aidhzj.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.mg.aidhzj.LocalServer;
import com.mg.aidhzj.adnet.ChatApiClient;
import com.mg.aidhzj.R;
import com.mg.aidhzj.utils.CommonConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.util.HashMap;


@RunWith(RobolectricTestRunner.class)
public class AIDrawTest {
    /**
     * Robolectric's image decoder (legacy graphics) lacks the sdk-35 file form that
     * MediaStore.Images.Media.insertImage(cr, path, ..) uses; this reads the file as a stream.
     */
    @Implements(value = ImageDecoder.class, isInAndroidSdk = false, minSdk = 31)
    public static class FileImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
            // Wraps the descriptor in a stream and hands it to the stream form of nCreate with a
            // 16384-byte read buffer, so the given length is not used.
            return nCreate(new FileInputStream(fd), new byte[16384], preferAnimation, src);
        }
    }

    /** D4: the tutorials screen lists the categories of ai_curses.data and the chosen one's tutorials. */
    @Test
    public void tutorials() {
        // The left list holds four categories. The first is chosen at start, with its line marker
        // shown and its name in type_tv, and the right list shows that category's tutorials.
        // Clicking position 2 moves the marker there, renames type_tv and reloads the right list.
        AIDrawCursesActivity a = Robolectric.buildActivity(AIDrawCursesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView left = a.findViewById(R.id.left_rv), right = a.findViewById(R.id.right_rv);
        assertEquals(4, left.getAdapter().getItemCount());
        assertEquals("入门", ((TextView) a.findViewById(R.id.type_tv)).getText().toString());
        assertEquals(View.VISIBLE, left.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.line_iv).getVisibility());
        assertEquals("描述画面主体", ((TextView) right.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title_tv)).getText().toString());

        left.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("构图", ((TextView) a.findViewById(R.id.type_tv)).getText().toString());
        assertEquals(View.GONE, left.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.line_iv).getVisibility());
        assertEquals(View.VISIBLE, left.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.line_iv).getVisibility());
        assertEquals("选择图片比例", ((TextView) right.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title_tv)).getText().toString());

        a.findViewById(R.id.m_back_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    /** D5: the result screen shows the server's image and prompt; saving asks for storage access, then adds it to the gallery. */
    @Test
    @Config(shadows = FileImageDecoder.class)
    public void saveToGallery() {
        LocalServer.start();
        // The user is logged in before the image request is sent; login also waits until the
        // user's free count has reached the app.
        LocalServer.login(RuntimeEnvironment.getApplication(), "13700137000");
        HashMap<String, String> param = new HashMap<>();
        param.put("prompt", "海边的灯塔");
        param.put("styles", "401");
        param.put("resolution", "1024:768");
        // A one-element array lets the callback lambda store the reply, since a lambda may capture
        // only effectively final locals. await then runs the main looper until the reply is set.
        String[] reply = new String[1];
        new ChatApiClient().requestAiImage(param, r -> reply[0] = r);
        LocalServer.await(() -> reply[0] != null);
        // The image URL is read from data.results in the reply's JSON.
        String url = JSON.parseObject(reply[0]).getJSONObject("data").getString("results");

        // The URL travels in the TITLE extra and the prompt in TEXT.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AIDrawResultActivity.class)
                .putExtra("TITLE", url).putExtra("TEXT", "海边的灯塔");
        AIDrawResultActivity a = Robolectric.buildActivity(AIDrawResultActivity.class, intent).setup().get();
        assertEquals("绘画结果", ((TextView) a.findViewById(R.id.m_title_tv)).getText().toString());
        assertEquals("海边的灯塔", ((TextView) a.findViewById(R.id.call_word_tv)).getText().toString());
        ImageView image = a.findViewById(R.id.imageView);
        // The image loads asynchronously, so the test waits for a bitmap drawable. Its 128 by 96
        // size keeps the 4:3 ratio of the requested 1024:768 resolution.
        LocalServer.await(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(128, bitmap.getWidth());
        assertEquals(96, bitmap.getHeight());

        // without all-files access the permission notice comes first and nothing is saved
        Application app = RuntimeEnvironment.getApplication();
        // The shadow resolver records every insert, update and delete made through the app's
        // content resolver, and the later checks read those records.
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        a.findViewById(R.id.submit_gv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The notice is read from the tips string list in the intent of the activity started by
        // the first tap.
        assertTrue(shadowOf(a).getNextStartedActivity().getStringArrayListExtra("tips").get(0).contains("存储权限"));
        assertTrue(resolver.getInsertStatements().isEmpty());

        // Granting all-files access lets the second tap save, and the test waits until the success
        // toast appears.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        a.findViewById(R.id.submit_gv).performClick();
        LocalServer.await(() -> "文件已添加到相册".equals(ShadowToast.getTextOfLatestToast()));
        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
        // The row goes to the external images table under the display name png.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("png", insert.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        // the image was written and published (IS_PENDING back to 0), not rolled back
        assertEquals(0, (int) resolver.getUpdateStatements().get(0).getContentValues().getAsInteger(MediaStore.MediaColumns.IS_PENDING));
        // No delete means nothing was rolled back. The temporary play.png under the app's temp
        // path is gone afterwards, and a media scanner broadcast was sent.
        assertTrue(resolver.getDeleteStatements().isEmpty());
        assertFalse(new File(CommonConfig.getTmpPath() + "play.png").exists());
        boolean scanned = false;
        for (Intent b : shadowOf(app).getBroadcastIntents()) scanned |= Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(b.getAction());
        assertTrue(scanned);
    }
}
