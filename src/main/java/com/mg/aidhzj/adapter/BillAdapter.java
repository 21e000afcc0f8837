/*
 * Adapts the bill list from BillApi's Bills reply to adapter_bill rows for a ListView. setData
 * only stores the list and does not call notifyDataSetChanged. Each getView sets every text field
 * of the recycled row, deriving the label and the invoice text from the bill's type and state
 * codes.
 */
package com.mg.aidhzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mg.aidhzj.R;
import com.mg.aidhzj.network.bean.Bills;

import java.util.List;

/** One row per bill: what was bought, the amount, the order number and the invoice state. */
public class BillAdapter extends BaseAdapter {
    private final Context context;
    private List<Bills.HistoryBean> data;

    public BillAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Bills.HistoryBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // Before setData, or after it is given null, the list shows no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) view = LayoutInflater.from(context).inflate(R.layout.adapter_bill, parent, false);
        Bills.HistoryBean bill = data.get(position);
        // Types "12", "13" and "14" count as a VIP recharge; any other type, including null, is a
        // plain purchase.
        boolean vip = "12".equals(bill.getType()) || "13".equals(bill.getType()) || "14".equals(bill.getType());
        ((TextView) view.findViewById(R.id.m_name_tv)).setText(vip ? "会员充值" : "消费");
        ((TextView) view.findViewById(R.id.m_price_tv)).setText("￥" + bill.getFee());
        ((TextView) view.findViewById(R.id.m_time_tv)).setText("订单号：" + bill.getTradeno());
        // A known invoice state wins; otherwise only VIP rows offer an invoice. For example, type
        // "13" with state "0" shows 申请开票, type "5" with state "3" shows 已开票, and type "5" with
        // state "0" shows nothing.
        String state = "1".equals(bill.getState()) ? "开票审核中" : "2".equals(bill.getState()) ? "开票被驳回"
                : "3".equals(bill.getState()) ? "已开票" : vip ? "申请开票" : "";
        ((TextView) view.findViewById(R.id.m_state_tv)).setText(state);
        return view;
    }
}
