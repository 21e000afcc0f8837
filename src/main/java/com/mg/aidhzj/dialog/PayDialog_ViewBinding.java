/*
 * Routes taps on PayDialog's Alipay, WeChat and cancel views to onViewClicked through debouncing
 * listeners, and keeps the three views so unbind can remove those listeners. Unlike the notice
 * binding, it injects no fields, only click handling. unbind works once and throws if called
 * again.
 */
package com.mg.aidhzj.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mg.aidhzj.R;

public class PayDialog_ViewBinding implements Unbinder {
    private PayDialog target;

    private View alipayView;
    private View wechatView;
    private View cancelView;

    @UiThread
    public PayDialog_ViewBinding(PayDialog target) {
        // The root is the window's decor view, so PayDialog's content view must be set before
        // binding or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        PayDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        alipayView.setOnClickListener(null);
        alipayView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }

    @UiThread
    public PayDialog_ViewBinding(final PayDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.m_alipay_ll, "method 'onViewClicked'");
        alipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Every view is required, including the WeChat row that onCreate may hide, so a layout
        // without that id fails binding.
        view = Utils.findRequiredView(source, R.id.m_wx_ll, "method 'onViewClicked'");
        wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_cancle_tv, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }
}
