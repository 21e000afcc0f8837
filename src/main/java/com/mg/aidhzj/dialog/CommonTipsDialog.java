/*
 * Wraps an AlertDialog in a reusable prompt with a title, a message, up to two buttons, and
 * linear, round or indeterminate progress views. The constructor shows the dialog at once and then
 * installs the custom layout in its window, so every setter afterwards works on views that already
 * exist. The context must be an Activity, because it is cast and its finishing state is checked
 * before the dialog is shown, dismissed or reported as showing. Button taps, and back presses when
 * the dialog is cancelable, call the Listener and then dismiss the dialog.
 */
package com.mg.aidhzj.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mg.aidhzj.R;
import com.mg.aidhzj.utils.Utils;

public class CommonTipsDialog implements View.OnClickListener, DialogInterface.OnKeyListener {
    protected AlertDialog dialog;

    protected TextView titleText;
    protected TextView leftButton;
    protected TextView rightButton;

    protected ImageView leftLine;
    protected ImageView leftLineClick;
    protected View titleSpace;

    protected ProgressBar progressLine;
    protected TextView progressText;
    protected ProgressBar progressRound;
    protected ProgressBar indeterminateProgressBar;

    protected TextView contentText;

    /**
     * onKey reads this to decide whether a back press counts as a left click; setCancelable keeps
     * it in step with the dialog's own flag.
     */
    protected boolean cancelable = false;
    protected Listener listener;

    private Activity activity;
    public CommonTipsDialog(Context context, Listener listener) {
        this.listener = listener;
        // A null listener is replaced by the no-op one, so onClick and onKey can call it without
        // null checks.
        if (this.listener == null) {
            this.listener = noOpListener;
        }
        // Kept as an Activity so later calls can ask isFinishing and isDestroyed; a non-Activity
        // context fails here with a ClassCastException.
        activity = (Activity) context;
        dialog = new AlertDialog.Builder(context, R.style.DialogStyle).create();
        if (context != null) {
            // The dialog is shown first so the AlertDialog installs its own content before
            // setupViews replaces it with the custom layout.
            dialog.show();
            setupViews(context);
        }
    }

    private void setupViews(Context context) {
        if (context == null) {
            return;
        }
        Window window = dialog.getWindow();

        // The first two entries of the device info are used as width and height, so the centered
        // window covers that whole area.
        int[] screenSize = Utils.getDeviceInfo(context);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = screenSize[0];
        attributes.height = screenSize[1];
        window.setAttributes(attributes);

        window.setContentView(R.layout.dialog_common_tips);

        titleText = window.findViewById(R.id.dialog_common_tv_title);
        titleSpace = window.findViewById(R.id.dialog_common_view_title_space);
        contentText = window.findViewById(R.id.dialog_common_content);
        leftButton = window.findViewById(R.id.dialog_common_tv_left);
        rightButton = window.findViewById(R.id.dialog_common_tv_rigth);
        leftLine = window.findViewById(R.id.dialog_common_iv_left_line);
        leftLineClick = window.findViewById(R.id.dialog_common_iv_left_line_click);
        progressLine = window.findViewById(R.id.dialog_common_progress_line);
        progressText = window.findViewById(R.id.dialog_common_progress_txt);
        progressRound = window.findViewById(R.id.dialog_common_progress_round);
        indeterminateProgressBar = window.findViewById(R.id.indeterminate_progress);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // setupViews runs only from the constructor, so this always applies the default of false;
        // callers change it later through setCancelable.
        dialog.setCancelable(cancelable);
        dialog.setOnKeyListener(this);

        // The same touch listener goes on both buttons, so pressing either one swaps the divider
        // image.
        leftButton.setOnTouchListener(touchListener);
        rightButton.setOnTouchListener(touchListener);
    }


    public void setTitle(String title) {
        if (dialog == null) {
            return;
        }

        // A null title hides the title and shows a spacer in its place. An empty string still
        // counts as a title and leaves an empty title line.
        if (title == null) {
            titleText.setVisibility(View.GONE);
            titleSpace.setVisibility(View.VISIBLE);

        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
            titleSpace.setVisibility(View.GONE);

        }
    }

    public void setCancelable(boolean value) {
        if (dialog == null) {
            return;
        }
        cancelable = value;

        dialog.setCancelable(value);
    }

    public void showRoundProgress() {
        if (dialog == null) {
            return;
        }

        progressRound.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the max on every call, but moves the bar and text only when the new value is more than
     * one percent of max ahead of the bar. For example, with max 1000 and the bar at 50, progress
     * 60 is skipped (10 > 10 is false), while 61 is applied and shown as 6%. A backward value is
     * never applied, and a max of 0 makes the percentage division throw.
     */
    public void updateProgress(int max, int progress) {
        if (dialog == null) {
            return;
        }
        progressLine.setMax(max);
        if (progress - progressLine.getProgress() > max / 100) {
            int progressPCT = progress * 100 / max;
            progressLine.setProgress(progress);
            progressText.setText(progressPCT + "%");
        }
    }

    /**
     * Resets the bar to 0 so the threshold in updateProgress measures from the start. It then
     * shows the bar and the percentage text in place of the indeterminate spinner.
     */
    public void showDeterminateProgress(int max) {
        if (dialog == null) {
            return;
        }

        if (progressLine != null) {
            progressLine.setProgress(0);
            progressLine.setMax(max);
            progressLine.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            indeterminateProgressBar.setVisibility(View.GONE);

            progressText.setText("0%");
        }
    }

    public void showIndeterminateProgress() {
        if (dialog == null) {
            return;
        }

        if (progressLine != null) {
            progressLine.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            indeterminateProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void showMessage(String message) {
        showMessageWithButtons(message, null, null);
    }

    public void showMessageWithRightButton(String message, String buttonName) {
        showMessageWithButtons(message, null, buttonName);
    }

    /**
     * Each null title hides its button. When there is no left button, the divider is hidden as
     * well and the right button gets the centered background.
     */
    public void showMessageWithButtons(String message, String leftButtonTitle, String rightButtonTitle) {
        if (dialog == null) {
            return;
        }
        // rightButton is null only if setupViews never ran, and then there are no views to fill.
        if (rightButton == null) {
            return;
        }

        if (rightButtonTitle != null) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(rightButtonTitle);
        } else {
            rightButton.setVisibility(View.GONE);
        }

        if (leftButtonTitle != null) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(leftButtonTitle);
            leftLine.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
            leftLine.setVisibility(View.GONE);
            rightButton.setBackgroundResource(R.drawable.dialog_btn_center_change);
        }
        contentText.setText(message);
        try {
            // The constructor has already shown the dialog, so this shows it again only after a
            // dismissal, and never while the activity is finishing. Any exception from show is
            // swallowed.
            if (!activity.isFinishing()) {
                if(!dialog.isShowing()){
                    dialog.show();
                }

            }
        } catch (Exception ignored) {
        }
    }

    public void hideProgress() {
        if (dialog == null) {
            return;
        }
        progressLine.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
    }

    /**
     * Reports false once the activity is finishing, even if the window has not yet gone away.
     */
    public boolean isShowing() {
        if (dialog != null && !activity.isFinishing()) {
            return dialog.isShowing();
        }

        return false;
    }

    public void dismissDialog() {
        if(dialog == null){
            return;
        }
        try {
            // Dismiss is skipped when the activity is null, finishing or destroyed.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if(dialog.isShowing()){
                dialog.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The listener runs before the dismissal, so it can still read the dialog's views.
        if (v == rightButton) {
            listener.onRightClick();
            dismissDialog();
        }

        if (v == leftButton) {
            listener.onLeftClick();
            dismissDialog();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Handles only the first event of a back press (repeat count 0). When the dialog is not
        // cancelable, it returns false and leaves the key to default handling; when cancelable,
        // the back press is reported as a left click.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!cancelable) {
                return false;
            }
            listener.onLeftClick();
            dismissDialog();
            return true;
        }

        return false;
    }

    /**
     * Field initializers run before the constructor body, so this object already exists when the
     * constructor puts it in place of a null listener.
     */
    private Listener noOpListener = new Listener() {
        @Override
        public void onRightClick() {

        }

        @Override
        public void onLeftClick() {

        }
    };

    // Swaps the left divider for its pressed image while a button is held down
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            // Acts only while the left button is visible, because leftLine is hidden whenever
            // there is no left button. It returns false, so the click listener still gets the tap.
            if (leftButton.getVisibility() == View.VISIBLE) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    leftLine.setVisibility(View.GONE);
                    leftLineClick.setVisibility(View.VISIBLE);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    leftLine.setVisibility(View.VISIBLE);
                    leftLineClick.setVisibility(View.GONE);

                }
            }

            return false;
        }
    };

    /**
     * onRightClick is called for the right button. onLeftClick is called for the left button and
     * for back presses on a cancelable dialog.
     */
    public interface Listener {
        void onRightClick();

        void onLeftClick();
    }
}
