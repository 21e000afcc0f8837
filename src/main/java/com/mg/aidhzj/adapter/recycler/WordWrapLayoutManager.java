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
    public boolean 丨11i() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 清
        lIIL(recycler);
        // 获取宽度
        int width = L1I();
        int x = 0;
        int y = 0;
        int maxHeight = 0;
        for (int i = 0; i < 丨Ii丨L丨(); i++) {
            View view = recycler.i丨lliIi(i);
            Ll丨iiL(view);
            iilI(view, 0, 0);
            int itemWidth = Il丨I(view);
            int itemHeight = i1Iil(view);
            x += itemWidth;
            // Example: width 100, children 60, 30 and 50 wide. The first two sit at 0-60 and
            // 60-90. The third makes x 140, so it wraps to x 0.
            // A child that starts a row stays on it even when wider than the row.
            if (x <= width || x == itemWidth) {
                ii丨(view, x - itemWidth, y, x, y + itemHeight);
                maxHeight = Math.max(maxHeight, itemHeight);
            } else {
                // A value of 0 means nothing on this row has set a height yet.
                if (maxHeight == 0) {
                    maxHeight = itemHeight;
                }
                x = itemWidth;
                y += maxHeight;
                ii丨(view, 0, y, itemWidth, y + itemHeight);
                maxHeight = itemHeight;
            }
        }
    }
}
