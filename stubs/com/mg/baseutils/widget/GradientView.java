// Stand-in for the maker's shared library (com.mg.baseutils.widget.GradientView): a TextView on a
// rounded left-to-right gradient background.
package com.mg.baseutils.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class GradientView extends TextView {
    public GradientView(Context context) {
        this(context, null);
    }

    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGradientColors(Color.parseColor("#5E8BFF"), Color.parseColor("#6A5CFF"));
    }

    public void setGradientColors(int start, int end) {
        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{start, end});
        bg.setCornerRadius(getResources().getDisplayMetrics().density * 22);
        setBackground(bg);
    }

    /** solid background colour */
    public void setBgColor(int color) {
        setGradientColors(color, color);
    }

    /** text colour */
    public void setContentColor(int color) {
        setTextColor(color);
    }
}
