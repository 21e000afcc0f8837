/*
 * Wires a MineFragment to its inflated layout. The constructor looks up each view by id, stores
 * nine of them in the fragment's fields, and attaches listeners that forward taps to the fragment.
 * Every clickable view sends its taps to the same onViewClicked(View) method, so the fragment
 * tells them apart by the view it receives. List rows instead go to onItemClick(position). unbind
 * reverses all of this, may be called only once, and leaves the fragment's view fields null.
 */
package com.mg.aidhzj.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mg.aidhzj.R;
import com.mg.baseutils.widget.CircleImageView;
import com.mg.baseutils.widget.GradientView;
import com.mg.baseutils.widget.ListViewForScrollView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can null the fragment's fields; a null value here marks the bindings as
   * already cleared.
   */
  private MineFragment target;

  /**
   * Each view field like this keeps a reference to a view that was given a listener, so unbind can
   * detach it. Some of these views, such as the secretary or draw entries, have no matching field
   * on the fragment.
   */
  private View headIvView;

  private View typeLvView;

  private View detailsTvView;

  private View userinfoLlView;

  private View secretaryView;

  private View createView;

  private View assistantView;

  private View drawView;

  private View chargeIvView;

  /**
   * Must run on the main thread with source as the fragment's root view. A missing id, or a view
   * of the wrong class, throws at once, and the quoted description names the field or method in
   * the message.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.m_head_iv, "field 'mHeadIv' and method 'onViewClicked'");
    target.mHeadIv = Utils.castView(view, R.id.m_head_iv, "field 'mHeadIv'", CircleImageView.class);
    headIvView = view;
    // The debouncing listener drops a second click that arrives before the main thread has
    // re-armed it, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.m_name_tv, "field 'mNameTv'", TextView.class);
    target.mUserinfoTv = Utils.findRequiredViewAsType(source, R.id.m_userinfo_tv, "field 'mUserinfoTv'", TextView.class);
    target.mVipTimeTv = Utils.findRequiredViewAsType(source, R.id.m_viptime_tv, "field 'mVipTimeTv'", TextView.class);
    target.mBanTv = Utils.findRequiredViewAsType(source, R.id.m_ban_iv, "field 'mBanTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_type_lv, "field 'mTypeLv' and method 'OnItemClick'");
    target.mTypeLv = Utils.castView(view, R.id.m_type_lv, "field 'mTypeLv'", ListViewForScrollView.class);
    typeLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_details_tv, "field 'mDetailsTv' and method 'onViewClicked'");
    target.mDetailsTv = Utils.castView(view, R.id.m_details_tv, "field 'mDetailsTv'", GradientView.class);
    detailsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFreeLl = Utils.findRequiredViewAsType(source, R.id.m_free_ll, "field 'mFreeLl'", LinearLayout.class);
    target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.m_number_tv, "field 'mNumberTv'", TextView.class);
    // This view and the ones after it have no field on the fragment; they are looked up only so
    // they can receive the shared click handler.
    view = Utils.findRequiredView(source, R.id.m_userinfo_ll, "method 'onViewClicked'");
    userinfoLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.secretary, "method 'onViewClicked'");
    secretaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.create, "method 'onViewClicked'");
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.assistant, "method 'onViewClicked'");
    assistantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.draw, "method 'onViewClicked'");
    drawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_charge_iv, "method 'onViewClicked'");
    chargeIvView = view;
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
    MineFragment target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the old view tree, so any later use of
    // them in the fragment throws NullPointerException.
    target.mHeadIv = null;
    target.mNameTv = null;
    target.mUserinfoTv = null;
    target.mVipTimeTv = null;
    target.mBanTv = null;
    target.mTypeLv = null;
    target.mDetailsTv = null;
    target.mFreeLl = null;
    target.mNumberTv = null;

    // Clearing each listener removes the anonymous classes that hold the fragment, so these views
    // no longer keep it reachable.
    headIvView.setOnClickListener(null);
    headIvView = null;
    ((AdapterView<?>) typeLvView).setOnItemClickListener(null);
    typeLvView = null;
    detailsTvView.setOnClickListener(null);
    detailsTvView = null;
    userinfoLlView.setOnClickListener(null);
    userinfoLlView = null;
    secretaryView.setOnClickListener(null);
    secretaryView = null;
    createView.setOnClickListener(null);
    createView = null;
    assistantView.setOnClickListener(null);
    assistantView = null;
    drawView.setOnClickListener(null);
    drawView = null;
    chargeIvView.setOnClickListener(null);
    chargeIvView = null;
  }
}
