/*
 * Shows an array of strings as a list of text buttons, with the entry at one index drawn selected
 * (blue background, white text) and the rest gray. The array is copied into the data list at
 * construction and again by setItems. setSelectedIndex only stores the index, so the caller must
 * trigger a redraw for the change to show.
 */
package com.mg.aidhzj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mg.aidhzj.R;

import java.util.ArrayList;

public class FormatAdapter extends BaseAdapter {


    Context context;
    ArrayList data;
    LayoutInflater inflater = null;
    String[] items;

    /**
     * Defaults to the first row. It is not range-checked, so an index beyond the data simply
     * leaves every row unselected.
     */
    private int selectedIndex = 0;

    public FormatAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
        data = new ArrayList();
        for (int i = 0; i < items.length; i++) {
            data.add(items[i]);
        }
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Reuses convertView when one is given; the inflater is fetched only when a new row view
        // must be built.
        if (view == null) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.adapter_format, null);
        }
        TextView mTextView = view.findViewById(R.id.content_btn);
        // Concatenating with the empty string turns the raw list element into text, so a null
        // entry prints as "null".
        mTextView.setText("" + data.get(position));
        if (position == selectedIndex) {
            mTextView.setBackgroundResource(R.drawable.rect_blue_6);
            mTextView.setTextColor(Color.WHITE);
        } else {
            mTextView.setBackgroundResource(R.drawable.rect_gray_6);
            mTextView.setTextColor(ContextCompat.getColor(context, R.color.title_color));
        }
        return view;
    }


    public int getSelectedIndex() {
        return this.selectedIndex;
    }


    /**
     * 更新数据
     */
    public void setItems(String[] items) {
        // Clears and refills the same list, then notifies so the list redraws. selectedIndex is
        // kept as it was, even if the new array is shorter.
        data.clear();
        this.items = items;
        for (int i = 0; i < this.items.length; i++) {
            data.add(this.items[i]);
        }
        notifyDataSetChanged();
    }
}
