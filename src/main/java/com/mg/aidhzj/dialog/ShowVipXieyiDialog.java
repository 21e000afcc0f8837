/*
 * Asks the user to accept the membership agreement. The confirm view runs the callback and
 * dismisses, the close view only dismisses, and the agreement text opens HelpActivity with a title
 * and a page address. ButterKnife wires the clicks in onCreate after the layout is set.
 */
package com.mg.aidhzj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mg.aidhzj.R;
import com.mg.aidhzj.activity.mine.HelpActivity;
import com.mg.aidhzj.listener.Callback;

public class ShowVipXieyiDialog extends Dialog {
    int selectedType;
    Callback listener;
    Context context;

    public ShowVipXieyiDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * Must be set before the user confirms, because onViewClicked calls it with no null check.
     */
    public void setListener(Callback listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_xieyi);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.m_cancle_iv, R.id.m_xieyi_tv, R.id.m_sure_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_cancle_iv:
                dismiss();
                break;
            case R.id.m_sure_tv:
                listener.onCallback();
                dismiss();
                break;
            case R.id.m_xieyi_tv:
                // Opens the agreement page without dismissing, so the dialog is still there to
                // confirm when HelpActivity closes.
                HelpActivity.start(context,"会员协议","http://www.app.example/newapp/default/#/pages/agreement/agreement?app=AI对话专家&abb=Acme&c=AcmeLabs&type=xz");
                break;
        }
    }
}
