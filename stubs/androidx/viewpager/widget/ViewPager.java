// Stand-in for androidx.viewpager.widget.ViewPager: makes every page of its adapter and shows the
// current one.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final List<Object> pages = new ArrayList<>();
    private PagerAdapter adapter;
    private int current;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        adapter.pager = this;
        populate();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    void populate() {
        // Makes every page at once, unlike ViewPager, which makes only those within the offscreen
        // limit.
        for (int i = pages.size(); i < adapter.getCount(); i++) pages.add(adapter.instantiateItem(this, i));
        showCurrent();
    }

    /**
     * Ignored in this stub.
     */
    public void setOffscreenPageLimit(int limit) {
    }

    public void setCurrentItem(int item) {
        // Out-of-range items are ignored; ViewPager clamps them instead.
        if (item < 0 || adapter == null || item >= adapter.getCount()) return;
        boolean changed = item != current;
        current = item;
        showCurrent();
        if (changed) for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageSelected(item);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        // No scrolling: smoothScroll is ignored.
        setCurrentItem(item);
    }

    public int getCurrentItem() {
        return current;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    private void showCurrent() {
        for (int c = 0; c < getChildCount(); c++) {
            View child = getChildAt(c);
            child.setVisibility(current < pages.size() && adapter.isViewFromObject(child, pages.get(current)) ? VISIBLE : GONE);
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
