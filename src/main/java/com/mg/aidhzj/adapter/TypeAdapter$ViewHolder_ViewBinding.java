/*
 * Fills the name and tip TextViews of a TypeAdapter.ViewHolder by resource id, failing at
 * construction if either is missing or not a TextView, and nulls both on unbind(). The holder
 * reference is dropped first, so a second unbind() throws.
 */
package com.mg.aidhzj.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mg.aidhzj.R;

public class TypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TypeAdapter.ViewHolder holder;

  @UiThread
  public TypeAdapter$ViewHolder_ViewBinding(TypeAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.mNameTv = Utils.findRequiredViewAsType(source, R.id.m_name_tv, "field 'mNameTv'", TextView.class);
    holder.mTipTv = Utils.findRequiredViewAsType(source, R.id.m_tip_tv, "field 'mTipTv'", TextView.class);
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    TypeAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mNameTv = null;
    holder.mTipTv = null;
  }
}
