/*
 * Fills the choice icon, name and size fields of a TextWordAdapter.ViewHolder by resource id and
 * nulls them on unbind(). A missing id or wrong view type fails at construction, and a second
 * unbind() throws because the holder reference is cleared on the first call.
 */
package com.mg.aidhzj.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mg.aidhzj.R;

public class TextWordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TextWordAdapter.ViewHolder holder;

  @UiThread
  public TextWordAdapter$ViewHolder_ViewBinding(TextWordAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.mChoiceIv = Utils.findRequiredViewAsType(source, R.id.m_choice_iv, "field 'mChoiceIv'", ImageView.class);
    holder.mNameTv = Utils.findRequiredViewAsType(source, R.id.m_name_tv, "field 'mNameTv'", TextView.class);
    holder.mSizeTv = Utils.findRequiredViewAsType(source, R.id.m_size_tv, "field 'mSizeTv'", TextView.class);
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    TextWordAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mChoiceIv = null;
    holder.mNameTv = null;
    holder.mSizeTv = null;
  }
}
