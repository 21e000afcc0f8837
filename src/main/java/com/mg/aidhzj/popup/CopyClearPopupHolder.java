/*
 * Provides a BasePopup builder whose constructor installs the popup_copy_clear layout, the same
 * layout that CopyClearPopupFactory.CopyClearPopupAlt uses.
 */
package com.mg.aidhzj.popup;

import android.content.Context;

import com.mg.aidhzj.R;

public final class CopyClearPopupHolder {

  public static final class CopyClearPopup extends BasePopup.Builder<CopyClearPopup> {
    public CopyClearPopup(Context context) {
      super(context);
      setContentView(R.layout.popup_copy_clear);

    }

  }
}
