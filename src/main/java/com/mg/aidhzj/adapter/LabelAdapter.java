/*
 * Shows an array of label strings as clickable chips in a RecyclerView. The chip at
 * selectedPosition is highlighted in the theme colour, and each chip can carry a hot or new icon
 * taken from the parallel labelTypes array. Labels, types, background colour and the click
 * listener are set through separate setters before binding. A click reports only the position,
 * leaving selection changes and refreshes to the listener's owner.
 */
package com.mg.aidhzj.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.aidhzj.R;
import com.mg.aidhzj.listener.OnItemsClickListener;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.baseutils.widget.GradientView;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.LabelViewHolder> {

    Context context;
    String[] labels;
    /**
     * Public and read directly in onBindViewHolder; after changing it, a notify call is needed to
     * redraw.
     */
    public int selectedPosition = 0;

    /**
     * Zero means no colour was set; unselected chips then fall back to a fixed light gray.
     */
    int bgColor;
    /**
     * 标签icon  HOT代表热门 NEW代表最新
     */
    String[] labelTypes; // 标签类型
    OnItemsClickListener itemClickListener;

    public LabelAdapter(Context context) {
        this.context = context;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    public void setItemClickListener(OnItemsClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        if (labels == null) {
            return 0;
        } else {
            // 最后一项为空时不显示
            if (labels.length > 0 && TextUtils.isEmpty(labels[labels.length - 1])) {
                // For example {"A","B",""} yields 2. Only the final element is tested, so an empty
                // entry in the middle is still shown.
                return labels.length - 1;
            } else {
                return labels.length;
            }
        }
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    @Override
    public LabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LabelViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_lable, parent, false));
    }

    /**
     * The click listener captures position as it was when bound, and reports that index until the
     * row is bound again; the lint suppression covers this use of the parameter.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(LabelViewHolder holder, final int position) {
        if (selectedPosition == position) {
            holder.contentView.setContentColor(ContextCompat.getColor(context, R.color.white));
            holder.contentView.setBgColor(ContextCompat.getColor(context, R.color.theme_color));
        } else {
            holder.contentView.setContentColor(ContextCompat.getColor(context, R.color.title_color));
            if (bgColor == 0) {
                holder.contentView.setBgColor(Color.parseColor("#F1F1F1"));
            } else {
                holder.contentView.setBgColor(bgColor);
            }
        }
        holder.contentView.setText(labels[position]);
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemsClick(position);
            }
        });

        // A non-empty labelTypes is indexed by position, so it needs an entry for every shown
        // label. A type other than HOT or NEW matches no branch and leaves the icon as the holder
        // last had it.
        if (labelTypes == null || labelTypes.length == 0) {
            holder.hotIcon.setVisibility(View.INVISIBLE);
        } else if (StringUtil.isEmpty(labelTypes[position])) {
            holder.hotIcon.setVisibility(View.INVISIBLE);
        } else if (labelTypes[position].equals("HOT")) {
            holder.hotIcon.setVisibility(View.VISIBLE);
            holder.hotIcon.setImageResource(R.mipmap.icon_label_hot);
        } else if (labelTypes[position].equals("NEW")) {
            holder.hotIcon.setVisibility(View.VISIBLE);
            holder.hotIcon.setImageResource(R.mipmap.icon_label_new);
        }
    }

    public void setLabelTypes(String[] labelTypes) {
        this.labelTypes = labelTypes;
    }

    class LabelViewHolder extends RecyclerView.ViewHolder {

        GradientView contentView;
        ImageView hotIcon; // 热销icon

        public LabelViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.m_lable_tv);
            hotIcon = itemView.findViewById(R.id.m_hot_iv);
        }
    }
}
