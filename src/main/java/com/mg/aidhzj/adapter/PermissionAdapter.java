/*
 * Lists permissions one row each, showing the permission name with a fixed suffix above its
 * explanation tip. The row count comes from tips, while getView also reads permissions at the same
 * position. Both setters must therefore be called with lists in matching order before the widget
 * draws.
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

import java.util.List;

public class PermissionAdapter extends BaseAdapter {
    Context context;
    List<String> permissions;
    List<String> tips;
    public PermissionAdapter(Context context) {
        this.context = context;
    }
    public void setTips(List<String> tips){
        this.tips = tips;
    }
    @Override
    public int getCount() {
        // The count follows tips only, so permissions must hold at least tips.size() entries or
        // getView throws on the extra rows.
        return tips==null ? 0:tips.size();
    }

    @Override
    public Object getItem(int i) {
        return tips.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.adapter_permission , null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // The text is the permission at this position plus a fixed suffix, and the matching tip
        // goes below it.
        holder.mPermissionTv.setText(permissions.get(position) + "使用说明:");
        holder.mTipTv.setText(tips.get(position));
        return view;
    }
    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }


    static class ViewHolder{
        @BindView(R.id.m_permission_tv)
        TextView mPermissionTv;
        @BindView(R.id.m_tip_tv)
        TextView mTipTv;
        ViewHolder(View v){
            ButterKnife.bind(this, v);
        }
    }
}
