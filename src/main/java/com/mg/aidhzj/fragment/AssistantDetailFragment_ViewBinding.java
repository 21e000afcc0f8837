/*
 * Connects AssistantDetailFragment to its layout. The constructor looks up the m_details_rv
 * RecyclerView in the inflated view and stores it in mDetailsRv, throwing if the view is missing
 * or of another type. unbind clears the field and may succeed only once.
 */
package com.mg.aidhzj.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mg.aidhzj.R;

public class AssistantDetailFragment_ViewBinding implements Unbinder {
  private AssistantDetailFragment target;

  @UiThread
  public AssistantDetailFragment_ViewBinding(AssistantDetailFragment target, View source) {
    this.target = target;

    target.mDetailsRv = Utils.findRequiredViewAsType(source, R.id.m_details_rv, "field 'mDetailsRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistantDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailsRv = null;
  }
}
