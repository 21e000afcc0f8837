// Stand-in for ZLoading's ZLoadingDialog (com.zyao89.view.zloading): a dialog with a spinning ProgressBar and a hint line, built from the chained setters.
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Has no show(), unlike the library's ZLoadingDialog, so this class never puts the dialog on
 * screen; only dismiss() and cancel() act on it.
 */
public class ZLoadingDialog {
    private final Dialog dialog;
    private final LinearLayout root;
    private final ProgressBar progress;
    private final TextView hint;

    public ZLoadingDialog(Context context) {
        dialog = new Dialog(context);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(40, 40, 40, 40);
        progress = new ProgressBar(context);
        hint = new TextView(context);
        root.addView(progress);
        root.addView(hint);
        dialog.setContentView(root);
    }

    /** One spinner serves every type. */
    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        progress.setIndeterminateTintList(ColorStateList.valueOf(color));
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        hint.setText(text);
        return this;
    }

    /** In sp. */
    public ZLoadingDialog setHintTextSize(float size) {
        hint.setTextSize(size);
        return this;
    }

    /** The platform spinner keeps its own speed. */
    public ZLoadingDialog setDurationTime(double factor) {
        return this;
    }

    public ZLoadingDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ZLoadingDialog setDialogBackgroundColor(int color) {
        root.setBackground(new ColorDrawable(color));
        return this;
    }

    /** On the dialog's content. */
    public ZLoadingDialog setOnClickListener(View.OnClickListener listener) {
        root.setOnClickListener(listener);
        return this;
    }

    public ZLoadingDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ZLoadingDialog setHintTextColor(int color) {
        hint.setTextColor(color);
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void cancel() {
        dialog.cancel();
    }
}
