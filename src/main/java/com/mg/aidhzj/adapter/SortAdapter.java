/*
 * Lists TextBean items with an icon chosen by title, the title and the content, and narrows the
 * list by a search string. setData keeps the given list as the shown list and copies it into
 * allList; filter then rebuilds the shown list from that copy, so setData must come before filter.
 * Because the shown list is the caller's own object, filter also empties and refills that caller's
 * list in place.
 */
package com.mg.aidhzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mg.aidhzj.R;
import com.mg.aidhzj.network.bean.TextBean;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.aidhzj.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SortAdapter extends BaseAdapter {
    List<TextBean> displayList;
    /**
     * Full unfiltered copy and the only source filter reads from; each setData replaces its
     * contents wholesale.
     */
    List<TextBean> allList = new ArrayList<>();
    Context context;
    public SortAdapter(Context context){
        this.context = context;
    }

    /**
     * data must be non-null, since addAll needs a collection, unlike getCount, which treats a null
     * shown list as empty.
     */
    public void setData(List<TextBean> data) {
        this.displayList = data;
        allList.clear();
        allList.addAll(data);
    }

    @Override
    public int getCount() {
        return displayList==null?0:displayList.size();
    }

    @Override
    public Object getItem(int position) {
        return displayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_sort,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // The icon is looked up by title; an absent title and a stored -1 both fall back to
        // ic_create_1, so a title missing from the map shows that default.
        Integer id = Utils.getSortMap().get(displayList.get(position).title);
        if(id==null || id==-1){
            id =  R.mipmap.ic_create_1;
        }
        holder.mPicIv.setImageResource(id);
        holder.mSortTv.setText(displayList.get(position).title);
        holder.mTipTv.setText(displayList.get(position).content);
        return convertView;
    }

    /**
     * s is matched literally with find(), so it may hit anywhere in a title; e.g. "ab" keeps
     * "xabc" and "a(b" keeps only titles holding "a(b".
     */
    public void filter(String s) {
        if(!StringUtil.isEmpty(s)) {
            // Strips every backslash.
            s = s.replaceAll("\\\\", "");
        } else {
            s = "";
        }
        // The shown list is emptied before matching so each call starts over from allList rather
        // than narrowing the previous result.
        displayList.clear();
        // An empty or null s matches every title, which restores the full list.
        Pattern pattern = Pattern.compile(Pattern.quote(s));
        for(int i=0;i<allList.size();i++){
            if(pattern.matcher(allList.get(i).title).find()){
                displayList.add(allList.get(i));
            }
        }
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_sort_tv)
        TextView mSortTv;
        @BindView(R.id.m_tip_tv)
        TextView mTipTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
