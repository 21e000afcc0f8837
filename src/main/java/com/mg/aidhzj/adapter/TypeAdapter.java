/*
 * Shows parallel arrays of names and tips as two-line rows, reusing inflated rows through the
 * ViewHolder kept in their tag. The row count comes from names alone, and both arrays are plain
 * fields stored by their setters with no refresh.
 */
package com.mg.aidhzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mg.aidhzj.R;

public class TypeAdapter extends BaseAdapter {
    String[] tips;
    String[] names;
    Context context;
    public TypeAdapter(Context context){
        this.context = context;
    }

    public void setTips(String[] tips){
        this.tips = tips;
    }

    @Override
    public int getCount() {
        // tips is not counted, so it must be non-null and at least as long as names; for example,
        // 3 names with 2 tips fails when row 2 is bound.
        return names==null?0:names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_type,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mNameTv.setText(names[position]);
        holder.mTipTv.setText(tips[position]);
        return convertView;
    }

    public void setNames(String[] names){
        this.names = names;
    }

    static class ViewHolder {
        @BindView(R.id.m_name_tv)
        TextView mNameTv;
        @BindView(R.id.m_tip_tv)
        TextView mTipTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
