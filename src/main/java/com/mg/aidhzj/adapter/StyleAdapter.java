/*
 * Shows drawing styles as rows that each carry a main TextBean and an optional paired one in
 * mTextBean, drawn side by side. Selection is a flag on the beans: selectStyle clears every flag
 * and sets one, getSelected scans for it, and bind fades unselected entries to half opacity.
 */
package com.mg.aidhzj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mg.aidhzj.R;
import com.mg.aidhzj.adapter.recycler.BaseItemAdapter;
import com.mg.aidhzj.adapter.recycler.BaseListAdapter;
import com.mg.aidhzj.network.bean.TextBean;

public class StyleAdapter extends BaseListAdapter<TextBean> {

    public StyleAdapter(Context context) {
        super(context);
    }


    @NonNull
    @Override
    public BaseItemAdapter<?>.BaseViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StyleHolder();
    }

    public TextBean getSelected() {
        // Rows are checked in order, and a row's own flag is checked before its pair's, so the
        // first flagged entry wins. Returns null when nothing is selected, including on an empty
        // list.
        int n=getItems().size();
        for (int i=0;i<n;i++){
            TextBean row=getItems().get(i);
            if (row.selected){
                return row;
            }
            if (row.mTextBean!=null&&row.mTextBean.selected){
                return row.mTextBean;
            }
        }
        return null;
    }
    private final class StyleHolder extends BaseViewHolder2 {
        private final TextView titleView;
        private final TextView titleView2;
        private final ImageView iconView;
        private final ImageView iconView2;

        private StyleHolder() {
            super(R.layout.item_ai_draw_style);
            titleView = findViewById(R.id.content_tv);
            titleView2 = findViewById(R.id.content_tv2);
            iconView = findViewById(R.id.iv);
            iconView2 = findViewById(R.id.iv2);
        }

        @Override
        public void bind(int position) {
            TextBean bean= getItem(position);
            titleView.setText(bean.title);
            iconView.setImageResource(bean.imgId);
            // Selected entries are fully opaque (1f text alpha, 255 image alpha); others are drawn
            // at half (0.5f, 128).
            if (bean.selected) {
                titleView.setAlpha(1f);
                iconView.setImageAlpha(255);
            } else {
                titleView.setAlpha(0.5f);
                iconView.setImageAlpha(128);
            }
            // A row without a pair hides the second slot with GONE, and a row with one makes it
            // visible again, because holders are reused across rows.
            if(bean.mTextBean!=null){
                titleView2.setVisibility(View.VISIBLE);
                iconView2.setVisibility(View.VISIBLE);
                titleView2.setText((bean.mTextBean.title));
                iconView2.setImageResource(bean.mTextBean.imgId);
                if (bean.mTextBean.selected) {
                    titleView2.setAlpha(1.0f);
                    iconView2.setImageAlpha(255);
                } else {
                    titleView2.setAlpha(0.5f);
                    iconView2.setImageAlpha(128);
                }
            }else {
                titleView2.setVisibility(View.GONE);
                iconView2.setVisibility(View.GONE);
            }
        }
    }

    // type 2 selects the paired second item of the row instead of the row itself
    public void selectStyle(int bgPos, int type) {
        // Clearing every row and pair first keeps at most one entry selected. bgPos must be a
        // valid row index, and with type 2 that row must have a pair.
        int n=getItems().size();
        for (int i=0;i<n;i++){
            TextBean row=getItems().get(i);
            row.selected=false;
            if (row.mTextBean!=null){
                row.mTextBean.selected=false;
            }
        }
        if (type==2){
            getItems().get(bgPos).mTextBean.selected=true;
        }else {
            getItems().get(bgPos).selected=true;
        }
        // A full refresh is used because the previously selected entry may sit in any row.
        notifyDataSetChanged();
    }
}
