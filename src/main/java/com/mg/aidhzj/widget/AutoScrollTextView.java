/*
 * Cycles through a list of strings on a main-thread handler: a Runnable advances the index, shows
 * that line and posts itself again 3 s later. stopScroll and detaching from the window cancel the
 * pending step, and startScroll restarts it.
 */
package com.mg.aidhzj.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

/** A one-line ticker that shows the lines of its list one after another, every three seconds. */
public class AutoScrollTextView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<String> list;
    private int index;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // setList does not change the shown text, so the first step after startScroll shows
            // item 1; with three items the order is 1, 2, 0, 1. A null or empty list ends the
            // cycle without reposting.
            if (list == null || list.isEmpty()) return;
            index = (index + 1) % list.size();
            setText(list.get(index));
            handler.postDelayed(this, 3000);
        }
    };

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public void setList(List<String> list) {
        this.list = list;
        index = 0;
    }

    public void startScroll() {
        // Removing first keeps repeated calls from running two cycles that each advance every 3 s.
        handler.removeCallbacks(next);
        handler.postDelayed(next, 3000);
    }

    public void stopScroll() {
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
    }
}
