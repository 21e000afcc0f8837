/*
 * Lists CompareInfos entries in a ListView, one row per entry, showing the word and its score as a
 * percentage. Rows are inflated once, their holder is kept in the view tag, and recycled rows only
 * get new text.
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
import com.mg.aidhzj.network.bean.CompareInfos;
import com.mg.aidhzj.utils.Utils;

import java.util.List;

public class CompareAdapter extends BaseAdapter {
    Context context;
    /**
     * Null gives zero rows; setCompareInfos stores the caller's list by reference.
     */
    List<CompareInfos> compareInfos;

    public CompareAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return compareInfos == null ? 0 : compareInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Assumes a list has been set and position is in range.
        return compareInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row brings its holder in the tag, so inflation and binding happen only for
        // new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_compare, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mTxtTv.setText(compareInfos.get(position).word);
        // Score is multiplied by 100, turned into text and formatted with the "0.##" pattern
        // before a percent sign is added. For example, a score of 0.5 passes "50.0" to the
        // formatter.
        viewHolder.mRateTv.setText(Utils.formatNumber("0.##",compareInfos.get(position).score*100.0F+"") + "%");
        return convertView;
    }

    public void setCompareInfos(List<CompareInfos> compareInfos) {
        this.compareInfos = compareInfos;
    }

    /**
     * Views of one compare row, bound by resource id in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.m_txt_tv)
        TextView mTxtTv;
        @BindView(R.id.m_rate_tv)
        TextView mRateTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
