/*
 * Shows a chat as a RecyclerView list of StreamChatInfo rows and types streamed AI answers into
 * the answer row one character at a time. Each row becomes a user bubble, an answer bubble or a
 * loading animation, depending on which fields it holds. Text chunks queue in pendingTexts through
 * addTypingText, which posts a ScrollToPositionTask. That task and TypingStarter then find the
 * answer holder and call typeText, which walks the queue with delayed tasks. currentIndex,
 * lastTypedIndex, typing and accepting are shared by these steps, and reset clears the queue and
 * reopens it before a new answer.
 */
package com.mg.aidhzj.adapter.recycler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.hwangjr.rxbus.RxBus;
import com.mg.aidhzj.AppState;
import com.mg.aidhzj.R;
import com.mg.aidhzj.listener.ChatViewListener;
import com.mg.aidhzj.listener.ExtractionLimitListener;
import com.mg.aidhzj.cloud.ClipboardHelper;
import com.mg.aidhzj.listener.TtsListener;
import com.mg.aidhzj.network.bean.StreamChatInfo;
import com.mg.aidhzj.user.UserSession;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.aidhzj.utils.TextColorSizeHelper;

import java.util.ArrayList;
import java.util.List;

public class AiChatAdapter extends BaseListAdapter<StreamChatInfo> implements ChatViewListener, ExtractionLimitListener {
    private static final int TYPE_NONE = -1;
    private static final int TYPE_AI = 0;
    private static final int TYPE_USER = 1;
    ChatStateListener stateListener;
    private TtsListener callback;
    // 缓存要逐字显示的文本
    private List<String> pendingTexts = new ArrayList<>();
    /**
     * Index into pendingTexts of the chunk being typed; after a chain ends it stays on the last
     * chunk, so a later chain starts there.
     */
    private volatile int currentIndex = 0;
    /**
     * True while a typeText chain runs; typeText returns at once when it is set, so only one chain
     * types at a time.
     */
    private volatile boolean typing = false;
    /**
     * When this is false and currentIndex is past 0, addTypingText only queues chunks and starts
     * no chain.
     */
    private volatile boolean accepting = false;
    /**
     * Index of the last chunk typed to its end, or -1 if there is none.
     */
    private int lastTypedIndex = -1;
    /**
     * Milliseconds between typed characters and between chunks; the first character also waits
     * this long.
     */
    public static final long TYPING_DELAY = 50;

    public AiChatAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // A non-empty question wins over an answer, so a row holding both shows as the user
        // bubble; a row with neither shows the loading animation.
        StreamChatInfo data = getItem(position);
        if (!StringUtil.isEmpty(data.question)) {
            return TYPE_USER;
        } else if (data.answer != null) {
            return TYPE_AI;
        }
        return TYPE_NONE;
    }

    public boolean isTyping() {
        return typing;
    }

    /**
     * Empties the queue and reopens it (accepting = true), so the next addTypingText can start
     * typing from the first chunk again.
     */
    public void reset() {
        pendingTexts.clear();
        currentIndex = 0;
        typing = false;
        accepting = true;
        lastTypedIndex = -1;
    }

    public boolean isAccepting() {
        return accepting;
    }

    public void setCallback(TtsListener callback) {
        this.callback = callback;
    }

    @Override
    public void unregister() {
        ChatViewListener.super.unregister();
        // reset also sets accepting back to true, so after unregistering the next chunk can start
        // typing again.
        reset();
    }

    @NonNull
    @Override
    public BaseItemAdapter<?>.BaseViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_AI:
                return new AnswerHolder();
            case TYPE_USER:
                return new UserMessageHolder();
            default:
                return new LoadingHolder();
        }
    }

    /**
     * index is the adapter position of the answer row. When no chain is running, typing starts
     * there after two posts; with no RecyclerView attached, the chunk just waits in the queue.
     */
    public synchronized void addTypingText(String text, int index) {
        pendingTexts.add(text);
        if (!typing) {
            if (currentIndex == 0 || accepting) {
                //滚动到指定位置，告诉recycler 开始typing
                RecyclerView recyclerView = getRecyclerView();
                if (recyclerView != null) {
                    getRecyclerView().post(new ScrollToPositionTask(this, recyclerView, index));
                }
            }
        }
    }

    public void setTyping(boolean typing) {
        this.typing = typing;
    }

    public void setStateListener(ChatStateListener stateListener) {
        this.stateListener = stateListener;
    }


    public void setAccepting(boolean accepting) {
        this.accepting = accepting;
    }

    // 逐字显示缓存的文本，每个字符间隔 TYPING_DELAY 毫秒
    final synchronized void typeText(final int position, final TextView textView) {
        if (typing) {
            return;
        }
        typing = true;
        if (stateListener != null) {
            stateListener.onStart();
        }
        postDelayedTask(new Runnable() {
            int charIndex = 0;
            // Example: with chunks "Hi" and "!" and currentIndex 0, the task runs five times: H,
            // i, switch to the second chunk, !, then finish.
            String text = pendingTexts.get(currentIndex);

            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                // Empty chunks and the chunk last typed in full (where a finished chain starts
                // again) are skipped, so no chunk is typed twice.
                if (StringUtil.isEmpty(text) || currentIndex == lastTypedIndex) {
                    advance();
                } else if (charIndex < text.length()) {
                    // Each step rebuilds from the view's own text, so whatever the view already
                    // shows is kept and the new character goes on the end.
                    String currentText = textView.getText().toString();
                    currentText += text.charAt(charIndex);
                    // ``` 包裹的代码段显示为可点击复制的样式
                    int sIndex = currentText.indexOf("```");
                    if(sIndex>0){
                        // The span runs from the first fence to the last one, with the closing
                        // fence left out; with a single fence it runs to the end. Example:
                        // "ab```cd```e" and "ab```cd" both give the span "```cd". Unlike bind, the
                        // fences stay in the shown text here.
                        int eIndex = currentText.lastIndexOf("```");
                        int index = eIndex;
                        if(sIndex==eIndex){
                            index = currentText.length();

                        }
                        String spanText = currentText.substring(sIndex,index);
                        List<TextColorSizeHelper.SpanInfo> list = new ArrayList<>();
                        list.add(new TextColorSizeHelper.SpanInfo(spanText,ScreenUtil.dip2px(
                                getContext(),16) ,Color.parseColor("#43B478"), new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                // Copies spanText as built for this step, fences included.
                                ClipboardHelper.getInstance(getContext()).copyText(getContext(),spanText);
                            }
                        },false,false));
                        textView.setText(TextColorSizeHelper.getTextSpan(getContext() ,currentText,list));
                    }else {
                        textView.setText(currentText);
                    }

                    charIndex++;
                    postDelayedTask(this, TYPING_DELAY);
                } else {
                    // Recording the finished chunk before advance lets a later chain that restarts
                    // on it skip it.
                    lastTypedIndex = currentIndex;
                    advance();
                }
                scrollToBottom();

            }

            private void advance() {
                // Moves forward only while a further chunk is queued; otherwise the chain ends and
                // currentIndex stays on the last chunk.
                if (currentIndex < pendingTexts.size() - 1) {
                    currentIndex++;
                    charIndex = 0;
                    text = pendingTexts.get(currentIndex);
                    postDelayedTask(this, TYPING_DELAY);
                } else {
                    typing = false;
                    // Writes the typed text back into the row's answer so a later bind shows it in
                    // full; the write is skipped when the position is no longer in the list.
                    if (position < getItemCount()) {
                        StreamChatInfo info = getItem(position);
                        info.answer = textView.getText().toString();
                    }
                    if (callback != null) {
                        callback.onFinish();
                    }
                    if (stateListener != null) stateListener.onStop();
                }
            }
        }, TYPING_DELAY);
    }

    private void scrollToBottom() {
        // Posts a SCROLL_BOTTOM event under the RxBus "refresh" tag after every step, and leaves
        // the scrolling to the subscriber.
        RxBus.get().post("refresh", new com.mg.aidhzj.event.AppState("SCROLL_BOTTOM"));
    }


    /**
     * This class and contentTv are package-visible so TypingStarter can recognise the holder and
     * pass its text view to typeText.
     */
    final class AnswerHolder extends BaseViewHolder2 {
        final TextView contentTv;
        private final ImageView copyIv;
        private TextView statementTv;

        private AnswerHolder() {
            super(R.layout.item_chat_letf);
            statementTv = findViewById(R.id.ai_synthesis_statement);
            contentTv = findViewById(R.id.content_tv);
            copyIv = findViewById(R.id.m_copy_iv);
        }

        @Override
        public void bind(int position) {
            // The disclaimer text depends on the build channel.
            if(AppState.channel.equals("oppo")){
                statementTv.setText(getString(R.string.ai_chat_synthesis_for_oppo));
            }else {
                statementTv.setText(getString(R.string.ai_chat_synthesis));
            }
            StreamChatInfo data = getItem(position);
            // ``` 包裹的代码段显示为可点击复制的样式
            int sIndex = data.answer.indexOf("```");
            if(sIndex>0){
                int eIndex = data.answer.lastIndexOf("```");
                int index = eIndex;
                if(sIndex==eIndex){
                    index = data.answer.length();

                }
                List<TextColorSizeHelper.SpanInfo> list = new ArrayList<>();
                // Here the fences are removed from both the span text and the shown text. Example:
                // "ab```cd```e" shows as "abcde", and its span text is "cd".
                String spanText = data.answer.substring(sIndex,index).replaceAll("```","");
                list.add(new TextColorSizeHelper.SpanInfo(spanText,ScreenUtil.dip2px(
                        getContext(),16) ,Color.parseColor("#43B478"),new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        ClipboardHelper.getInstance(getContext()).copyText(getContext(),spanText);
                    }
                },false,false));
                contentTv.setText(TextColorSizeHelper.getTextSpan(getContext() ,data.answer.replaceAll("```",""),list));
                // LinkMovementMethod is what lets the ClickableSpan receive taps.
                contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            }else {
                contentTv.setText(data.answer);
            }

            copyIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the displayed text, which after bind no longer holds the fences.
                    ClipboardHelper.getInstance(getContext()).copyText(getContext(), contentTv.getText().toString());
                }
            });
        }
    }

    private final class UserMessageHolder extends BaseViewHolder2 {
        private final ImageView copyIv;
        private final TextView contentTv;
        private final ImageView headIv;

        private UserMessageHolder() {
            super(R.layout.item_chat_right);
            contentTv = findViewById(R.id.content_tv);
            headIv = findViewById(R.id.head_iv);
            copyIv = findViewById(R.id.m_copy_iv);
        }

        @Override
        public void bind(int position) {
            StreamChatInfo data = getItem(position);
            contentTv.setText(data.question);
            com.mg.baseutils.image.ImageLoader.with(getContext())
                    .placeholder(R.mipmap.icon_head_gray)
                    .load(UserSession.getInstance().photo)
                    .into(headIv);
            copyIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardHelper.getInstance(getContext()).copyText( getContext(), data.question);
                }
            });
        }
    }

    private final class LoadingHolder extends BaseViewHolder2 {
        private final ImageView animIv;
        private final AnimationDrawable animDrawable;

        private LoadingHolder() {
            super(R.layout.item_chat_letf_anim);
            animIv = findViewById(R.id.anim_iv);
            animDrawable = (AnimationDrawable) animIv.getDrawable();
        }

        @Override
        public void bind(int position) {
            // Stopping the animation and selecting frame 0 first makes it restart from the first
            // frame each time a recycled holder is bound.
            animDrawable.stop();
            animDrawable.selectDrawable(0);
            animDrawable.start();
        }
    }

    /**
     * Notified when a typing chain starts and when the whole queue has been typed.
     */
    public interface ChatStateListener {
        void onStart();

        void onStop();
    }
}
