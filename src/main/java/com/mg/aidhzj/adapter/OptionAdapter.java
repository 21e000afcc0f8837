/*
 * Supplies adapter cells that each show a picture and a name, sized and styled by settings made
 * before the widget draws. getCount follows the names array. getView reads names, picResIds,
 * itemSizeDp, displayMode and textSize on every call, so a change to any of them shows only once
 * the widget rebinds its rows. Row views are recycled through a ViewHolder kept in each view's
 * tag.
 */
package com.mg.aidhzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mg.aidhzj.R;
import com.mg.aidhzj.manager.bean.AnchorDetail;
import com.mg.aidhzj.utils.Utils;

import java.util.List;

public class OptionAdapter extends BaseAdapter{
    Context context;
    String[] names;
    int[] picResIds;
    /**
     * Only the value 1 makes getView fill the picture and name. Other values leave both as the
     * layout or a recycled row had them.
     */
    int displayMode;
    int textSize;
    public int selectedPosition = -1;
    List<AnchorDetail.SampleBean> sampleList;
    int itemSizeDp;
    public void setDisplayMode(int  mode) {
        this.displayMode = mode;
    }

    public OptionAdapter(Context context) {
        this.context = context;
    }
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
    public void setNames(String[] names){
        this.names = names;
    }
    public void setItemSizeDp(int size){
        this.itemSizeDp = size;
    }
    @Override
    public int getCount() {
        return names== null? 0:names.length;
    }

    @Override
    public Object getItem(int i) {
        return names[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.adapter_option , null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // The picture is forced to a square of itemSizeDp on each side, converted to pixels by
        // Utils.dip2px. This replaces the image view's layout params on every bind.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(Utils.dip2px(context, itemSizeDp),Utils.dip2px(context, itemSizeDp));
        holder.mPicIv.setLayoutParams(params);
        if(displayMode == 1){
            // In this mode picResIds is indexed by the same position as names, so it needs at
            // least as many entries as names.
            holder.mPicIv.setImageResource(picResIds[position]);
            holder.mNameTv.setText(names[position]);
        }
        // Zero means no size was set, so the layout's text size stays. The one-argument
        // TextView.setTextSize reads the value as scaled pixels (sp).
        if(textSize != 0){
            holder.mNameTv.setTextSize(textSize);
        }
        return view;
    }
    public void setPicResIds(int[] ids){
        this.picResIds = ids;
    }
    public interface OnItemCheckListener{
         void onItemChecked(int position, boolean isShow);
    }
    OnItemCheckListener listener;
    public void setOnItemCheckListener(OnItemCheckListener listener) {
        this.listener = listener;
    }

    public void setSampleList(List<AnchorDetail.SampleBean> data){
        this.sampleList = data;
    }
    static class ViewHolder{
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_name_tv)
        TextView mNameTv;

        ViewHolder(View v){
            ButterKnife.bind(this,v);
        }
    }
}
