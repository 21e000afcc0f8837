// Stand-in for NavigationTabStrip of the maker's shared library com.mg.baseutils: a row of titles
// over a ViewPager; the active title is drawn in the active colour with a point (or line) under it.
// A tap selects that title's page, and a page change moves the mark.
package com.mg.baseutils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class NavigationTabStrip extends View implements ViewPager.OnPageChangeListener {
    public enum StripType { LINE, POINT }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] titles = new String[0];
    private ViewPager pager;
    private StripType stripType = StripType.LINE;
    private int activeColor = 0xFFFFFFFF, inactiveColor = 0xFF949494, index;

    public NavigationTabStrip(Context context) {
        this(context, null);
    }

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTitles(String... titles) {
        this.titles = titles;
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    public void setStripType(StripType type) {
        stripType = type;
        invalidate();
    }

    public void setActiveColor(int color) {
        activeColor = color;
        invalidate();
    }

    public void setInactiveColor(int color) {
        inactiveColor = color;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager, int index) {
        pager = viewPager;
        viewPager.addOnPageChangeListener(this);
        setTabIndex(index);
    }

    public int getTabIndex() {
        return index;
    }

    public void setTabIndex(int i) {
        if (i < 0 || i >= titles.length) return;
        index = i;
        if (pager != null && pager.getCurrentItem() != i) pager.setCurrentItem(i);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && titles.length > 0 && getWidth() > 0)
            setTabIndex(Math.min(titles.length - 1, (int) (event.getX() * titles.length / getWidth())));
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles.length == 0) return;
        float w = (float) getWidth() / titles.length, h = getHeight();
        for (int i = 0; i < titles.length; i++) {
            paint.setColor(i == index ? activeColor : inactiveColor);
            canvas.drawText(titles[i], w * i + w / 2, h / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
        paint.setColor(activeColor);
        if (stripType == StripType.POINT) canvas.drawCircle(w * index + w / 2, h - 6, 4, paint);
        else canvas.drawRect(w * index + w / 4, h - 4, w * index + w * 3 / 4, h, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        index = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
