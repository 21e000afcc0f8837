/*
 * Renders SendBottomBean items through BaseQuickAdapter, loading each item's picture into an image
 * view with Glide and showing its title text. The quick adapter supplies the item list, row
 * inflation from the given layout and holder creation; convert only fills the two views.
 */
package com.mg.aidhzj.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mg.aidhzj.R;
import com.mg.aidhzj.network.bean.SendBottomBean;

public class SendBottomAdapter extends BaseQuickAdapter<SendBottomBean, SendBottomAdapter.SendBottomViewHolder> {

    public SendBottomAdapter() {
        super(R.layout.adapter_send_bottom);
    }

    @Override
    protected void convert(@NonNull SendBottomAdapter.SendBottomViewHolder helper, SendBottomBean item) {
        ImageView ivHead= helper.getView(R.id.send_bottom_pic);
        TextView mNameTv = helper.getView(R.id.send_bottom_title);

        // Glide.with(view) ties the request to that view's lifecycle, and into() replaces any
        // earlier load on the reused image view.
        Glide.with(ivHead)
                .load(item.getSendBottomPic())
                .into(ivHead);
        mNameTv.setText(item.getSendBottomTitle());
    }


    /**
     * Adds nothing to BaseViewHolder; it only names the holder type the adapter is declared with.
     */
    static class SendBottomViewHolder extends BaseViewHolder {

        public SendBottomViewHolder(@NonNull View view) {
            super(view);

        }
    }


}
