/*
 * Shows a payment-method sheet at the bottom of the screen. onCreate stretches the window to full
 * width, gives it the bottom animation style, and hides the WeChat row when AccountManager reports
 * WeChat pay as off. A tap on a method reports its code through the pay listener and then
 * dismisses; cancel only dismisses.
 */
package com.mg.aidhzj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mg.aidhzj.R;
import com.mg.aidhzj.listener.OnItemsClickListener;
import com.mg.aidhzj.cloud.AccountManager;

public class PayDialog extends Dialog {
    int selectedType;
    Context context;
    OnItemsClickListener payListener;

    public PayDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * Must be set before a payment row is tapped, because onViewClicked calls it with no null
     * check.
     */
    public void setPayListener(OnItemsClickListener payListener) {
        this.payListener = payListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        ButterKnife.bind(this);
        Window win = getWindow();
        if (win != null) {
            //设置宽度为matchparent，高度为wrapcontent
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置窗口动画
            win.setWindowAnimations(R.style.BottomAnimStyle);
            //设置窗口位置
            win.setGravity(Gravity.BOTTOM);
        }
        // GONE also removes the row's space in the layout. The row's click binding still exists,
        // because ButterKnife bound it above.
        findViewById(R.id.m_wx_ll).setVisibility(AccountManager.getInstance().isWechatPayEnabled()?View.VISIBLE: View.GONE);
    }

    @OnClick({R.id.m_alipay_ll, R.id.m_wx_ll, R.id.m_cancle_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Method codes sent to the listener: 1 for the WeChat row, 2 for the Alipay row.
            case R.id.m_wx_ll:
                payListener.onItemsClick(1);
                dismiss();
                break;
            case R.id.m_alipay_ll:
                payListener.onItemsClick(2);

                dismiss();
                break;
            case R.id.m_cancle_tv:
                dismiss();
                break;
        }
    }
}
