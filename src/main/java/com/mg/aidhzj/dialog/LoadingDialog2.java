package com.mg.aidhzj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mg.aidhzj.R;

/** A spinner with a tip ("正在识别..."), not cancelable by touching outside. */
public class LoadingDialog2 extends Dialog {
    protected final TextView tipTv;

    public LoadingDialog2(Context context, String tip) {
        super(context, R.style.DialogStyle);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundResource(R.drawable.dialog_card);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(context));
        tipTv = new TextView(context);
        tipTv.setText(tip);
        box.addView(tipTv);
        setContentView(box);
        setCanceledOnTouchOutside(false);
    }

    public void showLoading() {
        show();
    }
}
