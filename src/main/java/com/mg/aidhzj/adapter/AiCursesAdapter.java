/*
 * Shows a row of category titles from AiCursesBean items and marks one as selected with a
 * highlight colour, bold type and a visible underline image. selectItem flips the selected flags
 * on the items and asks for a redraw of only the rows that changed. Each holder's bind then reads
 * that flag back to style its row.
 */
package com.mg.aidhzj.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mg.aidhzj.R;
import com.mg.aidhzj.adapter.recycler.BaseItemAdapter;
import com.mg.aidhzj.adapter.recycler.BaseListAdapter;
import com.mg.aidhzj.network.bean.AiCursesBean;
import com.mg.aidhzj.network.bean.TextBean;

import java.util.List;

public class AiCursesAdapter extends BaseListAdapter<AiCursesBean> {

    /**
     * Layout inflated for every row: the one-argument constructor uses the left-aligned item
     * layout, while the other takes any layout in which the holder finds title_tv and line_iv.
     */
    private int layoutId=-1;
    public AiCursesAdapter(@NonNull Context context) {
        super(context);
        layoutId=R.layout.item_ai_curses_left;
    }

    public AiCursesAdapter(@NonNull Context context, int layoutId) {
        super(context);
        this.layoutId=layoutId;
    }


    @Override
    public void setItems(@Nullable List<AiCursesBean> list) {
        super.setItems(list);
    }

    @NonNull
    @Override
    public BaseItemAdapter<?>.BaseViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CursesHolder();
    }

    public void selectItem(int selectPosition) {
        // Only rows whose flag actually changes are redrawn. Moving the selection from 0 to 3
        // calls notifyItemChanged for rows 0 and 3 alone, and a position outside 0..n-1 clears
        // every flag.
        int n = getItemCount();
        for (int i = 0; i < n; i++) {
            TextBean bean = getItems().get(i);
            if (bean.selected != (selectPosition == i)) {
                bean.selected = (selectPosition == i);
                notifyItemChanged(i);
            }
        }
    }

    private final class CursesHolder extends BaseViewHolder2 {
        private final TextView titleView;
        private final ImageView lineView;

        private CursesHolder() {
            super(layoutId);
            titleView = findViewById(R.id.title_tv);
            lineView = findViewById(R.id.line_iv);
        }

        @Override
        public void bind(int position) {
            AiCursesBean bean= getItem(position);
            titleView.setText(bean.getTypeName());
            // Both branches set colour, weight and line visibility, so a recycled holder drops the
            // style of the row it showed before.
            if (bean.selected) {
                titleView.setTextColor(getColor(R.color.theme_color));
                titleView.setTypeface(null, Typeface.BOLD);
                lineView.setVisibility(View.VISIBLE);
            } else {
                titleView.setTextColor(getColor(R.color.title_color));
                titleView.setTypeface(null, Typeface.NORMAL);
                lineView.setVisibility(View.GONE);
            }
        }
    }

}
