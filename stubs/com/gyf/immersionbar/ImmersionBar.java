// Stand-in for ImmersionBar (status-bar styling). The host here draws no system bars, so the
// builder only records its settings; init() applies the title-bar view's top padding of 0.
package com.gyf.immersionbar;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

public class ImmersionBar {
    private boolean darkFont;
    private boolean keyboardEnable;
    private int keyboardMode;
    private View titleBar;
    private OnKeyboardListener keyboardListener;

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar();
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar();
    }

    public static ImmersionBar LliI丨(Activity activity) {
        return with(activity);
    }

    /** titleBar */
    public ImmersionBar I1(View view) {
        titleBar = view;
        return this;
    }

    /** statusBarDarkFont */
    public ImmersionBar LLli(boolean dark) {
        darkFont = dark;
        return this;
    }

    /** navigationBarDarkIcon */
    public ImmersionBar I丨l丨(boolean dark) {
        return this;
    }

    /** keyboardEnable */
    public ImmersionBar LIIIliL(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    /** keyboardMode */
    public ImmersionBar I丨11(int mode) {
        keyboardMode = mode;
        return this;
    }

    /** setOnKeyboardListener */
    public ImmersionBar lLiiiLILL(OnKeyboardListener listener) {
        keyboardListener = listener;
        return this;
    }

    public void init() {
        if (titleBar != null) titleBar.setPadding(titleBar.getPaddingLeft(), 0, titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    public void Ii丨i丨丨() {
        init();
    }
}
