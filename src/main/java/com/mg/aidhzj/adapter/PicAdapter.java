/*
 * Shows a list of picture URLs as rows, each loading its image and showing a close icon that
 * reports the row position to a listener. setPicUrls and setItemClickListener only store their
 * arguments, so a caller that changes the list must call notifyDataSetChanged itself. getView
 * inflates a row once, keeps its ViewHolder in the view's tag, and reuses both when a row is
 * recycled.
 */
package com.mg.aidhzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mg.aidhzj.R;
import com.mg.aidhzj.listener.OnItemsClickListener;
import com.mg.baseutils.image.ImageLoader;

import java.util.List;

public class PicAdapter extends BaseAdapter {
    Context context;
    List<String> picUrls;
    OnItemsClickListener itemClickListener;
    public PicAdapter(Context context){
        this.context = context;
    }
    public void setPicUrls(List<String> picUrls){
        this.picUrls = picUrls;
    }
    @Override
    public int getCount() {
        // A null list gives zero rows, so no row is requested before setPicUrls has supplied one.
        return picUrls==null?0:picUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return picUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_pic,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mCloseIv.setVisibility(View.VISIBLE);
        ImageLoader.with(context).asBitmap().load(picUrls.get(position)).into(holder.mPicIv);
        // A fresh listener is attached on every bind so a recycled row reports its current
        // position, not the one it was first built for; itemClickListener must be set before any
        // close icon is tapped.
        holder.mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemsClick(position);
            }
        });
        return convertView;
    }

    public void setItemClickListener(OnItemsClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    static class ViewHolder {
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_close_iv)
        ImageView mCloseIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
