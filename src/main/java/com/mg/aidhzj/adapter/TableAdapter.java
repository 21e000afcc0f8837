/*
 * Shows an array of names as selectable cells, drawing the cell at selectedPosition with the
 * highlighted background and white text and every other cell gray. Callers set names,
 * selectedPosition and itemHeight directly and must refresh the adapter themselves, since setNames
 * and the public fields trigger no refresh.
 */
package com.mg.aidhzj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mg.aidhzj.R;
import com.mg.aidhzj.utils.Utils;

public class TableAdapter extends BaseAdapter {
    /**
     * Starts at 0, so the first cell is highlighted until a caller changes it.
     */
    public int selectedPosition = 0;
    String[] names;
    Context context;
    /**
     * Cell height in dp; at 0 or below, the layout's own height is kept.
     */
    public int itemHeight;
    public TableAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_table,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        if(itemHeight > 0) {
            // Replaces the cell's params with a fixed 88 dp width and an itemHeight dp height,
            // both converted by Utils.dip2px; for example, itemHeight 40 asks for 88 by 40 dp.
            holder.mNameTv.setLayoutParams(new LinearLayout.LayoutParams(Utils.dip2px(context,88), Utils.dip2px(context,itemHeight)));
        }
        // Both branches set background and text color so a recycled cell drops its previous
        // highlight.
        if(selectedPosition == position){
            holder.mNameTv.setBackgroundResource(R.drawable.change_purse_6);
            holder.mNameTv.setTextColor(ContextCompat.getColor(context,R.color.white));
        }else{
            holder.mNameTv.setBackgroundResource(R.drawable.change_gray_6);
            holder.mNameTv.setTextColor(Color.parseColor("#848695"));
        }
        holder.mNameTv.setText(names[position]);
        return convertView;
    }

    public void setNames(String[] names){
        this.names = names;
    }

    static class ViewHolder {
        @BindView(R.id.m_name_tv)
        TextView mNameTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
