package com.mg.aidhzj.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.zyao89.view.zloading.Llu4e28iiL;
import com.zyao89.view.zloading.lu4e28;

public class LoadingDialog3 {
    private LoadingListener listener;
    private Dialog dialog;
    private Context context;
    private lu4e28 loadingView;

    public LoadingDialog3(Context context, String tip, LoadingListener listener) {
        this.context = context;
        this.listener = listener;
        loadingView = new lu4e28(context);
        loadingView
                // 设置样式
                .丨L(Llu4e28iiL.CIRCLE_CLOCK)
                // 设置加载图的颜色
                .IL丨L(Color.parseColor("#3A9FFB"))
                // 设置提示文字
                .LiliIlll(tip)
                // 设置提示文字大小
                .I丨L1I(16.0F)
                .丨lLlLI(0.5)
                .ILiL(false)
                // 设置背景色
                .LiLl1L(Color.parseColor("#cc111111"))
                // 设置点击事件
                .I丨IL11(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onCancel();
                        }
                        close();
                    }
                })
        ;

        loadingView.ILII丨1丨(false);
        loadingView.ILiL(false);
        loadingView.iiIlLlIIl(Color.parseColor("#ffffff"));
    }
    private void startProgressSimulation() {
        // 创建一个新线程来模拟进度更新
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1500);
                    for (int i = 0; i <= 100; i++) {
                        Thread.sleep(65);
                        updateProgress(i);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };

        // 启动线程
        Thread thread = new Thread(runnable);
        thread.start();
    }

    public void dismiss() {
        loadingView.i丨lliIi();
    }
    public void onShown() {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
    public void close() {
        loadingView.ilL1lLl丨();
    }

    public void updateProgress(int progress) {((Activity)context).runOnUiThread(new Runnable() {
        @Override
        public void run() {
            if (progress<99)
            loadingView.LiliIlll("处理中"+progress+"%");
            else  loadingView.LiliIlll("即将完成。。。");
        }
    });
    }

    public interface LoadingListener{
        void onFinish();
        void onCancel();
    }

}
