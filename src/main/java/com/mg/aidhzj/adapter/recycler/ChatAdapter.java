/*
 * Shows a chat as a list of StreamChatInfo rows, picking a question bubble, an answer bubble or a
 * loading animation for each row. Answer text is played with a typewriter effect. addTypingText
 * queues each segment in texts, scrolls to the row on the UI thread and hands its TextView to
 * typeText. typeText posts one Runnable that appends a character per TYPING_DELAY and walks the
 * queued segments via textIndex. On the last segment it clears typing, saves the shown text as the
 * item's answer and calls the TtsListener.
 */
package com.mg.aidhzj.adapter.recycler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.mg.aidhzj.listener.ChatViewListener;
import com.mg.aidhzj.listener.ExtractionLimitListener;
import com.mg.aidhzj.listener.TtsListener;
import com.mg.aidhzj.R;
import com.mg.aidhzj.cloud.ClipboardHelper;
import com.mg.aidhzj.event.AppState;
import com.mg.aidhzj.network.bean.StreamChatInfo;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.aidhzj.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends BaseListAdapter<StreamChatInfo> implements ChatViewListener,
        ExtractionLimitListener {
    /**
     * View types returned by getItemViewType; any value other than question or answer builds the
     * animation holder.
     */
    private static final int TYPE_QUESTION = 1;
    // 回复
    private static final int TYPE_ANSWER = 0;
    private static final int TYPE_UNKNOWN = -1;
    /**
     * Answer segments in arrival order; textIndex points at the one being typed, and only reset
     * empties the list.
     */
    private List<String> texts = new ArrayList<>();
    private volatile int textIndex = 0;
    private volatile boolean typing = false;
    private volatile boolean sending = false;
    /**
     * Index of the last segment typed in full. A typeText that starts again at it skips it, so no
     * segment shows twice.
     */
    private int lastTextIndex = -1;
    private TtsListener listener;
    /**
     * Wait between typed characters, and before each run and each segment, passed to postDelayed.
     */
    public static final long TYPING_DELAY = 50;

    public ChatAdapter(@NonNull Context context) {
        super(context);
    }

    final class QuizViewHolder extends BaseViewHolder2 {
        private final TextView contentView;
        private final ImageView copyView;

        private QuizViewHolder() {
            super(R.layout.item_chat_right);
            contentView = findViewById(R.id.content_tv);
            copyView = findViewById(R.id.m_copy_iv);
        }

        @Override
        public void bind(int position) {
            // Each bind sets a new listener capturing this row's item, so a reused holder copies
            // the question it currently shows.
            StreamChatInfo info = getItem(position);
            contentView.setText(info.question);
            contentView.setTextIsSelectable(true);
            copyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardHelper.getInstance(ChatAdapter.this.getContext())
                            .copyText(ChatAdapter.this.getContext(), info.question);
                }
            });
        }
    }

    final class AnimViewHolder extends BaseViewHolder2 {
        private final ImageView animView;
        private final AnimationDrawable drawable;

        private AnimViewHolder() {
            super(R.layout.item_chat_letf_anim);
            animView = findViewById(R.id.anim_iv);
            drawable = (AnimationDrawable) animView.getDrawable();
        }

        @Override
        public void bind(int position) {
            // start() does nothing on an AnimationDrawable that is already running, so a recycled
            // holder is stopped and rewound to frame 0 to replay the animation from its beginning.
            drawable.stop();
            drawable.selectDrawable(0);
            drawable.start();
        }
    }

    final class AiViewHolder extends BaseViewHolder2 {
        final TextView contentView;
        private final ImageView copyView;

        private AiViewHolder() {
            super(R.layout.item_chat_letf);
            contentView = findViewById(R.id.content_tv);
            copyView = findViewById(R.id.m_copy_iv);
        }

        @Override
        public void bind(int position) {
            StreamChatInfo info = getItem(position);
            // A finished typing run writes the typed text into answer, so rebinding this row later
            // shows the whole text without typing it again.
            contentView.setText(info.answer);
            contentView.setTextIsSelectable(true);
            copyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardHelper.getInstance(ChatAdapter.this.getContext())
                            .copyText(ChatAdapter.this.getContext(), info.answer);
                }
            });
        }
    }

    /**
     * The typing flag lets only one Runnable type at a time; a call during a run returns at once,
     * and its segment is still reached because the running nextText rereads texts.
     */
    final synchronized void typeText(final int position, final TextView textView) {
        if (typing) {
            return;
        }
        typing = true;

        Logger.d("position = " + position + ";" +
                "textView = " + textView);
        final Runnable runnable = new Runnable() {
            // Starts at the current textIndex; after an earlier run this is the last segment
            // already typed, which run then skips through lastTextIndex.
            String text = texts.get(textIndex);
            int charIndex = 0;

            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                // 1.判断是空文本或已显示过的文本
                if (StringUtil.isEmpty(text) || textIndex == lastTextIndex) {
                    nextText();
                } else {
                    // 2.typing text
                    if (charIndex < text.length()) {
                        Logger.d(text.charAt(charIndex));
                        // Appends to what the TextView already shows, so earlier segments stay and
                        // each new segment continues the same answer.
                        textView.setText(textView.getText().toString() + text.charAt(charIndex));
                        charIndex++;
                        // delay
                        postDelayed(this, TYPING_DELAY);
                    } else {
                        // 3.save history text
                        lastTextIndex = textIndex;
                        // 4.next text
                        nextText();
                    }
                }
                // Runs after every step, so the list follows the growing text.
                scrollToBottom();
            }

            private void nextText() {
                // texts.size() is read again on each call, so segments queued during typing are
                // continued in the same run.
                if (textIndex < texts.size() - 1) {
                    // continue
                    textIndex++;
                    // reset text
                    charIndex = 0;
                    text = texts.get(textIndex);
                    postDelayed(this, TYPING_DELAY);
                } else {
                    // Clearing typing here lets the next addTypingText start a new run.
                    typing = false;
                    // save data
                    if (position < getItemCount()) {
                        getItem(position).answer = textView.getText().toString();
                    }
                    Logger.d("finish");
                    // finish
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            }
        };
        postDelayed(runnable, TYPING_DELAY);
    }

    /**
     * Posts to subscribers of the "refresh" tag rather than scrolling the RecyclerView directly.
     */
    private void scrollToBottom() {
        // notify scroll to bottom
        RxBus.get().post("refresh", new AppState
                ("SCROLL_BOTTOM"));
    }

    /**
     * typing text
     *
     * @param text     text
     * @param position 条目位置
     */
    public synchronized void addTypingText(String text, final int position) {
        Logger.i("setTypingText" +
                "   position = " + position + ";" +
                "isSend = " + sending + ";" +
                "isTyping = " + typing + ";" +
                "text = " + text);
        Logger.d(!typing && (textIndex == 0 || sending));
        // put tts string
        texts.add(text);
        // A run starts only when none is active and either no segment has moved textIndex past 0
        // or sending is set, which reset turns on.
        if (!typing && (textIndex == 0 || sending)) {
            // scroll to position
            getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    getRecyclerView().scrollToPosition(position);
                    getRecyclerView().post(new Runnable() {
                        @Override
                        public void run() {
                            RecyclerView.ViewHolder holder =
                                    getRecyclerView().findViewHolderForAdapterPosition(position);
                            Logger.d("viewHolder = " + holder);
                            if (holder instanceof AiViewHolder) {
                                Logger.d("AiViewHolder");
                                typeText(position, ((AiViewHolder) holder).contentView);
                            }
                            if (holder instanceof AnimViewHolder) {
                                Logger.d(
                                        "AnimViewHolder");
                            }
                            if (holder instanceof QuizViewHolder) {
                                Logger.d(
                                        "QuizViewHolder");
                            }
                        }
                    });
                }
            });
        }
    }

    public void setSending(boolean sending) {
        this.sending = sending;
    }

    public void setTyping(boolean typing) {
        this.typing = typing;
    }

    /**
     * item type
     *
     * @param position position
     * @return 1 question 0 answer -1 unknown
     */
    @Override
    public int getItemViewType(int position) {
        // A non-empty question wins; an answer that is empty but non-null still counts as an
        // answer, and a row with neither shows the loading animation.
        StreamChatInfo info = getItem(position);
        // question
        if (!StringUtil.isEmpty(info.question)) {
            return TYPE_QUESTION;
        } else if (info.answer != null) {
            // answer
            return TYPE_ANSWER;
        }
        return TYPE_UNKNOWN;
    }

    /**
     * typing status
     *
     * @return 是否正在打字
     */
    public boolean isTyping() {
        return typing;
    }

    /**
     * clear data
     */
    public void reset() {
        texts.clear();
        textIndex = 0;
        // sending becomes true so the first addTypingText after a reset starts typing, and
        // lastTextIndex goes back to -1 so no segment is skipped.
        typing = false;
        sending = true;
        lastTextIndex = -1;
    }

    public boolean isSending() {
        return sending;
    }

    /**
     * 设置监听
     *
     * @param listener ttsListener
     */
    public void setListener(TtsListener listener) {
        this.listener = listener;
    }

    @Override
    public void release() {
        unregister();
        reset();
    }

    @NonNull
    @Override
    public BaseItemAdapter<?>.BaseViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // TYPE_UNKNOWN and any other value fall through to the animation holder, which is shown
        // while an item has neither a question nor an answer.
        switch (viewType) {
            case TYPE_QUESTION:
                return new QuizViewHolder();
            case TYPE_ANSWER:
                return new AiViewHolder();
            default:
                return new AnimViewHolder();
        }
    }
}
