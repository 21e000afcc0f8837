/*
 * Binds HomeFragment's layout. Six views go into fragment fields, the example list's item taps
 * pass only the position to onItemClick, and taps on six other views go to onViewClicked through
 * DebouncingOnClickListener. Every view given a listener is also kept here, so unbind can detach
 * it. The lookups are required, so a missing id fails at bind time rather than on first use.
 */
package com.mg.aidhzj.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mg.aidhzj.R;
import com.mg.aidhzj.widget.ChineseNumberEditText;
import com.mg.aidhzj.widget.SlideRecyclerView;
import com.mg.baseutils.widget.ListViewForScrollView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View exampleLvView;

  private View stopAnswerView;

  private View vipIvView;

  private View sendIvView;

  private View refreshTvView;

  private View txtIvView;

  private View rightTvView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The four views bound before this point get fields only and no listener.
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SlideRecyclerView.class);
    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.m_input_et, "field 'mInputEt'", ChineseNumberEditText.class);
    // The example list needs an item listener, not a click listener, so the view is cast to
    // AdapterView before the listener is attached.
    view = Utils.findRequiredView(source, R.id.m_example_lv, "field 'mExampleLv' and method 'OnItemClick'");
    target.mExampleLv = Utils.castView(view, R.id.m_example_lv, "field 'mExampleLv'", ListViewForScrollView.class);
    exampleLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is forwarded; the parent, item view and row id are dropped.
        target.onItemClick(position);
      }
    });
    // The stop view is the only onViewClicked target that also gets a field, so the fragment can
    // reach it directly.
    view = Utils.findRequiredView(source, R.id.tv_stop_answer, "field 'mStopAnswer' and method 'onViewClicked'");
    target.mStopAnswer = Utils.castView(view, R.id.tv_stop_answer, "field 'mStopAnswer'", TextView.class);
    stopAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The vip, send, refresh, txt and right views have no fragment fields; the references kept
    // here exist only so unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.m_vip_iv, "method 'onViewClicked'");
    vipIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_send_iv, "method 'onViewClicked'");
    sendIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_refresh_tv, "method 'onViewClicked'");
    refreshTvView = view;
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
  }

  /**
   * Can run once. target is cleared first, so a repeat call throws before any view is touched.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are set to null before the listeners are removed, so after unbind the
    // fragment holds no view and no view calls into the fragment.
    target.mRootLl = null;
    target.mNestedScrollView = null;
    target.mRecyclerView = null;
    target.mInputEt = null;
    target.mExampleLv = null;
    target.mStopAnswer = null;

    ((AdapterView<?>) exampleLvView).setOnItemClickListener(null);
    // The example list was cast back to AdapterView just above, to remove its item listener,
    // because it was bound through setOnItemClickListener rather than setOnClickListener.
    exampleLvView = null;
    stopAnswerView.setOnClickListener(null);
    stopAnswerView = null;
    vipIvView.setOnClickListener(null);
    vipIvView = null;
    sendIvView.setOnClickListener(null);
    sendIvView = null;
    refreshTvView.setOnClickListener(null);
    refreshTvView = null;
    txtIvView.setOnClickListener(null);
    txtIvView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}
