/*
 * Looks up the five annotated views of the fragment's layout and assigns them to its fields. A
 * missing id or wrong view class fails at once with an exception naming the field. No listeners
 * are set here; the fragment wires its own.
 */
package com.mg.aidhzj.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mg.aidhzj.R;

public class CreaterFragment_ViewBinding implements Unbinder {
  private CreaterFragment target;

  @UiThread
  public CreaterFragment_ViewBinding(CreaterFragment target, View source) {
    this.target = target;

    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.m_search_et, "field 'mSearchEt'", EditText.class);
    target.mSlideTab = Utils.findRequiredViewAsType(source, R.id.m_slide_tab, "field 'mSlideTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mSearchRv = Utils.findRequiredViewAsType(source, R.id.m_search_rv, "field 'mSearchRv'", RecyclerView.class);
    target.mSearchLl = Utils.findRequiredViewAsType(source, R.id.m_search_ll, "field 'mSearchLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreaterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first lets the check above reject a second unbind. The fields are then
    // cleared so the fragment drops its references to the old views.
    this.target = null;

    target.mSearchEt = null;
    target.mSlideTab = null;
    target.mViewPager = null;
    target.mSearchRv = null;
    target.mSearchLl = null;
  }
}
