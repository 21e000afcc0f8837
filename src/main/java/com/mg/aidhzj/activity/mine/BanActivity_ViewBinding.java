/*
 * Looks up BanActivity's root layout and recycler view by id, in the decor view or in a given
 * source view, and stores them in the activity's fields. A lookup throws when the id is absent or
 * has another type. unbind sets both fields to null and refuses to run a second time.
 */
package com.mg.aidhzj.activity.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mg.aidhzj.R;

public class BanActivity_ViewBinding implements Unbinder {
  private BanActivity target;

  @UiThread
  public BanActivity_ViewBinding(BanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BanActivity_ViewBinding(BanActivity target, View source) {
    this.target = target;

    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw "Bindings already cleared."
    this.target = null;

    target.mRootLl = null;
    target.mRecyclerView = null;
  }
}
