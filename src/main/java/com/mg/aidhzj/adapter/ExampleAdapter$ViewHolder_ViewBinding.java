/*
 * Fills the image and two text fields of an ExampleAdapter.ViewHolder from an example row and
 * clears them on unbind. The lookups throw if an id is missing or has another view class, and
 * unbind throws when it is called a second time.
 */
package com.mg.aidhzj.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mg.aidhzj.R;

public class ExampleAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set until unbind, which nulls it so a repeated call is detected.
   */
  private ExampleAdapter.ViewHolder target;

  @UiThread
  public ExampleAdapter$ViewHolder_ViewBinding(ExampleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mPicIv = Utils.findRequiredViewAsType(source, R.id.m_pic_iv, "field 'mPicIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.m_name_tv, "field 'mNameTv'", TextView.class);
    target.mQuestionTv = Utils.findRequiredViewAsType(source, R.id.m_question_tv, "field 'mQuestionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExampleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping the row's views reachable.
    target.mPicIv = null;
    target.mNameTv = null;
    target.mQuestionTv = null;
  }
}
