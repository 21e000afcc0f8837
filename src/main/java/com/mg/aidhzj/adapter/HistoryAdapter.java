/*
 * Lists PersonalInfo records as rows showing each record's time and its content after a fixed
 * label. The list is handed in through setPersonalInfos and read on every getView call. Row views
 * are reused through a ViewHolder stored as the view tag, whose fields ButterKnife fills.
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
import com.mg.aidhzj.network.bean.PersonalInfo;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {

    Context context;
    List<PersonalInfo> personalInfos;

    public HistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setPersonalInfos is
        // called.
        return personalInfos == null ? 0 : personalInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return personalInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // New rows get a holder stored in the tag; reused rows read it back, so the view lookups
        // run once per row view.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_history, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.mTimeTv.setText(personalInfos.get(i).time);
        holder.mContentTv.setText("收集内容：" + personalInfos.get(i).content);

        return view;
    }

    /**
     * Only stores the reference and does not notify, so the caller must refresh the list view
     * after changing it.
     */
    public void setPersonalInfos(List<PersonalInfo> personalInfos) {
        this.personalInfos = personalInfos;
    }


    static class ViewHolder {
        @BindView(R.id.m_time_tv)
        TextView mTimeTv;
        @BindView(R.id.m_content_tv)
        TextView mContentTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
