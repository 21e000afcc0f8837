/*
 * Attaches ExtractCopyActivity's root layout, title, pager and tab strip views, and wires its back
 * button to onViewClicked. unbind undoes all of this.
 */
package com.mg.aidhzj.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mg.aidhzj.R;
import com.mg.baseutils.widget.NavigationTabStrip;

/**
 * Binds four fields and the back button. Only the back button gets a listener, routed to onViewClicked.
 */
public class ExtractCopyActivity_ViewBinding implements Unbinder {
  private ExtractCopyActivity target;

  private View backIv;

  @UiThread
  public ExtractCopyActivity_ViewBinding(ExtractCopyActivity target) {
    // Searching from the decor view means setContentView must have run before this binding is
    // built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtractCopyActivity_ViewBinding(final ExtractCopyActivity target, View source) {
    this.target = target;

    View view;
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    // A missing id, or a view that is not a NavigationTabStrip, makes this throw, with field 'tab'
    // named in the message.
    target.tab = Utils.findRequiredViewAsType(source, R.id.nts_top, "field 'tab'", NavigationTabStrip.class);
    view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    backIv = view;
    // The debounced listener keeps a rapid double tap from calling onViewClicked, and so finish,
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtractCopyActivity target = this.target;
    // A second unbind call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
    target.mTitleTv = null;
    target.mViewPager = null;
    target.tab = null;

    // Removing the listener drops the reference that the anonymous listener holds to the activity.
    backIv.setOnClickListener(null);
    backIv = null;
  }
}
