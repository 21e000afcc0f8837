/*
 * Lists Mp3Info files by name and size, with a choice icon that is blue on the row at
 * selectedPosition and unchecked elsewhere. setFiles only stores the list and selectedPosition is
 * a plain field, so callers refresh the adapter after changing either. Rows are inflated once and
 * reused through the ViewHolder kept in their tag.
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
import com.mg.aidhzj.network.bean.Mp3Info;

import java.util.List;

public class TextWordAdapter extends BaseAdapter {

    List<Mp3Info> files;
    Context context;
    /**
     * -1 matches no position, so no row appears chosen until a caller sets an index.
     */
    public int selectedPosition = -1;
    public TextWordAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is requested before setFiles.
        return files==null?0:files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_txt_word,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the icon so a recycled row never keeps another row's choice mark.
        if(selectedPosition == position){
            holder.mChoiceIv.setImageResource(R.mipmap.icon_choice_blue);
        }else{
            holder.mChoiceIv.setImageResource(R.mipmap.icon_unchoose);
        }
        holder.mNameTv.setText(files.get(position).getFileName());
        holder.mSizeTv.setText(files.get(position).getFileSize());
        return convertView;
    }

    public void setFiles(List<Mp3Info> files){
        this.files = files;
    }

    static class ViewHolder {
        @BindView(R.id.m_choice_iv)
        ImageView mChoiceIv;
        @BindView(R.id.m_name_tv)
        TextView mNameTv;
        @BindView(R.id.m_size_tv)
        TextView mSizeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
