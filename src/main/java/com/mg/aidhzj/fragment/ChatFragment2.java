/*
 * Runs a chat screen that sends typed questions over a streaming connection, shows each reply with
 * a typing effect, and keeps the conversation in SPUtils under "chat_data", keyed by the TITLE
 * argument or "chat". onCreateView binds the views and calls initViews, which wires the adapter
 * and loads the stored history. A send click passes through sendQuestion's checks and adds a
 * question row and a placeholder row, then requestAnswer streams the reply into that last row. The
 * fields answering, answerStopped, atBottom and pendingAnswer are shared between the click
 * handlers, the socket callbacks and the adapter listeners.
 */
package com.mg.aidhzj.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mg.aidhzj.BaseFragment;
import com.mg.aidhzj.R;
import com.mg.aidhzj.activity.mine.ChargeActivity;
import com.mg.aidhzj.adapter.recycler.AiChatAdapter;
import com.mg.aidhzj.adapter.recycler.BaseItemAdapter;
import com.mg.aidhzj.adnet.ChatSocket;
import com.mg.aidhzj.adnet.ConsumeApi;
import com.mg.aidhzj.listener.ActivityCallback;
import com.mg.aidhzj.listener.ChatViewHelper;
import com.mg.aidhzj.listener.ChatViewListener;
import com.mg.aidhzj.listener.ExtractionLimitListener;
import com.mg.aidhzj.cloud.BanManager;
import com.mg.aidhzj.cloud.ChargeQuota;
import com.mg.aidhzj.cloud.VipManager;
import com.mg.aidhzj.dialog.ConfirmDialog;
import com.mg.aidhzj.dialog.ConfirmDialog2;
import com.mg.aidhzj.event.AppState;
import com.mg.aidhzj.listener.OnItemsClickListener;
import com.mg.aidhzj.listener.TtsListener;
import com.mg.aidhzj.network.bean.StreamChatErrInfo;
import com.mg.aidhzj.network.bean.StreamChatInfo;
import com.mg.aidhzj.user.UserSession;
import com.mg.aidhzj.utils.GsonUtils;
import com.mg.aidhzj.utils.SPUtils;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.aidhzj.utils.Utils;
import com.mg.aidhzj.widget.SlideRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.sse.EventSource;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatFragment2 extends BaseFragment implements ChatViewListener, ActivityCallback, ExtractionLimitListener {
    @BindView(R.id.recycler_view)
    SlideRecyclerView mRecyclerView;
    @BindView(R.id.tv_stop_answer)
    TextView mStopAnswer;
    @BindView(R.id.nested_scrollview)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.m_input_et)
    EditText mInputEt;
    @BindView(R.id.m_send_iv)
    ImageView mSendIv;
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    /**
     * Created in initViews, so it is null until onCreateView has run.
     */
    AiChatAdapter chatAdapter;
    /**
     * Handed to the adapter as its item list; loadChatHistory and sendQuestion append to it
     * directly.
     */
    List<StreamChatInfo> messages = new ArrayList<>();
    /**
     * An empty placeholder row shown under a question until the first reply chunk replaces it. It
     * is created once and reused for every later question.
     */
    StreamChatInfo pendingAnswer;
    /**
     * True from requestAnswer until onError or onFinish. The field is volatile, so writes made in
     * the socket callbacks are visible to the checks in sendQuestion and onResetClicked.
     */
    volatile boolean answering = false;
    /**
     * Kept current by onNestedScrollChanged and read only by onBottomScrollRequested.
     */
    private boolean atBottom = true;
    /**
     * Set by the stop button and cleared by showStopButton and the adapter's onStop. onFinish
     * reads it to choose between resetting the adapter and saving the history.
     */
    boolean answerStopped = false;
    /**
     * Storage key under "chat_data". It comes from the TITLE argument and falls back to "chat"
     * when that is empty.
     */
    private String chatKey;
    /**
     * Once the adapter holds more rows than this, requestAnswer offers a reset instead of sending.
     */
    private static final int MAX_MESSAGE_COUNT = 500;

    /**
     * Must run after ButterKnife.bind, because it uses the bound views. It ends by loading the
     * history, so the adapter is already attached when rows arrive.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        this.chatAdapter = new AiChatAdapter(requireContext());
        // Saves the rows when typing finishes and no answer is still streaming. Together with the
        // check in onFinish, this saves an answer whichever of the two ends last.
        chatAdapter.setCallback(new TtsListener() {
            @Override
            public void onFinish() {
                if (!answering) {
                    SPUtils.put("chat_data", chatKey, GsonUtils.beanToJson(chatAdapter.getItems()));
                }
            }
        });
        // A view made again for the same instance loads the stored history into an empty list.
        messages.clear();
        chatAdapter.setItems(messages);
        // Deleting a row through its delete button removes it at once and writes the shortened
        // list back to storage.
        chatAdapter.setChildClickListener(R.id.del_tv, new BaseItemAdapter.OnChildClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onItemChildClick(RecyclerView recyclerView, View view, int position) {
                chatAdapter.getItems().remove(position);
                chatAdapter.notifyItemRemoved(position);
                SPUtils.put("chat_data", chatKey, GsonUtils.beanToJson(chatAdapter.getItems()));
            }
        });
        // The adapter reports when typing begins and ends, and the stop button is shown only in
        // between.
        chatAdapter.setStateListener(new AiChatAdapter.ChatStateListener() {
            @Override
            public void onStart() {
                showStopButton();
            }

            @Override
            public void onStop() {
                mStopAnswer.setVisibility(View.GONE);
                answerStopped = false;
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        // Rows stack from the bottom, so a short conversation sits just above the input.
        manager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(chatAdapter);
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onNestedScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
        // Opening the keyboard moves the view to the newest row.
        KeyboardVisibilityEvent.setEventListener(requireActivity(), v -> onKeyboardVisibilityChanged(v));
        loadChatHistory();
    }

    // The list counts as "at the bottom" while within 100px of the end of the scroll range.
    private void onNestedScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The difference is content height minus viewport height minus scroll offset. For example,
        // with content 3000 and viewport 1000, scrollY 1950 gives 50, which counts as the bottom,
        // while scrollY 1800 gives 200, which does not.
        int diff = (v.getChildAt(0).getHeight() - v.getHeight()) - scrollY;
        atBottom = diff <= 100;
    }

    /**
     * Also called again after a reset, and at that point the opening text is re-added because the
     * stored history is then empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void loadChatHistory() {
        String text;
        Bundle arguments = getArguments();
        if (arguments != null) {
            chatKey = arguments.getString("TITLE");
            text = arguments.getString("TEXT");
            // A non-empty TEXT hides the root layout and, when nothing is stored yet, becomes an
            // opening answer row.
            if (!StringUtil.isEmpty(text)) {
                hideRootLayout();
                // Applies the same "chat" fallback here, because chatKey has not been defaulted
                // yet at this point.
                String stored = (String) SPUtils.get("chat_data", StringUtil.isEmpty(chatKey) ? "chat" : chatKey, "[]");
                if ("[]".equals(stored)) {
                    // The opening row is added 650 ms later through addAnswerItem, which first
                    // drops any placeholder.
                    postTask(new Runnable() {
                        @Override
                        public void run() {
                            StreamChatInfo opening = new StreamChatInfo();
                            opening.answer = text;
                            addAnswerItem(opening);
                        }
                    }, 650L);
                }
            }
        }
        if (StringUtil.isEmpty(chatKey)) {
            chatKey = "chat";
        }
        String chatData = (String) SPUtils.get("chat_data", chatKey, "[]");

        // "[]" is the default for a key that has nothing stored, so the read is skipped in that
        // case.
        if (!"[]".equals(chatData)) {
            List<StreamChatInfo> data = GsonUtils.jsonToList(chatData, StreamChatInfo.class);
            messages.addAll(data);
            chatAdapter.notifyDataSetChanged();
            // The jump to the end is delayed 200 ms after the rows are added.
            postTask(new Runnable() {
                @Override
                public void run() {
                    scrollToBottom();
                }
            }, 200L);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent view.
        View view = inflater.inflate(R.layout.fragment_chat, null);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView.
        RxBus.get().register(this);
        initViews();
        return view;
    }

    private void scrollToBottom() {
        // Returns without effect while the list view is not bound.
        if (mRecyclerView == null) {
            return;
        }

        // Posted, so the jump runs after the list has handled its pending updates.
        mRecyclerView.post(() -> scrollListToEnd());
    }

    private void onKeyboardVisibilityChanged(boolean visible) {
        // Hiding the keyboard does nothing. Showing it scrolls to the end and moves focus back to
        // the input 100 ms later.
        if (visible) {
            scrollToBottom();
            postTask(new Runnable() {
                @Override
                public void run() {
                    mInputEt.requestFocus();
                }
            }, 100L);
        }
    }

    /**
     * Jumps only when the last row is not already visible. With no rows, lastIndex is -1 and
     * findLastVisibleItemPosition returns -1 (NO_POSITION), so no jump happens.
     */
    private void scrollListToEnd() {
        final LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (manager == null) {
            return;
        }
        int last = manager.findLastVisibleItemPosition();
        int lastIndex = chatAdapter.getItemCount() - 1;
        if (last != lastIndex) {
            mRecyclerView.scrollToPosition(lastIndex);
        }
        // The list sits inside a NestedScrollView, so the outer view is also scrolled to its
        // bottom afterwards.
        mNestedScrollView.post(() -> scrollNestedToBottom());
    }

    private void scrollNestedToBottom() {
        mNestedScrollView.fullScroll(View.FOCUS_DOWN);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return ChatViewHelper.handleTouch(this, v, event);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in onCreateView, so events stop reaching a fragment that has
        // no view.
        RxBus.get().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the adapter when the fragment itself is destroyed, not just its view.
        this.chatAdapter.unregister();
    }

    @Override
    public void onViewReady(View view) {
        ChatViewHelper.handleViewReady(this, view);
    }

    @Override
    public void onViewAttached(View view) {
        ChatViewHelper.handleViewAttached(this, view);
    }

    @Override
    public void hideKeyboard(View view) {
        ChatViewHelper.hideKeyboard(this, view);
    }

    @OnClick({R.id.m_right_tv, R.id.m_send_iv, R.id.m_txt_iv, R.id.m_vip_iv, R.id.tv_stop_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_right_tv:
                onResetClicked();
                break;
            case R.id.m_send_iv:
                // The input is trimmed, so text made only of spaces is treated as empty.
                String question = mInputEt.getText().toString().trim();
                if (StringUtil.isEmpty(question)) {
                    showToast("请输入内容");
                    return;
                }
                sendQuestion(question);
                break;
            case R.id.m_txt_iv:
                ConfirmDialog.show(requireActivity());
                break;
            case R.id.m_vip_iv:
                startActivity(new Intent(requireActivity(), ChargeActivity.class));
                break;
            case R.id.tv_stop_answer:
                // Marks the answer as stopped, closes the stream, releases the adapter and cancels
                // delayed tasks such as pending typing steps. The adapter is reset later in
                // onFinish.
                answerStopped = true;
                mStopAnswer.setVisibility(View.GONE);
                ChatSocket.getInstance().closeConnection();
                chatAdapter.unregister();
                cancelPendingTasks();
                break;
        }
    }

    public void onResetClicked() {
        // Reset is refused while a reply is awaited, streaming or still being typed out.
        if (answering || chatAdapter.isTyping()) {
            showToast("请等待当前对话完成...");
            return;
        }
        ConfirmDialog2 dialog = new ConfirmDialog2(getContext());
        dialog.setMessage("温馨提示");
        dialog.setTitleText("是否要重置？");
        dialog.setPositiveButton("重置", 0, 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming clears and saves the empty list, then reloads, which can bring back
                // the opening text.
                dialog.dismiss();
                clearHistory();
                loadChatHistory();
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void clearHistory() {
        // Empties the adapter's item list in place and stores the result, so the history under
        // chatKey is also emptied.
        List<StreamChatInfo> items = chatAdapter.getItems();
        if (items != null) {
            items.clear();
        }
        chatAdapter.notifyDataSetChanged();
        SPUtils.put("chat_data", chatKey, GsonUtils.beanToJson(chatAdapter.getItems()));
    }

    private void hideRootLayout() {
        if (mRootLl != null) {
            mRootLl.setVisibility(View.GONE);
        }
    }

    private void fillCropText() {
        // Fills the input with the "crop_txt" value when there is one, otherwise keeps the current
        // text. The cursor is then placed at the end in both cases.
        String cropTxt = (String) SPUtils.get("crop_txt", "");
        if (StringUtil.isNotEmpty(cropTxt)) {
            mInputEt.setText(cropTxt);
        }
        int len = mInputEt.getText().toString().length();
        mInputEt.setSelection(len);
    }

    private void showStopButton() {
        mStopAnswer.setVisibility(View.VISIBLE);
        // Clears the stop flag, so a new answer does not start out as stopped.
        answerStopped = false;
    }

    public void onBottomScrollRequested() {
        // Scrolls only when the user is already near the bottom, so someone reading older rows is
        // not pulled down.
        if (atBottom) {
            scrollToBottom();
        }
    }

    private void sendQuestion(String content) {
        // The checks run in order: a repeat click, an answer still streaming or typing, not logged
        // in, then no VIP status and no quota left. Each one returns before any row is added.
        if (Utils.isFastDoubleClick(2000) || answering || chatAdapter.isTyping()) {
            showToast("思考中，请稍后尝试");
            return;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            Utils.goLogin(requireActivity());
            return;
        }
        if (!VipManager.getInstance().isVip() && ChargeQuota.getInstance().getCount() <= 0) {
            showToast(R.string.trial_procedure);
            startActivity(new Intent(requireActivity(), ChargeActivity.class));
            return;
        }
        StreamChatInfo info = new StreamChatInfo();
        info.question = content;
        // Measured on the JSON form of the record, so quotes and escapes count toward the
        // 2000-character limit. A refused question adds no rows.
        if (GsonUtils.beanToJson(info).length() > 2000) {
            showToast("请精简提问内容后重试");
            return;
        }
        // Adds the question row and then the placeholder row, so the placeholder is always the
        // last row when the stream starts.
        messages.add(info);
        chatAdapter.notifyItemInserted(messages.size() - 1);
        if (pendingAnswer == null) {
            pendingAnswer = new StreamChatInfo();
        }
        messages.add(pendingAnswer);
        chatAdapter.notifyItemInserted(messages.size() - 1);
        scrollToBottom();

        requestAnswer(info);
    }

    private void requestAnswer(final StreamChatInfo record) {
        // Over the limit the question row stays but nothing is sent. Choosing item 1 clears and
        // reloads, and both choices drop the placeholder.
        if (chatAdapter.getItems() != null && chatAdapter.getItems().size() > MAX_MESSAGE_COUNT) {
            Utils.showTip(requireActivity(), "聊天记录过多，建议清空重置？", "取消", "确定", new OnItemsClickListener() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onItemsClick(int item) {
                    if (item == 1) {
                        clearHistory();
                        loadChatHistory();
                    }
                    chatAdapter.getItems().remove(pendingAnswer);
                    chatAdapter.notifyDataSetChanged();
                }
            });
            return;
        }
        final String question = record.question;
        // Resets the adapter, clears the input and closes the keyboard before answering is set,
        // which blocks further sends.
        chatAdapter.reset();
        mInputEt.setText("");
        hideKeyboard(mInputEt);
        answering = true;
        // Holds this request's answer text. Its identity is used to replace or remove its row, and
        // a null answer means no chunk has been shown yet.
        final StreamChatInfo info = new StreamChatInfo();
        ChatSocket.getInstance().sendMessage(question, new TtsListener() {
            @Override
            public void onError() {
                // A failed request unblocks sending, stops the adapter from accepting text and
                // drops the placeholder.
                answering = false;
                chatAdapter.setAccepting(false);
                chatAdapter.removeItem(pendingAnswer);
            }

            @Override
            public void onResponse(final EventSource call, String id, String type, String json) {
                // Each chunk is handled through postImmediate. A missing "code" throws and is
                // handled by the catch block.
                postImmediate(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final JSONObject object = new JSONObject(json);
                            String code = object.getString("code");
                            // Code 406 marks both the question and the answer, cancels the stream,
                            // shows the ban prompt, and types the server message into the last
                            // row.
                            if ("406".equals(code)) {
                                info.setSensitiveWords(true);
                                record.setSensitiveWords(true);
                                chatAdapter.getItems().remove(info);
                                call.cancel();
                                BanManager.getInstance().showBan(requireActivity(), UserSession.getInstance().userId);
                                showServerMessage(object, info);
                                return;
                            }
                            if ("400".equals(code)) {
                                call.cancel();
                                showServerMessage(object, info);
                                return;
                            }

                            StreamChatInfo reply = GsonUtils.jsonToBean(json, StreamChatInfo.class);
                            if (reply != null && reply.code == 200) {
                                // The first chunk charges one unit and puts only its first
                                // character into the last row. The rest is typed 50 ms later, and
                                // later chunks are appended whole. For example, "你好" shows "你" and
                                // then types "好". An empty first answer shows an empty row.
                                if (info.answer == null) {
                                    // Charges one unit of quota, only on the first chunk of an
                                    // answer.
                                    new ConsumeApi(requireActivity()).consume(1);
                                    //分包进行，取第一个字以获取位置
                                    info.answer = reply.answer.substring(0, Math.min(1, reply.answer.length()));
                                    // Overwrites the last row, which is the placeholder, with this
                                    // answer record.
                                    chatAdapter.getItems().set(chatAdapter.getItemCount() - 1, info);
                                    postTask(() -> typeAnswerText(reply), 50);
                                } else {
                                    postTask(() -> appendAnswerText(reply), 50);
                                }
                            } else if (reply.code == 400) {
                                info.setSensitiveWords(true);
                                record.setSensitiveWords(true);
                                chatAdapter.getItems().remove(info);
                                call.cancel();
                                if (StringUtil.isEmpty(reply.message)) {
                                    reply.message = "服务器错误，请修改后重试!";
                                }
                                if (reply.message.contains("timeout")) {
                                    reply.message = "服务器连接超时，请重试!";
                                    Utils.showTip(requireActivity(), "服务器连接超时，请重试!", "取消", "知道了", null);
                                } else {
                                    Utils.showTip(requireActivity(), reply.message, "取消", "知道了", null);
                                }

                                info.answer = reply.message.substring(0, 1);
                                chatAdapter.getItems().set(chatAdapter.getItemCount() - 1, info);
                                postTask(() -> typeMessage(reply), 50);

                            } else if ("用户id不存在".equals(reply.message)) {
                                // This exact message cancels the stream and sends the user to
                                // login.
                                call.cancel();
                                Utils.goLogin(requireActivity());
                            } else {
                                // Any other failure shows the message as a toast and drops the
                                // placeholder.
                                showToast(reply.message);
                                chatAdapter.removeItem(pendingAnswer);
                            }
                        } catch (Exception e) {
                            // Any exception while handling a chunk cancels the stream. The chunk
                            // is then read again as an error record.
                            call.cancel();
                            StreamChatErrInfo er = GsonUtils.jsonToBean(json, StreamChatErrInfo.class);
                            if (er != null && er.getCode() == 200) {
                                try {
                                    // Uses the first result as the answer and falls back to the
                                    // record's message if reading that result fails.
                                    info.answer = (String) er.getData().getResults().get(0);
                                } catch (Exception e2) {
                                    info.answer = er.getMessage();
                                }
                                info.setSensitiveWords(true);
                                record.setSensitiveWords(true);
                                // Both this answer and the placeholder are removed, and this
                                // answer is added back once at the end, so it appears only once,
                                // as the last row.
                                chatAdapter.getItems().remove(info);
                                chatAdapter.getItems().remove(pendingAnswer);
                                chatAdapter.getItems().add(info);
                                chatAdapter.notifyItemChanged(chatAdapter.getItemCount() - 1);
                            } else if (info.answer == null) {
                                // Nothing was answered: the failure is shown and the placeholder
                                // dropped.
                                showToast("数据获取失败");
                                // If part of an answer was already shown, it is kept and no
                                // failure message appears.
                                chatAdapter.removeItem(pendingAnswer);
                            }

                        }
                    }

                    private void typeMessage(StreamChatInfo reply) {

                        // Refreshes the row that now holds the first character, then types the
                        // rest of the message into that same row.
                        chatAdapter.notifyItemChanged(chatAdapter.getItemCount() - 1);
                        chatAdapter.addTypingText(reply.message.substring(1), chatAdapter.getItemCount() - 1);
                    }

                    private void typeAnswerText(StreamChatInfo reply) {
                        chatAdapter.notifyItemChanged(chatAdapter.getItemCount() - 1);
                        // Using min(1, length) means an empty answer yields an empty remainder
                        // rather than throwing.
                        chatAdapter.addTypingText(reply.answer.substring(Math.min(1, reply.answer.length())), chatAdapter.getItemCount() - 1);
                    }

                    private void appendAnswerText(StreamChatInfo reply) {
                        // Later chunks are typed whole into the last row, after the text already
                        // queued.
                        chatAdapter.addTypingText(reply.answer, chatAdapter.getItemCount() - 1);
                    }
                });

            }

            @Override
            public void onFinish() {
                // Unblocks sending and reset, and stops the adapter from taking more text.
                answering = false;
                chatAdapter.setAccepting(false);
                // A stop request also resets the adapter once the stream has ended. An answer
                // already typed out in full, while the stream was still open, is saved now.
                if (answerStopped) {
                    chatAdapter.reset();
                } else if (info.answer != null && !chatAdapter.isTyping()) {
                    SPUtils.put("chat_data", chatKey, GsonUtils.beanToJson(chatAdapter.getItems()));
                }
            }
        });
    }

    /**
     * Throws JSONException when "message" is missing, which sends the caller into its catch block.
     * The message's first character replaces the last row and the rest is typed 50 ms later.
     */
    final void showServerMessage(JSONObject object, StreamChatInfo info) throws JSONException {
        // Releases the adapter before the server message is typed out.
        chatAdapter.unregister();
        final String str = object.getString("message");
        info.answer = str.substring(0, 1);
        List<StreamChatInfo> data = chatAdapter.getItems();
        if (data != null) {
            data.set(chatAdapter.getItemCount() - 1, info);
        }
        postTask(() -> typeAnswer(str), 50);
    }

    private void typeAnswer(String str) {
        // Typing starts after the first character is already on screen, so str.substring(1) is the
        // remainder.
        chatAdapter.notifyItemChanged(chatAdapter.getItemCount() - 1);
        chatAdapter.addTypingText(str.substring(1), chatAdapter.getItemCount() - 1);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void addAnswerItem(StreamChatInfo info) {
        // Used for the opening text. Any placeholder row is removed first, then the row is
        // appended and the whole list refreshed.
        if (chatAdapter != null) {
            if (pendingAnswer != null) {
                chatAdapter.removeItem(pendingAnswer);
            }
            chatAdapter.addItem(info);
            chatAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("refresh")
            }
    )
    public void onRefresh(AppState event) {
        // "SCROLL_BOTTOM" scrolls only when the list is near the bottom, and "camera_sysc" fills
        // the input from "crop_txt". Any other token is ignored.
        final String action = event.token;
        if ("SCROLL_BOTTOM".equals(action)) {
            onBottomScrollRequested();
        } else if ("camera_sysc".equals(action)) {
            fillCropText();
        }
    }

    /**
     * The title becomes the storage key, and the text is shown once as an opening answer when
     * nothing is stored for that key.
     */
    public static ChatFragment2 newInstance(String title, String text) {
        Bundle bundle = new Bundle();
        ChatFragment2 fragment = new ChatFragment2();
        bundle.putString("TITLE", title);
        bundle.putString("TEXT", text);
        fragment.setArguments(bundle);
        return fragment;
    }
}
