/*
 * Shows TextBean items as selectable cards with a title, text, icon and background whose look
 * follows each bean's selected flag. A bean may carry a nested mTextBean with its own flag.
 * selectItem clears both levels on every item and marks only the chosen top-level bean.
 * getSelectedItem searches both levels and returns the first selected bean it finds.
 */
package com.mg.aidhzj.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mg.aidhzj.R;
import com.mg.aidhzj.adapter.recycler.BaseItemAdapter;
import com.mg.aidhzj.adapter.recycler.BaseListAdapter;
import com.mg.aidhzj.network.bean.TextBean;

public class TextSelectAdapter extends BaseListAdapter<TextBean> {

    public TextSelectAdapter(Context context) {
        super(context);
    }

    /**
     * Scans in list order and checks each bean before its nested one. If bean 0 is unselected but
     * its nested bean is selected, the nested bean is returned. Returns null when nothing is
     * selected or the list is empty.
     */
    public TextBean getSelectedItem() {
        int size = getItems().size();
        for (int i = 0; i < size; i++) {
            TextBean textBean = getItems().get(i);
            if (textBean.selected) {
                return textBean;
            }
            if (null != textBean.mTextBean) {
                if (textBean.mTextBean.selected) {
                    return textBean.mTextBean;
                }
            }
        }
        return null;
    }

    @Override
    public @NonNull
    BaseItemAdapter<?>.BaseViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextViewHolder();
    }

    public void selectItem(int position) {
        int size = getItems().size();
        for (int i = 0; i < size; i++) {

            TextBean selectBean = getItems().get(i);
            // Nested flags are cleared too, so an earlier selection of a nested bean is dropped.
            selectBean.selected = false;
            if (null != selectBean.mTextBean) {
                selectBean.mTextBean.selected = false;
            }
        }

        // position is not range-checked; an index past the end throws after every flag has already
        // been cleared.
        TextBean bean = getItems().get(position);
        bean.selected = true;
        // Full refresh, because any row may have lost its selection.
        notifyDataSetChanged();
    }

    private final class TextViewHolder extends BaseItemAdapter<BaseItemAdapter<?>.BaseViewHolder2>.BaseViewHolder2 {
        private final TextView titleTv = findViewById(R.id.title_tv);

        private final TextView textTv = findViewById(R.id.text_tv);

        private final ImageView iconIv= findViewById(R.id.iv);
        private final ImageView bgIv = findViewById(R.id.bg_iv);

        private TextViewHolder() {
            super(R.layout.item_ai_draw_img_ratio);
        }

        @Override
        public void bind(int position) {
            TextBean bean = TextSelectAdapter.this.getItem(position);
            titleTv.setText(bean.title);
            textTv.setText(bean.text);
            iconIv.setImageResource(bean.imgId);
            // Passes the flag to the image views as their selected state, so their drawables can
            // vary with it.
            iconIv.setSelected(bean.selected);
            bgIv.setSelected(bean.selected);
            if (bean.selected) {
                titleTv.setTextColor(TextSelectAdapter.this.getColor(R.color.white));
                textTv.setTextColor(TextSelectAdapter.this.getColor(R.color.white));
            } else {
                titleTv.setTextColor(TextSelectAdapter.this.getColor(R.color.title_color));
                textTv.setTextColor(TextSelectAdapter.this.getColor(R.color.title_color));
            }
        }
    }
}
