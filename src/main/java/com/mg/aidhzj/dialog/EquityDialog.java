package com.mg.aidhzj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.mg.aidhzj.R;

/** The VIP benefits, with a button that closes it. */
public class EquityDialog extends Dialog {
    public EquityDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_equity);
        findViewById(R.id.m_sure_tv).setOnClickListener(v -> dismiss());
    }
}
