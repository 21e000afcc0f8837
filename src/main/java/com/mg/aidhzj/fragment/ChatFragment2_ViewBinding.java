/*
 * Connects views from the fragment's layout to its fields and sends taps on five views to the
 * fragment's one click handler; unbind undoes both. The constructor runs on the UI thread with the
 * fragment's root view. Every lookup is required, so a layout missing any of these ids fails at
 * bind time instead of on first use. Three of the clickable views are never stored on the
 * fragment, so this class keeps its own references to them for unbind.
 */
package com.mg.aidhzj.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.mg.aidhzj.R;
import com.mg.aidhzj.widget.SlideRecyclerView;

public class ChatFragment2_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used to detect that unbind already ran; a second call throws.
   */
  private ChatFragment2 target;

  /**
   * Each clickable view is held here so unbind can detach its listener, including views the
   * fragment does not keep.
   */
  private View sendIvView;

  private View stopAnswerView;

  private View txtIvView;

  private View rightTvView;

  private View vipIvView;

  @UiThread
  public ChatFragment2_ViewBinding(final ChatFragment2 target, View source) {
    this.target = target;

    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SlideRecyclerView.class);
    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.m_input_et, "field 'mInputEt'", EditText.class);
    View view;
    // The send and stop views are both stored on the fragment and given a listener. The
    // description string names both uses, so a missing id reports which field and method needed
    // it.
    view = Utils.findRequiredView(source, R.id.m_send_iv, "field 'mSendIv' and method 'onViewClicked'");
    target.mSendIv = Utils.castView(view, R.id.m_send_iv, "field 'mSendIv'", ImageView.class);
    sendIvView = view;
    // All five listeners call the same onViewClicked, so the fragment must tell them apart by the
    // clicked view's id. The debouncing listener drops a rapid repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stop_answer, "field 'mStopAnswer' and method 'onViewClicked'");
    target.mStopAnswer = Utils.castView(view, R.id.tv_stop_answer, "field 'mStopAnswer'", TextView.class);
    stopAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_txt_iv, "method 'onViewClicked'");
    txtIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_right_tv, "method 'onViewClicked'");
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_vip_iv, "method 'onViewClicked'");
    vipIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing anything makes a repeated call hit the check above.
    this.target = null;

    target.mRootLl = null;
    target.mNestedScrollView = null;
    target.mRecyclerView = null;
    target.mInputEt = null;
    target.mSendIv = null;
    target.mStopAnswer = null;

    // Removing the listeners stops these views, through the anonymous classes, from holding the
    // old fragment.
    sendIvView.setOnClickListener(null);
    sendIvView = null;
    stopAnswerView.setOnClickListener(null);
    stopAnswerView = null;
    txtIvView.setOnClickListener(null);
    txtIvView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    vipIvView.setOnClickListener(null);
    vipIvView = null;
  }
}
