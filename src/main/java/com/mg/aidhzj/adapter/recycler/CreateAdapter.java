/*
 * Lists creation entries with a title, a content line and an icon chosen from the title through
 * the map returned by Utils.getSortMap.
 */
package com.mg.aidhzj.adapter.recycler;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mg.aidhzj.R;
import com.mg.aidhzj.network.bean.TextBean;
import com.mg.aidhzj.utils.Utils;

public class CreateAdapter extends BaseListAdapter<TextBean> {
    /**
     * Row layout: the default is item_create, and the holder looks up title_tv, text_tv and
     * head_iv in whichever layout is given.
     */
    private int layoutId=-1;
    public CreateAdapter(@NonNull Context context) {
        super(context);
        layoutId=R.layout.item_create;
    }

    public CreateAdapter(@NonNull Context context, int layoutId) {
        super(context);
        this.layoutId=layoutId;
    }

    @NonNull
    @Override
    public BaseItemAdapter<?>.BaseViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CreateHolder();
    }

    private final class CreateHolder extends BaseViewHolder2 {
        private final TextView titleView;
        private final TextView contentView;
        private final ImageView iconView;

        private CreateHolder() {
            super(layoutId);
            titleView = findViewById(R.id.title_tv);
            contentView = findViewById(R.id.text_tv);
            iconView = findViewById(R.id.head_iv);
        }

        @Override
        public void bind(int position) {
            TextBean bean = getItem(position);
            // A title absent from the map gives null, and a mapped -1 is treated the same way.
            // Both fall back to ic_creat_1, so every row shows some icon.
            Integer imgId= Utils.getSortMap().get(bean.title);
            if (imgId==null||imgId==-1){
                imgId=R.mipmap.ic_creat_1;
            }
            titleView.setText(bean.title);
            contentView.setText(bean.content);
            iconView.setImageResource(imgId);
        }
    }
}
