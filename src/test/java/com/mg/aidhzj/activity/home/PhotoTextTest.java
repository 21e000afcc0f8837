/*
 * Tests recognising text from a photo, run from the home chat input and from one-tap writing.
 * pickAndCrop taps a photo entry, waits for the chooser dialog and presses its right button. It
 * then builds the picker from the request-66 intent, picks the first grid item, feeds the picker's
 * result back to the caller and opens the crop screen that the caller starts. picture() writes a
 * blank PNG named page.png into the Pictures folder. The waits use WritingTest.pump, which also
 * moves the looper clock forward.
 */
package com.mg.aidhzj.activity.home;

import static com.mg.aidhzj.activity.home.WritingTest.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.GridView;

import com.dmcbig.mediapicker.PickerActivity;
import com.mg.aidhzj.LocalServer;
import com.mg.aidhzj.R;
import com.mg.aidhzj.activity.HomeActivity;
import com.mg.aidhzj.fragment.CreaterTest;
import com.mg.aidhzj.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** P1: pick an image (chooser, picker, request 66), crop it, OCR it into the caller's input. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTextTest {
    /** A PNG of this size in the pictures folder, the one the picker lists. */
    static void picture(int w, int h) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The name is always page.png, so each call overwrites the last picture. That makes the
        // one picture listed the size the test just asked for.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "page.png"));
    }

    /** A tap, then the main looper runs (taps are debounced until it does). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the photo entry, chooses the album, picks the image and returns the crop screen. */
    static CropActivity pickAndCrop(Activity caller, int entryId) {
        caller.findViewById(entryId).performClick();
        // The chooser dialog appears asynchronously, so the looper is pumped until it is showing.
        pump(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_rigth).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(66, pick.requestCode);
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, pick.intent).setup().get();
        GridView grid = picker.findViewById(R.id.picker_gv);
        // Position 0 is taken, which relies on page.png being the first picture the picker lists.
        grid.performItemClick(null, 0, 0);
        // Hands the picker's result code and intent back to the caller as the answer to its
        // request, which is what makes the caller start the crop screen.
        shadowOf(caller).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Intent crop = shadowOf(caller).getNextStartedActivity();
        assertTrue(crop.getStringExtra("imagePath").endsWith("page.png"));
        return Robolectric.buildActivity(CropActivity.class, crop).setup().get();
    }

    @Test
    public void homeChatAndOneTapWritingGetTheRecognisedText() throws Exception {
        LocalServer.start();
        picture(320, 200);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CropActivity crop = pickAndCrop(home, R.id.m_txt_iv);
        // Rotating 320x200 right makes it 200 wide. Reset brings back the width of 320, which
        // proves reset undoes the rotation.
        click(crop, R.id.m_right_rotate_ll);
        assertEquals(200, crop.bitmap.getWidth());
        click(crop, R.id.m_reset_ll);
        assertEquals(320, crop.bitmap.getWidth());
        click(crop, R.id.m_confirm_iv);
        pump(crop::isFinishing);
        // The recognised text is stored under "crop_txt" and includes a phrase about the image
        // size. The assert message prints the text if the check fails.
        String text = (String) SPUtils.get("crop_txt", "");
        assertTrue(text, text.contains("识别的图片大小为"));
        // The home screen's input must end up with exactly the stored text.
        pump(() -> text.equals(((EditText) home.findViewById(R.id.m_input_et)).getText().toString()));

        home.findViewById(R.id.tab_create).performClick();
        CreateActivity create = Robolectric.buildActivity(CreateActivity.class, CreaterTest.tapTemplate(home, "一键创作")).setup().get();
        // A portrait picture replaces the first one before the second pick from the one-tap
        // writing screen.
        picture(200, 320);
        CropActivity crop2 = pickAndCrop(create, R.id.photo_fetch_ll);
        crop2.findViewById(R.id.m_confirm_iv).performClick();
        pump(() -> ((EditText) create.findViewById(R.id.m_input_et)).getText().toString().contains("识别的图片大小为"));
    }

    @Test
    public void aFailedCropShowsItsToast() throws Exception {
        LocalServer.start();
        // A 1x40 image makes cropping fail. The crop screen shows its toast and stays open.
        picture(1, 40);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CropActivity crop = pickAndCrop(home, R.id.m_txt_iv);
        crop.findViewById(R.id.m_confirm_iv).performClick();
        pump(() -> "裁切失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!crop.isFinishing());
    }
}
