/*
 * Shows the personal-page rows as titles that can each expand into a detail block with an
 * objective, a scene, a collect count and a link. getCount follows titles, while expanded rows
 * read the PersonalInfo at the same position in infos. In mode 1 rows never expand. Otherwise,
 * tapping a row's bar flips its entry in expandedPositions and refreshes, and getView redraws from
 * that map. The detail link opens a screen chosen by the info's look value.
 */
package com.mg.aidhzj.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.mg.aidhzj.R;
import com.mg.aidhzj.activity.HomeActivity;
import com.mg.aidhzj.activity.mine.BillsActivity;
import com.mg.aidhzj.activity.mine.UserInfoActivity;
import com.mg.aidhzj.activity.personal.HistoryActivity;
import com.mg.aidhzj.event.AppState;
import com.mg.aidhzj.network.bean.PersonalInfo;
import com.mg.aidhzj.utils.SPUtils;

import java.util.HashMap;
import java.util.List;

public class PersonalAdapter extends BaseAdapter {
    Context context;
    String[] titles;
    List<PersonalInfo> infos;
    /**
     * Maps a row position to whether its details are open, and a missing key counts as closed. The
     * click handler keeps at most one true entry, because opening a row clears the map first.
     */
    HashMap<Integer,Boolean> expandedPositions = new HashMap<>();
    int mode;
    public PersonalAdapter(Context context) {
        this.context = context;
    }
    public void setInfos(List<PersonalInfo> infos){
        this.infos = infos;
    }
    @Override
    public int getCount() {
        return titles == null? 0 : titles.length;
    }

    @Override
    public Object getItem(int i) {
        return titles[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_personal, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.mNameTv.setText(titles[position]);
        // Mode 1 hides the details and attaches no click handlers, so rows cannot expand.
        if(mode == 1){
            holder.layout.setVisibility(View.GONE);
        }else {
            // The null test comes first because unboxing a missing Boolean would throw.
            if (expandedPositions.get(position) != null && expandedPositions.get(position)) {
                holder.layout.setVisibility(View.VISIBLE);
                holder.mArrowIv.setImageResource(R.mipmap.icon_arrow_down_gray);
                // Expanded rows index infos by position, so infos needs an entry for every row
                // that can be opened.
                holder.mObjectiveTv.setText(infos.get(position).objective);
                holder.mSceneTv.setText(infos.get(position).scene);
                // The look value must be non-null here, since equals is called on it. The peiyin
                // and consume entries hide the collect count, and other values show collectNum.
                if(infos.get(position).look.equals("peiyin") || infos.get(position).look.equals("consume")){
                    holder.mCollectNumTv.setVisibility(View.GONE);
                }else {
                    holder.mCollectNumTv.setVisibility(View.VISIBLE);
                    holder.mCollectNumTv.setText(infos.get(position).collectNum);
                }

                // The handler captures this position and routes by look. userinfo_phone or
                // userinfo_third open UserInfoActivity, consume opens BillsActivity, and history
                // opens HistoryActivity with the info's key. Any other value does nothing.
                holder.mLookTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        if(infos.get(position).look.equals("userinfo_phone") || infos.get(position).look.equals("userinfo_third")){
                             intent.setClass(context, UserInfoActivity.class);
                             context.startActivity(intent);
                        }else if(infos.get(position).look.equals("peiyin")){
                            intent.setClass(context, HomeActivity.class);
                            intent.putExtra("index",0);
                            // Before returning to HomeActivity at index 0, the cache preference is
                            // emptied and a refresh event carrying AppState txtInput is posted on
                            // RxBus.
                            SPUtils.put("cache","");
                            RxBus.get().post("refresh",new AppState("txtInput"));
                            context.startActivity(intent);
                        }else if(infos.get(position).look.equals("consume")){
                            intent.setClass(context, BillsActivity.class);
                            context.startActivity(intent);
                        }else if(infos.get(position).look.equals("history")){
                            intent.setClass(context, HistoryActivity.class);
                            intent.putExtra("key",infos.get(position).key);
                            context.startActivity(intent);
                        }
                    }
                });
            } else {
                holder.layout.setVisibility(View.GONE);
                holder.mArrowIv.setImageResource(R.mipmap.icon_arrow_right_gray);
            }
            // Toggles this row; opening one row collapses the others
            holder.mInfoLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with row 2 open the map holds {2=true}. Tapping row 2 stores false
                    // and closes it, while tapping row 4 clears the map and stores {4=true}, which
                    // closes row 2.
                    if (expandedPositions.get(position) != null && expandedPositions.get(position)) {
                        expandedPositions.put(position, false);
                    } else {
                        expandedPositions.clear();
                        expandedPositions.put(position, true);
                    }
                    // Refreshing redraws every row from the map, which is how the other rows
                    // close.
                    notifyDataSetChanged();
                }
            });
        }
        return view;
    }
    public void setTitles(String[] titles){
        this.titles = titles;
    }

    public void setMode(int mode){
        this.mode = mode;
    }
    static class ViewHolder{
        @BindView(R.id.m_name_tv)
        TextView mNameTv;
        @BindView(R.id.m_arrow_iv)
        ImageView mArrowIv;
        @BindView(R.id.m_info_ll)
        LinearLayout mInfoLl;
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.m_objective_tv)
        TextView mObjectiveTv;
        @BindView(R.id.m_scene_tv)
        TextView mSceneTv;
        @BindView(R.id.m_collect_num_tv)
        TextView mCollectNumTv;
        @BindView(R.id.m_look_tv)
        TextView mLookTv;

        ViewHolder(View v){
            ButterKnife.bind(this, v);
        }
    }

}
