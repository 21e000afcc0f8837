/*
 * Connects AssistantFragment's five view fields to the inflated layout. The constructor finds each
 * view by id and checks its type, throwing if any is missing or mismatched, so once binding
 * finishes all five fields are set. unbind drops the target reference first and then nulls each
 * field. Because the target is then null, a second unbind call is detected and rejected with
 * IllegalStateException.
 */
package com.mg.aidhzj.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mg.aidhzj.R;

public class AssistantFragment_ViewBinding implements Unbinder {
  private AssistantFragment target;

  @UiThread
  public AssistantFragment_ViewBinding(AssistantFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when its view is not found.
    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.m_input_et, "field 'mInputEt'", EditText.class);
    target.mSlideTab = Utils.findRequiredViewAsType(source, R.id.m_slide_tab, "field 'mSlideTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mSearchRv = Utils.findRequiredViewAsType(source, R.id.m_search_rv, "field 'mSearchRv'", RecyclerView.class);
    target.mSearchLl = Utils.findRequiredViewAsType(source, R.id.m_search_ll, "field 'mSearchLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistantFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputEt = null;
    target.mSlideTab = null;
    target.mViewPager = null;
    target.mSearchRv = null;
    target.mSearchLl = null;
  }
}
