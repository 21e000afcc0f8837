/*
 * Wraps a ZLoadingDialog spinner with a hint text and an optional LoadingListener. The constructor
 * builds the spinner, and a click on it reports onCancel before cancelling it. updateProgress
 * rewrites the hint as a percentage from any thread by posting to the UI thread, so the context
 * must be an Activity. startProgressSimulation drives updateProgress from a background thread on a
 * fixed schedule.
 */
package com.mg.aidhzj.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

public class LoadingDialog3 {
    private LoadingListener listener;
    private Dialog dialog;
    private Context context;
    private ZLoadingDialog loadingView;

    public LoadingDialog3(Context context, String tip, LoadingListener listener) {
        this.context = context;
        this.listener = listener;
        loadingView = new ZLoadingDialog(context);
        loadingView
                // 设置样式
                .setLoadingBuilder(Z_TYPE.CIRCLE_CLOCK)
                // 设置加载图的颜色
                .setLoadingColor(Color.parseColor("#3A9FFB"))
                // 设置提示文字
                .setHintText(tip)
                // 设置提示文字大小
                .setHintTextSize(16.0F)
                .setDurationTime(0.5)
                .setCancelable(false)
                // 设置背景色
                .setDialogBackgroundColor(Color.parseColor("#cc111111"))
                // 设置点击事件
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener may be null, in which case the click only closes the
                        // spinner.
                        if (null != listener) {
                            listener.onCancel();
                        }
                        close();
                    }
                })
        ;

        // Back-press and outside touches are both disabled, so the spinner ends only through the
        // click handler, dismiss or close.
        loadingView.setCanceledOnTouchOutside(false);
        loadingView.setCancelable(false);
        loadingView.setHintTextColor(Color.parseColor("#ffffff"));
    }
    private void startProgressSimulation() {
        // 创建一个新线程来模拟进度更新
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1500);
                    // Waits 1.5 s, then steps through 0 to 100, which is 101 steps of 65 ms each,
                    // about 6.6 s more.
                    for (int i = 0; i <= 100; i++) {
                        Thread.sleep(65);
                        updateProgress(i);
                    }
                } catch (InterruptedException e) {
                    // An interrupt ends the loop early and leaves the hint at the last value
                    // shown.
                    e.printStackTrace();
                }
            }
        };

        // 启动线程
        Thread thread = new Thread(runnable);
        thread.start();
    }

    public void dismiss() {
        loadingView.dismiss();
    }
    public void onShown() {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
    public void close() {
        loadingView.cancel();
    }

    /**
     * Values below 99 show a percentage, e.g. 42 gives "处理中42%"; 99 and 100 show the finishing
     * text instead. The update is posted because the hint view must be changed on the UI thread.
     */
    public void updateProgress(int progress) {((Activity)context).runOnUiThread(new Runnable() {
        @Override
        public void run() {
            if (progress<99)
            loadingView.setHintText("处理中"+progress+"%");
            else  loadingView.setHintText("即将完成。。。");
        }
    });
    }

    /**
     * Owner callbacks; the click handler in the constructor calls onCancel.
     */
    public interface LoadingListener{
        void onFinish();
        void onCancel();
    }

}
