/*
 * Binds OptionAdapter.ViewHolder's picture and name fields to views found by id in a row and
 * releases them. unbind clears the fields and may run only once per binding.
 */
package com.mg.aidhzj.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.mg.aidhzj.R;

public class OptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OptionAdapter.ViewHolder target;

  @UiThread
  public OptionAdapter$ViewHolder_ViewBinding(OptionAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes this lookup throw.
    target.mPicIv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.m_pic_iv, "field 'mPicIv'", ImageView.class);
    target.mNameTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.m_name_tv, "field 'mNameTv'", TextView.class);
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    OptionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw at the check above.
    this.target = null;

    target.mPicIv = null;
    target.mNameTv = null;
  }
}
