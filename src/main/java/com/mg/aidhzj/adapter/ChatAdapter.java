/*
 * Shows each ChatInfo in a ListView row as an optional question bubble and an optional answer
 * bubble, in two modes. In normal mode a long press opens the copy/delete tip bar of one bubble,
 * and a tap either reports the bubble to the IndexListener or closes the open tip bar. In
 * multi-select mode a tap toggles the row in checkedMap and reports the whole map. The handlers
 * change state and then call notifyDataSetChanged, and getView redraws every row from that state.
 * Handlers call the listener without a null check, so setListener must come before the user can
 * tap; the kind argument is 1 for question and 2 for answer.
 */
package com.mg.aidhzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mg.aidhzj.R;
import com.mg.aidhzj.listener.IndexListener;
import com.mg.aidhzj.network.bean.ChatInfo;
import com.mg.aidhzj.utils.StringUtil;

import java.util.HashMap;
import java.util.List;

public class ChatAdapter extends BaseAdapter {

    /**
     * Null gives zero rows. setChatInfos keeps the caller's list by reference, so later edits to
     * it show after the next notifyDataSetChanged.
     */
    List<ChatInfo> chatInfos;
    Context context;
    /**
     * Row whose question tip bar is open, -1 for none; the long-press handlers keep at most one of
     * this and selectedAnswer set.
     */
    public int selectedQuestion = -1;
    public int selectedAnswer = -1;
    /**
     * getView and the tap handlers treat any value other than 1 as multi-select, but the
     * long-press handlers ignore presses only when the value is exactly 2.
     */
    int mode = 1;//1普通 2多选
    IndexListener listener;
    /**
     * Keyed by row position, not by item. A missing entry or false means unchecked, and toggling
     * off stores false rather than removing the key.
     */
    HashMap<Integer, Boolean> checkedMap = new HashMap<>();

    /**
     * Closes both tip bars so none stays open across a mode switch. It neither clears checkedMap
     * nor redraws, so the caller must call notifyDataSetChanged.
     */
    public void setMode(int mode) {
        this.mode = mode;
        selectedAnswer = -1;
        selectedQuestion = -1;
    }

    public int getMode() {
        return mode;
    }

    public ChatAdapter(Context context) {
        this.context = context;
    }

    public void setListener(IndexListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return chatInfos == null ? 0 : chatInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Assumes setChatInfos has supplied a list and position is in range.
        return chatInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Recycled rows reuse the holder stored in the tag, so every visibility below is set on
        // both branches to overwrite what the previous row left.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_chat, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // An empty question hides the whole question bubble. For example, a ChatInfo with only an
        // answer shows just the answer side.
        if (StringUtil.isEmpty(chatInfos.get(position).question)) {
            viewHolder.mQuestionLl.setVisibility(View.GONE);
        } else {
            viewHolder.mQuestionLl.setVisibility(View.VISIBLE);
            viewHolder.mQuestionTv.setText(chatInfos.get(position).question);
        }
        if (StringUtil.isEmpty(chatInfos.get(position).answer)) {
            viewHolder.mAnswerLl.setVisibility(View.GONE);
        } else {
            viewHolder.mAnswerLl.setVisibility(View.VISIBLE);
            viewHolder.mAnswerTv.setText(chatInfos.get(position).answer);
        }

        // Only the row matching the selected position shows its tip bar, so opening one bar on row
        // 4 hides bars drawn on any other row.
        if (position == selectedQuestion) {
            viewHolder.mQuestionTipLl.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mQuestionTipLl.setVisibility(View.GONE);
        }
        if (position == selectedAnswer) {
            viewHolder.mAnswerTipLl.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mAnswerTipLl.setVisibility(View.GONE);
        }

        if (mode == 1) {
            viewHolder.mChoiceIv.setVisibility(View.GONE);
            viewHolder.mSpaceIv.setVisibility(View.GONE);
        } else {
            viewHolder.mChoiceIv.setVisibility(View.VISIBLE);
            viewHolder.mSpaceIv.setVisibility(View.VISIBLE);

            // The null check comes first because untouched rows have no entry, and unboxing a null
            // Boolean would throw.
            if (checkedMap.get(position) != null && checkedMap.get(position))
                viewHolder.mChoiceIv.setImageResource(R.mipmap.icon_choice_green);
            else
                viewHolder.mChoiceIv.setImageResource(R.mipmap.icon_unchoose);
        }
        //长按选择显示删除，复制
        viewHolder.mAnswerLl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mode == 2) return false;
                // Opening the answer bar closes any question bar, and the redraw applies both
                // changes.
                selectedAnswer = position;
                selectedQuestion = -1;
                notifyDataSetChanged();
                return false;
            }
        });
        //长按选择显示删除，复制
        viewHolder.mQuestionLl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mode == 2) return false;
                selectedAnswer = -1;
                selectedQuestion = position;
                notifyDataSetChanged();
                return false;
            }
        });
        //取消答案选择（当有选中是对外无其他作用）
        viewHolder.mAnswerLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no tip bar open, a tap reports the answer of this row; with any bar open
                // anywhere, the tap only closes it.
                if (mode == 1) {
                    if (selectedQuestion == -1 && selectedAnswer == -1)
                        listener.onIndexChanged(position, 2);
                    else {
                        selectedAnswer = -1;
                        selectedQuestion = -1;
                        notifyDataSetChanged();
                    }
                } else {
                    // Example: the first tap on row 3 stores true and a second tap stores false.
                    // The listener receives the live map, not a copy.
                    if (checkedMap.get(position) != null && checkedMap.get(position))
                        checkedMap.put(position, false);
                    else
                        checkedMap.put(position, true);
                    listener.onIndexMap(checkedMap);
                    notifyDataSetChanged();
                }
            }
        });
        //取消答案选择（当有选中是对外无其他作用）
        viewHolder.mQuestionLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 1) {
                    if (selectedQuestion == -1 && selectedAnswer == -1)
                        listener.onIndexChanged(position, 1);
                    else {
                        selectedAnswer = -1;
                        selectedQuestion = -1;
                        notifyDataSetChanged();
                    }
                } else {
                    if (checkedMap.get(position) != null && checkedMap.get(position))
                        checkedMap.put(position, false);
                    else
                        checkedMap.put(position, true);
                    listener.onIndexMap(checkedMap);
                    notifyDataSetChanged();
                }
            }
        });
        //复制问题文字
        viewHolder.mCopyQuestionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //复制
                listener.onIndexReset(position, 1);
                selectedAnswer = -1;
                selectedQuestion = -1;
                notifyDataSetChanged();
            }
        });
        //删除问题
        viewHolder.mDeleteQuestionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除
                selectedAnswer = -1;
                selectedQuestion = -1;
                listener.onIndexSelected(position, 1);
            }
        });
        //复制回答内容
        viewHolder.mCopyAnswerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //复制
                listener.onIndexReset(position, 2);
                selectedAnswer = -1;
                selectedQuestion = -1;
                notifyDataSetChanged();
            }
        });
        //删除回答内容
        viewHolder.mDeleteAnswerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除
                selectedAnswer = -1;
                selectedQuestion = -1;
                listener.onIndexSelected(position, 2);
            }
        });
        return convertView;
    }

    /**
     * Returns the live map, so callers that edit it change what getView draws next.
     */
    public HashMap<Integer, Boolean> getCheckedMap() {
        return checkedMap;
    }

    public void setChatInfos(List<ChatInfo> chatInfos) {
        this.chatInfos = chatInfos;
    }

    /**
     * Replaces the map that taps toggle; rows reflect it after the next notifyDataSetChanged.
     */
    public void setCheckedMap(HashMap<Integer, Boolean> checkedMap) {
        this.checkedMap = checkedMap;
    }


    /**
     * Views of one chat row; the constructor binds them by resource id and the instance travels
     * with its row as the view tag.
     */
    static class ViewHolder {
        @BindView(R.id.m_question_ll)
        LinearLayout mQuestionLl;
        @BindView(R.id.m_question_tv)
        TextView mQuestionTv;
        @BindView(R.id.m_question_tip_ll)
        LinearLayout mQuestionTipLl;
        @BindView(R.id.m_copy_question_tv)
        TextView mCopyQuestionTv;
        @BindView(R.id.m_delete_question_tv)
        TextView mDeleteQuestionTv;
        @BindView(R.id.m_answer_ll)
        LinearLayout mAnswerLl;
        @BindView(R.id.m_answer_tv)
        TextView mAnswerTv;
        @BindView(R.id.m_answer_tip_ll)
        LinearLayout mAnswerTipLl;
        @BindView(R.id.m_copy_answer_tv)
        TextView mCopyAnswerTv;
        @BindView(R.id.m_delete_answer_tv)
        TextView mDeleteAnswerTv;
        @BindView(R.id.m_choice_iv)
        ImageView mChoiceIv;
        @BindView(R.id.m_space_iv)
        ImageView mSpaceIv;
        @BindView(R.id.m_root_rl)
        RelativeLayout mRootRl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
