/*
 * Fills the two image fields of a PicAdapter.ViewHolder from the row view by resource id, and
 * nulls them again on unbind(). Each lookup fails at construction if its id is missing or the view
 * found is not an ImageView.
 */
package com.mg.aidhzj.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mg.aidhzj.R;

public class PicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PicAdapter.ViewHolder holder;

  @UiThread
  public PicAdapter$ViewHolder_ViewBinding(PicAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.mPicIv = Utils.findRequiredViewAsType(source, R.id.m_pic_iv, "field 'mPicIv'", ImageView.class);
    holder.mCloseIv = Utils.findRequiredViewAsType(source, R.id.m_close_iv, "field 'mCloseIv'", ImageView.class);
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    PicAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first is what makes a second unbind() hit the exception above.
    this.holder = null;

    holder.mPicIv = null;
    holder.mCloseIv = null;
  }
}
