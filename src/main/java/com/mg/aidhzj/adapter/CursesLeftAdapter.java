/*
 * Binds a list of AiCursesBean.ListDTOX entries into rows that show each entry's second-name text,
 * with the selected entry drawn highlighted. Selection is kept in each bean's selected flag rather
 * than in the adapter, so selectItem rewrites those flags and bind reads them back. Rows are built
 * by CursesViewHolder, which inflates the layout id chosen at construction.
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

import java.util.List;

public class CursesLeftAdapter extends BaseListAdapter<AiCursesBean.ListDTOX> {

    /**
     * Layout used for every row. -1 is only the initial value, because both constructors overwrite
     * it before any holder can be built.
     */
    private int layoutId = -1;

    public CursesLeftAdapter(@NonNull Context context) {
        super(context);
        layoutId = R.layout.item_ai_curses_left;
    }

    public CursesLeftAdapter(@NonNull Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @Override
    public void setItems(@Nullable List<AiCursesBean.ListDTOX> beans) {
        super.setItems(beans);
    }

    @Override
    @NonNull
    public BaseItemAdapter<?>.BaseViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CursesViewHolder();
    }

    /**
     * Walks every item and sets selected true only at position. It notifies just the rows whose
     * flag actually flips: moving from 2 to 5 refreshes rows 2 and 5 only. A position outside the
     * list clears every selection.
     */
    public void selectItem(int position) {
        for (int i = 0; i < getItemCount(); i++) {
            AiCursesBean.ListDTOX bean = getItems().get(i);
            if (bean.selected != (position == i)) {
                bean.selected = (position == i);
                notifyItemChanged(i);
            }
        }
    }

    private final class CursesViewHolder extends BaseItemAdapter<BaseItemAdapter<?>.BaseViewHolder2>.BaseViewHolder2 {

        private final TextView titleTv = findViewById(R.id.title_tv);

        private final ImageView lineIv = findViewById(R.id.line_iv);

        private CursesViewHolder() {
            // Reads the enclosing adapter's layoutId, so the constructor's value decides the
            // layout of every holder.
            super(CursesLeftAdapter.this.layoutId);
        }

        @Override
        public void bind(int position) {
            AiCursesBean.ListDTOX model = CursesLeftAdapter.this.getItem(position);
            titleTv.setText(model.getSencondName());
            // Selected rows get the theme colour, bold text and a visible line image. The else
            // branch resets all three because holders are reused for other rows.
            if (model.selected) {
                titleTv.setTextColor(CursesLeftAdapter.this.getColor(R.color.theme_color));
                titleTv.setTypeface(null, Typeface.BOLD);
                lineIv.setVisibility(View.VISIBLE);
            } else {
                titleTv.setTextColor(CursesLeftAdapter.this.getColor(R.color.title_color));
                titleTv.setTypeface(null, Typeface.NORMAL);
                lineIv.setVisibility(View.GONE);
            }
        }
    }
}
