/*
 * Feeds an AdapterView with TextBean rows that each show an icon, a title and content, and narrows
 * the rows by a title search. setData keeps the given list as the shown rows and copies it into a
 * separate master list. filter rebuilds the shown rows from that master copy and refreshes the
 * widget. getView reuses row views through a ViewHolder stored as each view's tag.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewSortAdapter extends BaseAdapter {
    Context context;
    /**
     * The rows currently shown. It is null until setData, and getCount then reports 0.
     */
    List<TextBean> filteredItems;
    /**
     * Master copy of every item from the last setData call. filter searches this list, so earlier
     * filtering never loses items.
     */
    List<TextBean> allItems = new ArrayList<>();
    public NewSortAdapter(Context context) {
        this.context = context;
    }
    /**
     * Replaces both lists. filteredItems keeps the caller's list object itself while allItems gets
     * its own copy, so later filtering edits the caller's list in place.
     */
    public void setData(List<TextBean> items){
        this.filteredItems = items;
        allItems.clear();
        allItems.addAll(items);
    }
    @Override
    public int getCount() {
        if(filteredItems == null) return 0;
        return filteredItems.size();
    }

    @Override
    public Object getItem(int i) {
        return filteredItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no row to recycle, so a new one is inflated and its holder
        // cached in the tag. Otherwise the cached holder is reused without new lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_create, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The icon is looked up by title, and a title absent from the map or mapped to -1 falls
        // back to ic_creat_1. For example, an item whose title has no map entry shows that default
        // icon.
        Integer resId = Utils.getSortMap().get(filteredItems.get(i).title);
        if(resId == null || resId==-1){
            resId=R.mipmap.ic_creat_1;
        }
        holder.mHeadIv.setImageResource(resId);
        holder.mTitleTv.setText(filteredItems.get(i).title);
        holder.mTextTv.setText(filteredItems.get(i).content);
        return view;
    }
    // Keeps only the items whose title contains the search text
    public void filter(String charText) {
        // Call only after setData. Backslashes are removed, then Pattern.quote makes the rest
        // match literally, so "a.b" matches only that exact text. An empty query matches every
        // title and brings back all items, as does null.
        if (!StringUtil.isEmpty(charText)) {
            charText = charText.replaceAll("\\\\","");
        } else {
            charText = "";
        }
        // filteredItems may be the list handed to setData, so clearing it empties that list.
        // allItems is untouched and refills it in master order.
        filteredItems.clear();
        Pattern pattern = Pattern.compile(Pattern.quote(charText));
        for (int i = 0; i < allItems.size(); i++) {
            Matcher matcher = pattern.matcher(allItems.get(i).title);
            if (matcher.find()) {
                filteredItems.add(allItems.get(i));
            }
        }
        notifyDataSetChanged();
    }
    static class ViewHolder {
        @BindView(R.id.head_iv)
        ImageView mHeadIv;
        @BindView(R.id.title_tv)
        TextView mTitleTv;
        @BindView(R.id.text_tv)
        TextView mTextTv;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
