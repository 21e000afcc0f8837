package com.mg.aidhzj.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.aidhzj.R;

/**
 * The chat list: a row swiped left shows its delete button (del_tv), a swipe right or a new swipe
 * hides it again. It lays rows out one under the other until a layout manager is set.
 */
public class SlideRecyclerView extends RecyclerView {
    private float downX;
    private View opened;

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) downX = e.getX();
        else if (e.getAction() == MotionEvent.ACTION_UP) {
            float dx = e.getX() - downX;
            View row = findRow(e.getX(), e.getY());
            if (Math.abs(dx) > 50 && row != null) {
                showDelete(opened, false);
                if (dx < 0) showDelete(opened = row, true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    private View findRow(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (y >= c.getTop() && y < c.getBottom()) return c;
        }
        return null;
    }

    private static void showDelete(View row, boolean show) {
        View del = row == null ? null : row.findViewById(R.id.del_tv);
        if (del != null) del.setVisibility(show ? VISIBLE : GONE);
    }
}
