/*
 * Finds each required view of ExtractCopyVideoFragment's layout by id, stores six of them in the
 * fragment's fields, and routes taps on four views to the fragment's single onClick through
 * DebouncingOnClickListener. The clickable views are also kept here, so unbind can detach their
 * listeners. The constructor must run once per inflated view, and unbind can run only once; a
 * second call throws.
 */
package com.mg.aidhzj.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mg.aidhzj.R;

public class ExtractCopyVideoFragment_ViewBinding implements Unbinder {
  private ExtractCopyVideoFragment target;

  private View addLlView;

  private View choiceLlView;

  private View clearTxtLlView;

  private View sureTvView;

  /**
   * Each findRequired call fails with an exception if the layout lacks that id, so the layout and
   * these ids must change together.
   */
  @UiThread
  public ExtractCopyVideoFragment_ViewBinding(final ExtractCopyVideoFragment target, View source) {
    this.target = target;

    View view;
    target.mResultEt = Utils.findRequiredViewAsType(source, R.id.m_result_et, "field 'mResultEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_add_ll, "field 'mAddLl' and method 'onClick'");
    target.mAddLl = Utils.castView(view, R.id.m_add_ll, "field 'mAddLl'", LinearLayout.class);
    addLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_choice_ll, "field 'mChoiceLl' and method 'onClick'");
    target.mChoiceLl = Utils.castView(view, R.id.m_choice_ll, "field 'mChoiceLl'", LinearLayout.class);
    choiceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.m_name_tv, "field 'mNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.m_time_tv, "field 'mTimeTv'", TextView.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.m_tip_tv, "field 'mTipTv'", TextView.class);
    // The clear and copy views have no field in the fragment; this class holds the only references
    // to them, used in unbind.
    view = Utils.findRequiredView(source, R.id.m_clear_txt_ll, "method 'onClick'");
    clearTxtLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_sure_tv, "method 'onClick'");
    sureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the fragment's view fields and removes every click listener, so neither side keeps the
   * other's views or callbacks after the view is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExtractCopyVideoFragment target = this.target;
    // Clearing target first makes any second unbind fail here instead of touching views already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResultEt = null;
    target.mAddLl = null;
    target.mChoiceLl = null;
    target.mNameTv = null;
    target.mTimeTv = null;
    target.mTipTv = null;

    addLlView.setOnClickListener(null);
    addLlView = null;
    choiceLlView.setOnClickListener(null);
    choiceLlView = null;
    clearTxtLlView.setOnClickListener(null);
    clearTxtLlView = null;
    sureTvView.setOnClickListener(null);
    sureTvView = null;
  }
}
