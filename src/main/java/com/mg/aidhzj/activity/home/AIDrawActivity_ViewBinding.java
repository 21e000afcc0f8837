/*
 * Finds the root LinearLayout by id under the given view and stores it in AIDrawActivity.mRootLl.
 * unbind clears the field and can run only once; a second call throws IllegalStateException.
 */
package com.mg.aidhzj.activity.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mg.aidhzj.R;

public class AIDrawActivity_ViewBinding implements Unbinder {
  private AIDrawActivity target;

  @UiThread
  public AIDrawActivity_ViewBinding(AIDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AIDrawActivity_ViewBinding(AIDrawActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AIDrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
  }
}
