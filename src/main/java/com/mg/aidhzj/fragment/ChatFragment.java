/*
 * A chat screen that sends a typed or picked question to a streaming chat socket and shows each
 * answer as a row typed out character by character in a RecyclerView held inside a
 * NestedScrollView. onCreateView binds the views, registers with RxBus and calls initView, which
 * builds the ChatAdapter and then loadHistory, reading this title's stored list from the
 * "chat_data" store of SPUtils. sendQuestion checks the requesting flag, login and quota, appends
 * a question row and a loading row, and sendRequest opens the stream; each event either replaces
 * the loading row with the answer's first character or hands further text to the adapter to type.
 * The requesting flag and the adapter's typing state together decide whether the stream's onFinish
 * or the adapter's onFinish writes the list back to storage.
 */
package com.mg.aidhzj.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mg.aidhzj.BaseFragment;
import com.mg.aidhzj.listener.ActivityCallback;
import com.mg.aidhzj.listener.ChatViewHelper;
import com.mg.aidhzj.listener.ChatViewListener;
import com.mg.aidhzj.listener.OnItemsClickListener;
import com.mg.aidhzj.listener.SpeechUtils;
import com.mg.aidhzj.listener.TtsListener;
import com.mg.aidhzj.R;
import com.mg.aidhzj.activity.mine.ChargeActivity;
import com.mg.aidhzj.adapter.ExampleAdapter;
import com.mg.aidhzj.adapter.recycler.BaseItemAdapter;
import com.mg.aidhzj.adapter.recycler.ChatAdapter;
import com.mg.aidhzj.adnet.ChatSocket;
import com.mg.aidhzj.adnet.ConsumeApi;
import com.mg.aidhzj.cloud.BanManager;
import com.mg.aidhzj.cloud.ChargeQuota;
import com.mg.aidhzj.cloud.VipManager;
import com.mg.aidhzj.dialog.ConfirmDialog;
import com.mg.aidhzj.event.AppState;
import com.mg.aidhzj.network.bean.StreamChatErrInfo;
import com.mg.aidhzj.network.bean.StreamChatInfo;
import com.mg.aidhzj.user.UserSession;
import com.mg.aidhzj.utils.GsonUtils;
import com.mg.aidhzj.utils.SPUtils;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.aidhzj.utils.Utils;
import com.mg.aidhzj.widget.ChineseNumberEditText;
import com.mg.aidhzj.widget.SlideRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.sse.EventSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Touch, long click, focus and keyboard hiding are handed to ChatViewHelper or to the
 * ChatViewListener defaults at the end of the class.
 */
public class ChatFragment extends BaseFragment implements ChatViewListener, ActivityCallback {
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.nested_scrollview)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.recycler_view)
    SlideRecyclerView mRecyclerView;
    @BindView(R.id.m_input_et)
    ChineseNumberEditText mInputEt;
    /**
     * Key of this chat's history inside the "chat_data" store; loadHistory sets it to "chat" when
     * the TITLE argument is missing or empty.
     */
    private String title;
    ChatAdapter chatAdapter;
    /**
     * Rows of the chat, each a StreamChatInfo with either a question or an answer set; handed to
     * the adapter in initView, and sendQuestion appends to it directly before notifying the
     * adapter.
     */
    List<StreamChatInfo> chatList = new ArrayList<>();
    /**
     * Created once and reused for every question as the placeholder row; the stream callbacks
     * either overwrite the last row or remove this object from the items.
     */
    StreamChatInfo loadingInfo;
    /**
     * Written in the socket listener callbacks and read in sendQuestion and in the adapter's
     * onDone. It is volatile so a write made on another thread is seen by the reader. It is set
     * true in sendRequest and cleared by onError and onDone.
     */
    volatile boolean requesting = false;
    /**
     * Looked up by onItemClick to turn a picked position into the question text.
     */
    ExampleAdapter exampleAdapter;

    // 记录用户是否在底部，流式接收时才知道要不要滚动!
    private boolean atBottom = true;

    private void loadHistory() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("TITLE");
            String text = arguments.getString("TEXT");
            if (!StringUtil.isEmpty(text)) {
                hideRootLayout();
                String oldText = (String) SPUtils.get("chat_data", StringUtil.isEmpty(title) ? "chat" : title, "[]");
                if ("[]".equals(oldText)) {
                    StreamChatInfo info = new StreamChatInfo();
                    info.answer = text;
                    addMessage(info);
                }
            }
        }

        if (StringUtil.isEmpty(title)) {
            title = "chat";
        }
        // 历史缓存读取
        String cacheData = (String) SPUtils.get("chat_data", title, "[]");
        if (!"[]".equals(cacheData)) {
            List<StreamChatInfo> histList = GsonUtils.jsonToList(cacheData, StreamChatInfo.class);
            chatList.addAll(histList);
            // Stored rows are added straight to chatList, so the whole list is refreshed instead
            // of notifying single inserts.
            chatAdapter.notifyDataSetChanged();
            // 延迟200ms后再滚动到底部
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToBottom();
                }
            }, 200);
        }
    }

    /**
     * Returns quietly when the views are not bound.
     */
    private void scrollToBottom() {
        if (mRecyclerView == null) {
            return;
        }
        // 延迟到测量后执行
        mRecyclerView.post(() -> doScrollToBottom());
    }


    private void doScrollToBottom() {
        // With 5 items, count is 4; if row 4 is already the last visible one the recycler view is
        // left alone. On an empty list both values are -1 (RecyclerView.NO_POSITION), so nothing
        // is scrolled.
        int lastItemPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                .findLastVisibleItemPosition();
        final int count = chatAdapter.getItemCount() - 1;
        // 未在最后一项时才滚动
        if (lastItemPosition != count) {
            mRecyclerView.scrollToPosition(count);
        }
        // 外层滚动视图再向下滚动一遍
        mNestedScrollView.post(() -> scrollNestedDown());
    }

    /**
     * 接收流式打字效果
     */
    private void typeAnswer(String answerText) {
        // Used by showServerMessage, which has already put character 0 on the last row; the text
        // is expected to have at least one character.
        chatAdapter.notifyItemChanged(chatAdapter.getItemCount() - 1);
        //此处第一个字符已经显示了，应该跳过0，直接从第2个字符开始，
        chatAdapter.addTypingText(answerText.substring(1), chatAdapter.getItemCount() - 1);
    }

    /**
     * 恢复裁剪的文字到消息框
     */
    private void restoreCropText() {
        // Fills the input box from the saved "crop_txt" value, left unchanged when that value is
        // empty.
        String text = (String) SPUtils.get("crop_txt", "");
        if (StringUtil.isNotEmpty(text)) {
            mInputEt.setText(text);
        }
        // 非法索引Check
        int selection = mInputEt.getText().toString().length();
        if (selection < 0) {
            selection = 0;
        }
        mInputEt.setSelection(selection);
    }

    /**
     * 发送消息处理！
     */
    private void sendQuestion(String question) {
        // Three gates share one toast: a second tap within 2000ms, a stream still open, or the
        // adapter still typing the previous answer.
        if (Utils.isFastDoubleClick(2000) || requesting || chatAdapter.isTyping()) {
            showToast("思考中，请稍后重试");
            return;
        }

        // Button position 1 is the second button, "登录", which opens the login screen; cancel does
        // nothing.
        if (!UserSession.getInstance(requireActivity()).isLoggedIn()) {
            Utils.showTip(requireActivity(), "您尚未登录，请先登录!", "取消", "登录", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int pos) {
                    if (pos == 1) {
                        Utils.goLogin(requireActivity());
                    }
                }
            });
            return;
        }

        // VIP users skip the quota; others with a remaining quota of zero or less are sent to the
        // charge screen. The quota is only consumed later, on the first answer chunk.
        if (!VipManager.getInstance(requireActivity()).isVip()) {
            if (ChargeQuota.getInstance().getRemaining() <= 0) {
                showMessage(R.string.trial_procedure);
                startActivity(new Intent(requireActivity(), ChargeActivity.class));
                return;
            }

        }


        // The question row and then the loading row are each inserted at the current end, e.g.
        // with 4 rows the question goes to index 4 and the loading row to index 5, so the loading
        // row is always last when the stream starts.
        StreamChatInfo question_body = new StreamChatInfo();
        question_body.question = question;
        chatList.add(question_body);
        chatAdapter.notifyItemInserted(chatList.size() - 1);

        if (loadingInfo == null) {
            loadingInfo = new StreamChatInfo();
        }
        chatList.add(loadingInfo);
        chatAdapter.notifyItemInserted(chatList.size() - 1);
        scrollToBottom(); // 将 RecyclerView 滚动到底部以显示发送的消息

        // UI界面显示结束，才开始请求网络
        sendRequest(question_body.question);
    }

    private void sendRequest(String question) {
        // A fresh answer_body is made for every request; its null answer marks that no chunk has
        // arrived yet.
        chatAdapter.reset();
        final StreamChatInfo answer_body = new StreamChatInfo();
        // The input is cleared and the keyboard hidden before the network call starts.
        mInputEt.setText("");
        hideKeyboard(mInputEt);

        // Set before the socket is opened so that sendQuestion rejects further sends; only onError
        // and onFinish clear it.
        requesting = true;
        new ChatSocket(requireContext()).sendMessage(question, new TtsListener() {
            @Override
            public void onError() {
                // Clears the request state only; the rows already on screen are left as they are.
                requesting = false;
                chatAdapter.setSending(false);
            }

            @Override
            public void onResponse(EventSource call, String id, String type, String data) {
                // Every event is handled through postTask. The "code" field is read as a string,
                // so a numeric code such as 406 also matches; a missing "code" throws
                // JSONException and lands in the catch block.
                postTask(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject(data);
                            String code = obj.getString("code");
                            // 406 cancels the stream, shows the ban prompt for the current user
                            // and then types the server message into the last row; 400 does the
                            // same without the ban prompt.
                            if ("406".equals(code)) {
                                call.cancel();
                                BanManager.getInstance().showBan(requireActivity(),
                                        UserSession.userId);
                                showServerMessage(obj, answer_body);
                            } else if ("400".equals(code)) {
                                call.cancel();
                                showServerMessage(obj, answer_body);
                            } else {
                                // Any other code parses the whole event into StreamChatInfo and
                                // branches on its numeric code.
                                StreamChatInfo response = GsonUtils.jsonToBean(data, StreamChatInfo.class);
                                if (response != null && response.code == 200) {
                                    // A null answer means this is the first chunk of this request.
                                    // One quota unit is consumed, once per answer. The loading row
                                    // is replaced by answer_body showing only the first character,
                                    // and typeAnswerText types the rest 50ms later. An empty first
                                    // answer shows an empty row.
                                    if (answer_body.answer == null) {
                                        new ConsumeApi(requireActivity()).consume(1);
                                        answer_body.answer = response.answer.substring(0, Math.min(1, response.answer.length()));
                                        chatAdapter.getItems().set(chatAdapter.getItemCount() - 1, answer_body);
                                        postDelayed(() -> typeAnswerText(response), 50);
                                    } else {
                                        // Later chunks are handed whole to the adapter 50ms later
                                        // to be typed onto the last row.
                                        postDelayed(() -> appendAnswerText(response), 50);
                                    }
                                } else if (response.code == 400) {
                                    call.cancel();
                                    if (StringUtil.isEmpty(response.message)) {
                                        response.message = "服务器错误，请修改后重试!";
                                    }
                                    if (response.message.contains("timeout")) {
                                        response.message = "服务器连接超时，请重试!";
                                        Utils.showTip(requireActivity(), "服务器连接超时，请重试!",
                                                "取消", "知道了", null);
                                    } else {
                                        Utils.showTip(requireActivity(), response.message,
                                                "取消", "知道了", null);
                                    }
                                    answer_body.answer = response.message.substring(0, 1);
                                    chatAdapter.getItems().set(chatAdapter.getItemCount() - 1, answer_body);
                                    postDelayed(() -> typeMessage(response), 50);
                                } else if ("用户id不存在".equals(response.message)) {
                                    call.cancel();
                                    Utils.showTip(requireActivity(), "您尚未登录，请先登录!",
                                            "取消", "登录", new OnItemsClickListener() {
                                                @Override
                                                public void onItemsClick(int pos) {
                                                    if (pos == 1) {
                                                        Utils.goLogin(requireActivity());
                                                    }
                                                }
                                            });
                                } else {
                                    // Any other result shows the message as a toast and drops the
                                    // loading row.
                                    showToast(response.message);
                                    // 移除加载中的条目
                                    chatAdapter.removeItem(loadingInfo);
                                }

                            }
                        } catch (Exception e) {
                            // 容错代码
                            call.cancel();
                            // Anything thrown above, including unparsable JSON, lands here: the
                            // stream is cancelled and the data is tried again as
                            // StreamChatErrInfo.
                            StreamChatErrInfo response = GsonUtils.jsonToBean(data, StreamChatErrInfo.class);
                            if (response != null && response.getCode() == 200) {
                                try {
                                    // The answer is the first entry of data.results, falling back
                                    // to the message when that lookup throws.
                                    answer_body.answer = (String) response.getData().getResults().get(0);
                                } catch (Exception exception) {
                                    answer_body.answer = response.getMessage();
                                }
                                // The loading row is removed and the full answer appended, shown
                                // at once without typing.
                                chatAdapter.getItems().remove(loadingInfo);
                                chatAdapter.getItems().add(answer_body);
                                chatAdapter.notifyItemChanged(chatAdapter.getItemCount() - 1);
                            } else if (answer_body.answer == null) {
                                // Nothing was answered: the failure is shown and the loading
                                // row dropped.
                                showToast("数据获取失败");
                                chatAdapter.removeItem(loadingInfo);
                            }
                        }
                    }

                    // Overwrites the last row, the loading row, with the first character of
                    // "message" and types the rest 50ms later; a missing "message" throws
                    // JSONException to the outer catch.
                    private void showServerMessage(JSONObject obj, StreamChatInfo answer_body) throws JSONException {
                        chatAdapter.release();
                        String text = obj.getString("message");
                        answer_body.answer = text.substring(0, 1);
                        chatAdapter.getItems().set(chatAdapter.getItemCount() - 1, answer_body);
                        postDelayed(() -> ChatFragment.this.typeAnswer(text), 50);
                    }

                    // Skips character 0 of the message, which the caller already put on the row.
                    private void typeMessage(StreamChatInfo response) {
                        chatAdapter.notifyItemChanged(chatAdapter.getItemCount() - 1);
                        //此处第一个字符已经显示了，应该跳过0，直接从第2个字符开始，
                        chatAdapter.addTypingText(response.message.substring(1), chatAdapter.getItemCount() - 1);
                    }

                    // Math.min(1, length) keeps an empty answer from throwing: "Hi" types "i"
                    // after "H", while "" types "".
                    private void typeAnswerText(StreamChatInfo response) {
                        chatAdapter.notifyItemChanged(chatAdapter.getItemCount() - 1);
                        //此处第一个字符已经显示了，应该跳过0，直接从第2个字符开始，
                        chatAdapter.addTypingText(response.answer.substring(Math.min(1, response.answer.length())), chatAdapter.getItemCount() - 1);
                    }

                    // The whole chunk is typed, since none of it is on screen yet.
                    private void appendAnswerText(StreamChatInfo response) {
                        chatAdapter.addTypingText(response.answer, chatAdapter.getItemCount() - 1);
                    }
                });


            }

            @Override
            public void onMessage(String word, List<String> imgList, String linkUrl) {
                // This listener has no use for these events and passes them on to SpeechUtils.
                SpeechUtils.onMessage(this, word, imgList, linkUrl);
            }

            @Override
            public void onPartial(String lastString, String okString, String newString) {
                SpeechUtils.onPartial(this, lastString, okString, newString);

            }

            @Override
            public void onFinish() {
                // Runs when the stream ends, which can be before the adapter has finished typing.
                requesting = false;
                chatAdapter.setSending(false);
                // An answer already typed out in full, while the stream was still open, is saved now.
                if (answer_body.answer != null && !chatAdapter.isTyping()) {
                    SPUtils.put("chat_data", title, GsonUtils.beanToJson(chatAdapter.getItems()));
                }
            }
        });
    }

    private void initView() {
        // Applies the status bar setup to the root layout.
        Utils.setStatusBar(getActivity(), mRootLl);

        chatAdapter = new ChatAdapter(requireContext());
        // The adapter calls onFinish on this listener; it saves the list only when no stream is
        // open, so an answer still streaming when typing stops is saved by the stream's onFinish
        // instead.
        chatAdapter.setListener(new TtsListener() {
            @Override
            public void onFinish() {
                if (!requesting) {
                    SPUtils.put("chat_data", title, GsonUtils.beanToJson(chatAdapter.getItems()));
                }
            }


            @Override
            public void onError() {
                // The other callbacks are not used here and are passed on to SpeechUtils.
                SpeechUtils.onError(this);
            }

            @Override
            public void onResponse(EventSource call, String id, String type, String data) {
                SpeechUtils.onResponse(this, call, id, type, data);
            }


            @Override
            public void onMessage(String word, List<String> imgList, String linkUrl) {
                SpeechUtils.onMessage(this, word, imgList, linkUrl);
            }

            @Override
            public void onPartial(String lastString, String okString, String newString) {
                SpeechUtils.onPartial(this, lastString, okString, newString);
            }

        });
        // A view made again for the same instance loads the stored history into an empty list.
        chatList.clear();
        // From here on the adapter and sendQuestion both work on chatList.
        chatAdapter.setItems(chatList);

        // Deleting a row removes it by position, refreshes the whole list and saves the shortened
        // list at once.
        chatAdapter.setChildClickListener(R.id.del_tv, new BaseItemAdapter.ChildClickListener() {

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
                chatAdapter.getItems().remove(position);
                chatAdapter.notifyDataSetChanged();
                SPUtils.put("chat_data", title, GsonUtils.beanToJson(chatAdapter.getItems()));
            }
        });
        mRecyclerView.setAdapter(chatAdapter);

        // 界面滚动监听
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                (view, x, y, oldx, oldy) -> onNestedScroll(view, x, y, oldx, oldy));

        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Must run last: loadHistory uses chatAdapter to add the TEXT row and to refresh the
        // stored rows.
        loadHistory();
    }

    /**
     * Does nothing before initView has built the adapter.
     */
    private void addMessage(StreamChatInfo info) {
        if (chatAdapter != null) {
            chatAdapter.addItem(info);
            chatAdapter.notifyItemChanged(chatAdapter.getItemCount());
        }
    }

    /**
     * With a child 3000px tall, a view 1800px tall and scrollY 1000, the offset is 200 and
     * atBottom becomes true; at scrollY 900 the offset is 300 and it becomes false.
     */
    private void onNestedScroll(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 获取子视图高度
        int childHeight = v.getChildAt(0).getHeight();

        // 获取自身高度
        int selfHeight = v.getHeight();

        // 计算底部偏移
        int bottomOffset = childHeight - selfHeight - scrollY;

        // 如果底部偏移小于等于200，认为用户已经在底部
        atBottom = bottomOffset <= 200;
    }

    private void hideRootLayout() {
        // Guards against being called before the views are bound.
        if (mRootLl != null) {
            mRootLl.setVisibility(View.GONE);
        }
    }

    /**
     * The arguments are read back by loadHistory; a null or empty title is stored under "chat".
     */
    public static ChatFragment newInstance(String title, String text) {
        Bundle args = new Bundle();
        ChatFragment fragment = new ChatFragment();
        args.putString("TITLE", title);
        args.putString("TEXT", text);
        fragment.setArguments(args);
        return fragment;
    }

    private void scrollNestedDown() {
        mNestedScrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * 重置聊天界面
     */
    public void resetChat() {
        // clearChat stores an empty list, so loadHistory then finds no history and shows the TEXT
        // argument again as the only row when one was given.
        clearChat();
        loadHistory();
    }

    public void scrollIfAtBottom() {
        // Runs on "SCROLL_BOTTOM" events, so new text only pulls the view down when the user had
        // not scrolled away.
        if (atBottom) {
            // 如果之前在底部，滚动到最新消息
            scrollToBottom();
        }
    }

    /**
     * 常见问题选择
     */
    @OnItemClick(R.id.m_example_lv)
    public void onItemClick(int position) {
        // The picked text goes through the same gates as a typed question.
        String selectedItem = (String) exampleAdapter.getItem(position);
        sendQuestion(selectedItem);
    }

    /**
     * 清空聊天记录
     */
    @SuppressLint("NotifyDataSetChanged")
    public void clearChat() {
        // 清空当前聊天！
        SPUtils.remove("chat_data", title);
        // When the adapter is not built yet only the key is removed; a later read then gets the
        // "[]" default anyway.
        if (chatAdapter != null && chatAdapter.getItems() != null) {
            chatAdapter.getItems().clear();
            chatAdapter.notifyDataSetChanged();
            // 将正确的空列表 存入SP
            SPUtils.put("chat_data", title, GsonUtils.beanToJson(chatAdapter.getItems()));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before initView, which uses them. Registering with RxBus is what
        // lets onRefresh receive "refresh" events, until onDestroyView.
        View view = inflater.inflate(R.layout.fragment_chat, null);
        ButterKnife.bind(this, view);
        RxBus.get().register(this); // 注册
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView, so each created view registers once and
        // unregisters once.
        RxBus.get().unregister(this);
    }

    /**
     * 注解开启订阅！
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(AppState action) {
        // Only these two tokens are acted on; any other token on the "refresh" tag is ignored.
        switch (action.token) {
            case "camera_sysc":  // 相机页面恢复 ！
                restoreCropText();
                break;
            case "SCROLL_BOTTOM":
                scrollIfAtBottom();
                break;
        }
    }


    @OnClick({R.id.m_right_tv,
            R.id.m_txt_iv,
            R.id.m_vip_iv,
            R.id.m_send_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_right_tv:
                // 重置聊天 而不是清空！
                resetChat();
                break;
            case R.id.m_send_iv:
                // Surrounding spaces are trimmed, so a blank input is refused before any gate in
                // sendQuestion.
                String question = mInputEt.getText().toString().trim();
                if (StringUtil.isEmpty(question)) {
                    showToast("请输入内容");
                    return;
                }
                sendQuestion(question);
                break;
            case R.id.m_vip_iv:
                startActivity(new Intent(requireActivity(), ChargeActivity.class));
                break;
            case R.id.m_txt_iv:
                // The text button opens a confirm dialog on the hosting activity.
                ConfirmDialog.show(requireActivity());
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touch handling is left entirely to ChatViewHelper, whose result is returned as is.
        return ChatViewHelper.handleTouch(this, v, event);
    }

    @Override
    public void onLongClick(View v) {
        ChatViewListener.super.onLongClick(v);
    }

    @Override
    public void onFocus(View v) {
        ChatViewListener.super.onFocus(v);
    }

    @Override
    public void hideKeyboard(View v) {
        // Keyboard hiding goes through ChatViewHelper, the same path sendRequest uses after
        // clearing the input.
        ChatViewHelper.hideKeyboard(this, v);
    }
}
