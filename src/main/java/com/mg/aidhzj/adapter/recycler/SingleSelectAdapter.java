/*
 * Keeps one TextBean selected in a list of checkable text rows. selectItem clears every selected
 * flag, sets the flag at the given position and refreshes the rows. getSelectedItem reads the
 * flags back, and each holder shows its item's flag as the check state.
 */
package com.mg.aidhzj.adapter.recycler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;

import com.mg.aidhzj.R;
import com.mg.aidhzj.network.bean.TextBean;

/**
 * 单选列表的适配器
 *
 * @see TextBean#selected
 * @see #getSelectedItem()
 */
public class SingleSelectAdapter extends BaseListAdapter<TextBean> {

    public SingleSelectAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * 清空全部的选中状态
     *
     * @return 如果之前有选择过, 将会有一个以上的发生变化, 会返回true
     */
    private boolean clearSelectedFlags() {
        boolean isChanged = false;
        if (getItems() != null) {
            for (TextBean item : getItems()) {
                if (item.selected) {
                    item.selected = false;
                    isChanged = true;
                }
            }
        }
        return isChanged;
    }

    /**
     * 获取被选中的一项
     *
     * @return 如果有, 返回被选中的一项; 否则, 返回null
     */
    public TextBean getSelectedItem() {
        if (getItems() != null) {
            // Returns the first flagged item in list order, so if items arrive with several flags
            // set, only the earliest one counts.
            for (TextBean item : getItems()) {
                if (item.selected) {
                    return item;
                }
            }
        }
        return null;
    }

    @NonNull
    @Override
    public BaseItemAdapter<?>.BaseViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CheckableTextHolder();
    }


    @SuppressLint("NotifyDataSetChanged")
    public void selectItem(int position) {
        boolean isChanged = clearSelectedFlags();
        // An out-of-range position still clears every flag and leaves nothing selected.
        if (getItems() != null && position >= 0 && position < getDataCount()) {
            getItems().get(position).selected = true;
        }

        // A previous selection may sit on any row, so when a flag was cleared the whole list is
        // redrawn; otherwise only the new row changes. Example: with item 0 selected,
        // selectItem(2) redraws all rows; with none selected, it redraws row 2 alone.
        if (isChanged) {
            notifyDataSetChanged();
        } else {
            notifyItemChanged(position);
        }
    }

    private final class CheckableTextHolder extends BaseViewHolder2 {
        private final CheckedTextView textView;

        private CheckableTextHolder() {
            super(R.layout.item_text);
            textView = findViewById(R.id.text_tv);
        }

        @Override
        public void bind(int position) {
            TextBean data = getItem(position);
            textView.setText(data.title);
            textView.setChecked(data.selected);
        }
    }
}
