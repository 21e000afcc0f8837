// Stand-in for ConvenientBanner's ScreenUtil under the obfuscated name the code calls.
package com.bigkoo.convenientbanner.ILiL;

import android.content.Context;

import com.bigkoo.convenientbanner.utils.ScreenUtil;

public class iiLlu4e2811LI {
    /** dip2px */
    public static int iiLl丨11LI(Context context, float dp) {
        return ScreenUtil.dip2px(context, dp);
    }

    /** screen width in pixels */
    public static int l丨(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
