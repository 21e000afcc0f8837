/*
 * Fills the two text fields of a CompareAdapter.ViewHolder from a compare row and nulls them on
 * unbind, which may run only once.
 */
package com.mg.aidhzj.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mg.aidhzj.R;

public class CompareAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null here means the bindings were already cleared.
   */
  private CompareAdapter.ViewHolder target;

  @UiThread
  public CompareAdapter$ViewHolder_ViewBinding(CompareAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTxtTv = Utils.findRequiredViewAsType(source, R.id.m_txt_tv, "field 'mTxtTv'", TextView.class);
    target.mRateTv = Utils.findRequiredViewAsType(source, R.id.m_rate_tv, "field 'mRateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompareAdapter.ViewHolder target = this.target;
    // Calling unbind twice on one binding throws rather than repeating the clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTv = null;
    target.mRateTv = null;
  }
}
