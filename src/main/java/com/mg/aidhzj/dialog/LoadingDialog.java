package com.mg.aidhzj.dialog;

import android.content.Context;

/** The AI screens' loading dialog: a spinner with the progress in percent. */
public class LoadingDialog extends LoadingDialog2 {
    public LoadingDialog(Context context) {
        super(context, "0%");
        setCancelable(false);
    }

    public void setProgress(int progress) {
        tipTv.setText(progress + "%");
    }
}
