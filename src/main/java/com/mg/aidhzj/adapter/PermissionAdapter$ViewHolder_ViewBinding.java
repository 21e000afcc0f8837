/*
 * Binds PermissionAdapter.ViewHolder's permission-name and tip text fields to views found by id in
 * a row. It releases them on unbind, which may run only once.
 */
package com.mg.aidhzj.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.mg.aidhzj.R;

public class PermissionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PermissionAdapter.ViewHolder target;

  @UiThread
  public PermissionAdapter$ViewHolder_ViewBinding(PermissionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no text view of this type with this id.
    target.mPermissionTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.m_permission_tv, "field 'mPermissionTv'", TextView.class);
    target.mTipTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.m_tip_tv, "field 'mTipTv'", TextView.class);
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    PermissionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared first, a repeated unbind fails at the check above.
    this.target = null;

    target.mPermissionTv = null;
    target.mTipTv = null;
  }
}
