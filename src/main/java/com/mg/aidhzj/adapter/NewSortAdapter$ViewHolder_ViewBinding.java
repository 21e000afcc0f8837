/*
 * Binds the three view fields of NewSortAdapter.ViewHolder to views in a list row and releases
 * them again. The constructor looks up each field's view by id in the source view, and unbind
 * clears the holder's fields and may run only once per binding.
 */
package com.mg.aidhzj.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.mg.aidhzj.R;

public class NewSortAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewSortAdapter.ViewHolder target;

  @UiThread
  public NewSortAdapter$ViewHolder_ViewBinding(NewSortAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the layout has no view with that id or the view is of another type.
    target.mHeadIv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'mHeadIv'", ImageView.class);
    target.mTitleTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTextTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_tv, "field 'mTextTv'", TextView.class);
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    NewSortAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call hit the check above and throw.
    this.target = null;

    target.mHeadIv = null;
    target.mTitleTv = null;
    target.mTextTv = null;
  }
}
