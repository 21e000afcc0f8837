package com.mg.aidhzj.adapter.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Places children left to right and wraps to a new row when the next child would pass the width.
 */
public class WordWrapLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 清
        detachAndScrapAttachedViews(recycler);
        // 获取宽度
        int width = getWidth();
        int x = 0;
        int y = 0;
        int maxHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int itemWidth = getDecoratedMeasuredWidth(view);
            int itemHeight = getDecoratedMeasuredHeight(view);
            x += itemWidth;
            // Example: width 100, children 60, 30 and 50 wide. The first two sit at 0-60 and
            // 60-90. The third makes x 140, so it wraps to x 0.
            // A child that starts a row stays on it even when wider than the row.
            if (x <= width || x == itemWidth) {
                layoutDecorated(view, x - itemWidth, y, x, y + itemHeight);
                maxHeight = Math.max(maxHeight, itemHeight);
            } else {
                // A value of 0 means nothing on this row has set a height yet.
                if (maxHeight == 0) {
                    maxHeight = itemHeight;
                }
                x = itemWidth;
                y += maxHeight;
                layoutDecorated(view, 0, y, itemWidth, y + itemHeight);
                maxHeight = itemHeight;
            }
        }
    }
}
