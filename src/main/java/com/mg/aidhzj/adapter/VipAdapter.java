/*
 * Lists ChargeInfo pricing plans as cards showing a duration or title, the promotion price, the
 * struck-through original price and a per-day cost tip. The plan at selectedPosition gets the
 * selected background and red price colours; the rest get a translucent background and light
 * colours. Row views are reused through a ChargeViewHolder kept in the view tag, and plans are
 * supplied through setCharges.
 */
package com.mg.aidhzj.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mg.aidhzj.R;
import com.mg.aidhzj.manager.bean.ChargeInfo;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.aidhzj.utils.Utils;
import com.mg.baseutils.widget.GradientView;

import java.util.List;

public class VipAdapter extends BaseAdapter {

    Context context;
    List<ChargeInfo> charges;
    /**
     * Public and read on each getView call; callers change it and refresh the list to move the
     * highlight.
     */
    public int selectedPosition = 0;


    public VipAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return charges == null ? 0 : charges.size();
    }

    @Override
    public Object getItem(int i) {
        return charges.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ChargeViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_vip2, null);
            holder = new ChargeViewHolder();
            holder.layout = view.findViewById(R.id.layout);
            holder.timeTv = view.findViewById(R.id.m_time_tv);
            holder.priceTv = view.findViewById(R.id.m_price_tv);
            holder.oldPriceTv = view.findViewById(R.id.m_old_price_tv);
            holder.unitTv = view.findViewById(R.id.m_unit_tv);
            holder.tipTv = view.findViewById(R.id.m_tip_tv);
            view.setTag(holder);
        } else {
            holder = (ChargeViewHolder) view.getTag();
        }

        // Both branches set the background and every colour, because a reused row may still carry
        // the other state.
        if (selectedPosition == i) {
            holder.layout.setBackgroundResource(R.mipmap.bg_vip_selected);
            holder.unitTv.setTextColor(ContextCompat.getColor(context, R.color.c_ff2323));
            holder.priceTv.setTextColor(ContextCompat.getColor(context, R.color.c_ff2323));
            holder.timeTv.setTextColor(ContextCompat.getColor(context, R.color.title_color));
            holder.tipTv.setTextColor(ContextCompat.getColor(context, R.color.title_color));
        } else {
            holder.layout.setBackgroundResource(R.drawable.rect_part_transparent_10);
            holder.unitTv.setTextColor(ContextCompat.getColor(context, R.color.c_ffe8cc));
            holder.priceTv.setTextColor(ContextCompat.getColor(context, R.color.c_ffe8cc));
            holder.timeTv.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.tipTv.setTextColor(ContextCompat.getColor(context, R.color.white));
        }

        // Without a title, the duration text is built from quantity; with one, the title is shown
        // as it is. In both branches quantity must parse as an integer, or NumberFormatException
        // is thrown.
        if (StringUtil.isEmpty(charges.get(i).getTitle())) {
            // A quantity of 360 or more gets the fixed lifetime label and a fixed per-day tip
            // instead of a computed one.
            if (Integer.parseInt(charges.get(i).getQuantity()) >= 360) {
                holder.timeTv.setText("终身会员");
                holder.tipTv.setText("< 0.1元/天");
            } else {
                holder.timeTv.setText(charges.get(i).getQuantity() + "个月");
                // Quantity is treated as months of 30 days. For quantity 3, the promotion price
                // goes to Utils.div with the divisor string "90" and scale 1.
                holder.tipTv.setText("< " + Utils.div(charges.get(i).getPromotionPrice(), "" + Integer.parseInt(charges.get(i).getQuantity())*30, 1) + "元/天");
            }
        } else {
            holder.timeTv.setText(charges.get(i).getTitle());
            if (Integer.parseInt(charges.get(i).getQuantity()) >= 360) {
                holder.tipTv.setText("< 0.1元/天");
            } else {
                holder.tipTv.setText("< " + Utils.div(charges.get(i).getPromotionPrice(), "" + Integer.parseInt(charges.get(i).getQuantity())*30, 1) + "元/天");
            }
        }
        holder.priceTv.setText(Utils.formatNumber("#.##", charges.get(i).getPromotionPrice()));
        holder.oldPriceTv.setText("原价" + Utils.formatNumber("#.##", charges.get(i).getPrice()));
        // setFlags replaces all of the paint's flags with strike-through only, which is why
        // anti-aliasing is switched back on in the next line.
        holder.oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.oldPriceTv.getPaint().setAntiAlias(true);

        return view;
    }


    private static class ChargeViewHolder {

        LinearLayout layout;
        TextView timeTv;
        TextView priceTv;
        TextView oldPriceTv;
        TextView unitTv;
        TextView tipTv;
        GradientView background;

    }

    /**
     * Only stores the reference; the list view needs notifyDataSetChanged afterwards to show the
     * new plans.
     */
    public void setCharges(List<ChargeInfo> charges) {
        this.charges = charges;
    }
}
