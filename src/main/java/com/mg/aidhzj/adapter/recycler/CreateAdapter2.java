/*
 * Shows TextBean items as cards with a title, text and image, using one layout for every row:
 * item_create by default or the layout passed in.
 */
package com.mg.aidhzj.adapter.recycler;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mg.aidhzj.R;
import com.mg.aidhzj.network.bean.TextBean;

public class CreateAdapter2 extends BaseListAdapter<TextBean> {
    private int layoutId = -1;

    public CreateAdapter2(@NonNull Context context) {
        super(context);
        layoutId = R.layout.item_create;
    }

    public CreateAdapter2(@NonNull Context context,int layoutId) {
        super(context);
        // A custom layout must contain title_tv, text_tv and head_iv, because CardHolder looks up
        // all three.
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public BaseItemAdapter<?>.BaseViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardHolder();
    }

    private final class CardHolder extends BaseViewHolder2 {
        private final TextView titleTv;
        private final TextView contentTv;

        private CardHolder() {
            // layoutId is read when each holder is created, so the constructors set it before any
            // holder exists.
            super(layoutId);

            titleTv = findViewById(R.id.title_tv);
            contentTv = findViewById(R.id.text_tv);
            headIv = findViewById(R.id.head_iv);
        }

        private final ImageView headIv;

        @Override
        public void bind(int position) {
            TextBean data = getItem(position);
            titleTv.setText(data.title);
            contentTv.setText(data.text);
            // imgId is used as a drawable resource id.
            headIv.setImageResource(data.imgId);
        }
    }
}
