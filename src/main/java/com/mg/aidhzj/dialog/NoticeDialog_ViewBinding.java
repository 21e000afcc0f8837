/*
 * Links NoticeDialog's annotated fields and click method to the views under a given root. It looks
 * up the three display views and the confirm view by id, and routes taps on the confirm and close
 * views to onViewClicked through debouncing listeners. unbind clears the dialog's fields and both
 * listeners.
 */
package com.mg.aidhzj.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mg.aidhzj.R;

public class NoticeDialog_ViewBinding implements Unbinder {
    private NoticeDialog target;

    private View sureView;
    private View closeView;

    @UiThread
    public NoticeDialog_ViewBinding(NoticeDialog target) {
        // Uses the window's decor view as the root, so the dialog's content view must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        NoticeDialog target = this.target;
        // A second unbind throws here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSpeakIv = null;
        target.mNoticeIv = null;
        target.mTipTv = null;
        target.mSureTv = null;

        sureView.setOnClickListener(null);
        sureView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }

    @UiThread
    public NoticeDialog_ViewBinding(final NoticeDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the quoted field, if the id is absent or the view
        // has another type.
        target.mSpeakIv = Utils.findRequiredViewAsType(source, R.id.m_speak_iv, "field 'mSpeakIv'", ImageView.class);
        target.mNoticeIv = Utils.findRequiredViewAsType(source, R.id.m_notice_iv, "field 'mNoticeIv'", ImageView.class);
        target.mTipTv = Utils.findRequiredViewAsType(source, R.id.m_tip_tv, "field 'mTipTv'", TextView.class);
        // The confirm view is both the mSureTv field and a click target, so it is found once, cast
        // for the field and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.m_sure_tv, "field 'mSureTv' and method 'onViewClicked'");
        target.mSureTv = Utils.castView(view, R.id.m_sure_tv, "field 'mSureTv'", TextView.class);
        sureView = view;
        // The debouncing listener drops clicks that follow one another too closely, so a quick
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The close view is found only to receive clicks; NoticeDialog has no field for it.
        view = Utils.findRequiredView(source, R.id.m_close_iv, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }
}
