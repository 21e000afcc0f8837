/*
 * Connects SortFragment2 to its layout. It finds the required grid by id, stores it in mSortGv,
 * and forwards the position of each row tap to onItemClick. unbind undoes both steps and may run
 * only once.
 */
package com.mg.aidhzj.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mg.aidhzj.R;

public class SortFragment2_ViewBinding implements Unbinder {
  private SortFragment2 target;

  /**
   * Kept so that unbind can still remove the item listener after the fragment's field has been
   * cleared.
   */
  private View sortGvView;

  @UiThread
  public SortFragment2_ViewBinding(SortFragment2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.m_sort_gv, "field 'mSortGv' and method 'OnItemClick'");
    target.mSortGv = Utils.castView(view, R.id.m_sort_gv, "field 'mSortGv'", GridView.class);
    sortGvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(position);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SortFragment2 target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSortGv = null;

    ((AdapterView<?>) sortGvView).setOnItemClickListener(null);
    sortGvView = null;
  }
}
