package com.mg.aidhzj.dialog;

import android.app.Activity;
import android.content.Intent;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.PickerConfig;

/**
 * The app's small prompts, all static: the image-source chooser for photo to text (its choice
 * starts the media picker for one image, request 66, whose result the activity reads from
 * "select_result"), the agreement consent, and messages with one or two buttons.
 */
public final class ConfirmDialog {
    public static final int REQUEST_PICK_IMAGE = 66;

    /** The image-source chooser; "从相册选择" opens the picker. */
    public static void show(Activity activity) {
        CommonTipsDialog dialog = new CommonTipsDialog(activity, new CommonTipsDialog.Listener() {
            @Override
            public void onRightClick() {
                Intent intent = new Intent(activity, PickerActivity.class);
                intent.putExtra(PickerConfig.SELECT_MODE, PickerConfig.PICKER_IMAGE);
                intent.putExtra(PickerConfig.MAX_SELECT_COUNT, 1);
                activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
            }

            @Override
            public void onLeftClick() {
            }
        });
        dialog.setTitle("拍照识字");
        dialog.setCancelable(true);
        dialog.showMessageWithButtons("选择一张含有文字的图片，识别出的文字会填入输入框", "取消", "从相册选择");
    }

    public static void showDialog(Activity activity) {
        show(activity);
    }

    /** The consent to the user agreement and privacy policy; it closes itself on agreeing. */
    public static void show(Activity activity, AgreementDialog.ConfirmDialogListener listener) {
        AgreementDialog.showConsent(activity, listener);
    }

    /** A message with a "知道了" button; a null title hides the title. */
    public static void show(Activity activity, String title, String message) {
        CommonTipsDialog dialog = new CommonTipsDialog(activity, null);
        dialog.setTitle(title);
        dialog.showMessageWithRightButton(message, "知道了");
    }

    /** Two buttons: right is the confirming one (onRightClick), left the other. */
    public static void show(Activity activity, String title, String message, String right, String left, CommonTipsDialog.Listener listener) {
        CommonTipsDialog dialog = new CommonTipsDialog(activity, listener);
        dialog.setTitle(title);
        dialog.showMessageWithButtons(message, left, right);
    }

    public static void showMessage(Activity activity, String message) {
        show(activity, null, message);
    }
}
