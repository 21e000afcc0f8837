// Stand-in for ZLoading's ZLoadingDialog (com.zyao89.view.zloading) under its obfuscated names:
// a dialog with a spinning ProgressBar and a hint line, built from the chained setters.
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

public class lu4e28 {
    private final Dialog dialog;
    private final LinearLayout root;
    private final ProgressBar progress;
    private final TextView hint;

    public lu4e28(Context context) {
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

    /** setLoadingBuilder: one spinner serves every type */
    public lu4e28 丨L(Llu4e28iiL type) {
        return this;
    }

    /** setLoadingColor */
    public lu4e28 IL丨L(int color) {
        progress.setIndeterminateTintList(ColorStateList.valueOf(color));
        return this;
    }

    /** setHintText */
    public lu4e28 LiliIlll(String text) {
        hint.setText(text);
        return this;
    }

    /** setHintTextSize (sp) */
    public lu4e28 I丨L1I(float size) {
        hint.setTextSize(size);
        return this;
    }

    /** setDurationTime: the platform spinner keeps its own speed */
    public lu4e28 丨lLlLI(double factor) {
        return this;
    }

    /** setCancelable */
    public lu4e28 ILiL(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /** setDialogBackgroundColor */
    public lu4e28 LiLl1L(int color) {
        root.setBackground(new ColorDrawable(color));
        return this;
    }

    /** setOnClickListener on the dialog's content */
    public lu4e28 I丨IL11(View.OnClickListener listener) {
        root.setOnClickListener(listener);
        return this;
    }

    /** setCanceledOnTouchOutside */
    public lu4e28 ILII丨1丨(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** setHintTextColor */
    public lu4e28 iiIlLlIIl(int color) {
        hint.setTextColor(color);
        return this;
    }

    /** dismiss */
    public void i丨lliIi() {
        dialog.dismiss();
    }

    /** cancel */
    public void ilL1lLl丨() {
        dialog.cancel();
    }
}
