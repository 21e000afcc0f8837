/*
 * Provides a BasePopup builder whose constructor installs the popup_copy_clear layout, the same
 * layout that CopyClearPopupHolder.CopyClearPopup uses.
 */
package com.mg.aidhzj.popup;

import android.content.Context;

import com.mg.aidhzj.R;

public final class CopyClearPopupFactory {

  public static final class CopyClearPopupAlt extends BasePopup.Builder<CopyClearPopupAlt> {
    public CopyClearPopupAlt(Context context) {
      super(context);
      setContentView(R.layout.popup_copy_clear);
    }
  }
}
