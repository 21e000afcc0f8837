/*
 * Shows a fixed list of example entries built from three parallel arrays: a picture resource id, a
 * name and a question for each position. The questions array alone decides the row count, and
 * picIds and names are read at the same index. All three setters must therefore be called with
 * arrays at least as long as questions before the list draws.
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

public class ExampleAdapter extends BaseAdapter {
    Context context;
    /**
     * A null array gives zero rows, and its length sets the count even when the other arrays
     * differ.
     */
    String questions[];
    int picIds[];
    String names[];

    public ExampleAdapter(Context context) {
        this.context = context;
    }

    public void setQuestions(String[] questions) {
        this.questions = questions;
    }

    @Override
    public int getCount() {
        return questions==null?0:questions.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns only the question text, not the picture or name of the row.
        return questions[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // New rows are inflated and bound once; recycled rows reuse the holder stored in their
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_example, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Uses the same position for all three arrays. For example, row 2 shows picIds[2],
        // names[2] and questions[2].
        viewHolder.mPicIv.setImageResource(picIds[position]);
        viewHolder.mNameTv.setText(names[position]);
        viewHolder.mQuestionTv.setText(questions[position]);
        return convertView;
    }

    public void setPicIds(int[] picIds) {
        this.picIds = picIds;
    }

    public void setNames(String[] names) {
        this.names = names;
    }

    /**
     * Views of one example row, bound by resource id in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_name_tv)
        TextView mNameTv;
        @BindView(R.id.m_question_tv)
        TextView mQuestionTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
