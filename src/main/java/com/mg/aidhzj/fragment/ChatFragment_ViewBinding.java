/*
 * Looks up four views of the fragment's layout into its fields. Taps on four more views go to the
 * fragment's onViewClicked, and item taps on a list go to its onItemClick. None of the clickable
 * views is stored on the fragment; they are held only here, so unbind can detach every listener
 * after clearing the fragment fields.
 */
package com.mg.aidhzj.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.mg.aidhzj.R;
import com.mg.aidhzj.widget.ChineseNumberEditText;
import com.mg.aidhzj.widget.SlideRecyclerView;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  private View vipIvView;

  private View sendIvView;

  private View txtIvView;

  private View rightTvView;

  private View exampleLvView;

  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SlideRecyclerView.class);
    // The lookup checks the view's class, so a layout with a plain EditText at this id fails here
    // with an IllegalStateException.
    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.m_input_et, "field 'mInputEt'", ChineseNumberEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.m_vip_iv, "method 'onViewClicked'");
    vipIvView = view;
    // The vip, send, txt and right views all share onViewClicked, which must branch on the view
    // id.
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
    // The view at this id is cast to AdapterView, so it must be an adapter-backed list. The item
    // listener forwards only the position and drops the parent, row view and row id.
    view = Utils.findRequiredView(source, R.id.m_example_lv, "method 'OnItemClick'");
    exampleLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(position);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    // this.target is nulled right after this check, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
    target.mNestedScrollView = null;
    target.mRecyclerView = null;
    target.mInputEt = null;

    vipIvView.setOnClickListener(null);
    vipIvView = null;
    sendIvView.setOnClickListener(null);
    sendIvView = null;
    txtIvView.setOnClickListener(null);
    txtIvView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    ((AdapterView<?>) exampleLvView).setOnItemClickListener(null);
    exampleLvView = null;
  }
}
