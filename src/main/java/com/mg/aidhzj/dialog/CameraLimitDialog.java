/*
 * Shows a dialog with a close view and a confirm view: closing dismisses it, and confirming starts
 * ChargeActivity from the stored context but leaves the dialog open. The Dialog framework calls
 * onCreate on the first show, and only then is the window sized and the views looked up and given
 * listeners. A Handler created with the no-argument constructor is also held; it runs on the
 * creating thread's looper and turns messages of one type into toasts.
 */
package com.mg.aidhzj.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.mg.aidhzj.R;
import com.mg.aidhzj.activity.mine.ChargeActivity;
import com.mg.aidhzj.listener.OnItemsClickListener;
import com.mg.aidhzj.utils.Utils;
import com.mg.baseutils.util.ToastUtils;

public class CameraLimitDialog extends Dialog implements View.OnClickListener {
    TextView sureButton;
    View closeView;

    private boolean isClosable = false;

    OnItemsClickListener payListener;
    Context context;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only messages whose what equals MSG_SET_TEXT produce a toast. String.valueOf turns a
            // null obj into the text "null" rather than throwing.
            if (msg.what == MSG_SET_TEXT) {
                ToastUtils.showToast(context, String.valueOf(msg.obj));
            }
        }
    };


    public CameraLimitDialog(Context context) {
        super(context, R.style.DialogStyle);
       this.context =context;
    }

    public void setPayListener(OnItemsClickListener payListener) {
        this.payListener = payListener;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; only the two views given this listener in onCreate reach this
        // switch.
        switch (v.getId()) {
            case R.id.m_close_iv:
                dismiss();
                break;
            // Starts the charge screen without calling dismiss, so the dialog is still on screen
            // when the user returns.
            case R.id.m_sure_tv:
                //开通
                Intent intent = new Intent(context, ChargeActivity.class);
                context.startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_camera_limit);

        // Width is the screen width less 80dp in pixels. Height follows content.
        // Set after setContentView so the window exists with its layout.
        getWindow().setLayout(ScreenUtil.getScreenWidth(context) - Utils.dip2px(getContext(), 80), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Looked up after setContentView, because findViewById on a dialog with no content yet
        // returns null.
        closeView = findViewById(R.id.m_close_iv);
        sureButton = findViewById(R.id.m_sure_tv);

        closeView.setOnClickListener(this);
        sureButton.setOnClickListener(this);

    }

    private static final int MESSAGE_TYPE_UNUSED = 2;
    /**
     * The only message type the handler above turns into a toast.
     */
    private static final int MSG_SET_TEXT = 4;
    private static int sRefCount = 0;
}
