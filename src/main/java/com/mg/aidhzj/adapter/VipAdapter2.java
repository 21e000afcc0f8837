/*
 * Lists ChargeInfo plans as price cards, drawing the card at selectedPosition with the selected
 * background and lighter price colors. Each card shows a duration label, the promotion price and a
 * struck-through per-day figure, chosen by whether the plan has a title and whether its quantity
 * reaches 360. Views are found once with findViewById into a VipViewHolder kept in the row's tag;
 * setCharges and selectedPosition trigger no refresh on their own.
 */
package com.mg.aidhzj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mg.aidhzj.R;
import com.mg.aidhzj.manager.bean.ChargeInfo;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.aidhzj.utils.Utils;
import com.mg.baseutils.widget.GradientView;

import java.util.List;

public class VipAdapter2 extends BaseAdapter {
    List<ChargeInfo> charges;
    Context context;
    public int selectedPosition = 0;

    public VipAdapter2(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        return charges==null?0:charges.size();
    }

    @Override
    public Object getItem(int position) {
        return charges.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VipViewHolder holder;
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_vip,null);
            holder = new VipViewHolder();
            holder.rootLayout = convertView.findViewById(R.id.layout);
            holder.timeView = convertView.findViewById(R.id.m_time_tv);
            holder.priceView = convertView.findViewById(R.id.m_price_tv);
            holder.oldPriceView = convertView.findViewById(R.id.m_old_price_tv);
            holder.unitView = convertView.findViewById(R.id.m_unit_tv);
            holder.tipView = convertView.findViewById(R.id.m_tip_tv);
            holder.tagView = convertView.findViewById(R.id.m_tag_tv);
            convertView.setTag(holder);
        }else{
            holder = (VipViewHolder) convertView.getTag();
        }
        // Both branches set background and colors so a recycled card drops the previous selection
        // style.
        if(selectedPosition == position){
            holder.rootLayout.setBackgroundResource(R.drawable.rect_vip_selected);
            holder.unitView.setTextColor(Color.parseColor("#E2CDF9"));
            holder.priceView.setTextColor(Color.parseColor("#E2CDF9"));
        }else{
            holder.rootLayout.setBackgroundResource(R.drawable.rect_vip_undelect);
            holder.unitView.setTextColor(Color.parseColor("#F0ECFD"));
            holder.priceView.setTextColor(Color.parseColor("#F0ECFD"));
        }
        // Without a title the label is the quantity plus "个月" and the per-day text gets a "低至"
        // prefix; with a title the label is the title and the text has no prefix.
        if(StringUtil.isEmpty(charges.get(position).getTitle())) {
            // Quantity must parse as an int or parseInt throws; any value of 360 or more is shown
            // as the lifetime plan, with a fixed per-day text and the tag visible.
            if (Integer.parseInt(charges.get(position).getQuantity()) >= 360) {
                holder.timeView.setText("终身会员");
                holder.oldPriceView.setText("0.1元/天");
                holder.tagView.setVisibility(View.VISIBLE);
            } else {
                // tagView visibility is set on every path so a recycled card never keeps another
                // plan's tag.
                holder.tagView.setVisibility(View.GONE);
                holder.timeView.setText(charges.get(position).getQuantity()+"个月");
                // The divisor is quantity times 30 turned into a string; for example, quantity "6"
                // divides the promotion price by "180", with 1 passed as the last argument to
                // Utils.div.
                String dayPrice = Utils.div(charges.get(position).getPromotionPrice(), "" + Integer.parseInt(charges.get(position).getQuantity()) * 30, 1)+"";
                holder.oldPriceView.setText("低至"+dayPrice +"元/天");
            }
        }else{
            if (Integer.parseInt(charges.get(position).getQuantity()) >= 360) {
                holder.oldPriceView.setText("0.1元/天");
                holder.timeView.setText("终身会员");
                holder.tagView.setVisibility(View.VISIBLE);
            } else {
                holder.tagView.setVisibility(View.GONE);
                holder.timeView.setText(charges.get(position).getTitle());
                String dayPrice = Utils.div(charges.get(position).getPromotionPrice(), "" + Integer.parseInt(charges.get(position).getQuantity()) * 30, 1)+"";
                holder.oldPriceView.setText(dayPrice+"元/天");
            }
        }
        holder.priceView.setText(Utils.formatNumber("#.##",charges.get(position).getPromotionPrice()));
        // setFlags replaces every paint flag with strike-through alone, which clears
        // anti-aliasing, so the next line turns it back on.
        holder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.oldPriceView.getPaint().setAntiAlias(true);
        return convertView;
    }

    public void setCharges(List<ChargeInfo> charges){
        this.charges = charges;
    }

    private static class VipViewHolder{
        TextView unitView;
        TextView timeView;
        TextView tipView;
        TextView priceView;
        TextView oldPriceView;
        LinearLayout rootLayout;
        GradientView tagView;
    }
}
