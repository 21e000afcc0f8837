/*
 * Drives the home chat screen. A question from the input box or an example row goes through the
 * click, login and quota checks in checkAndSend. It is then added to the list together with a
 * shared placeholder row and sent over ChatSocket with a ChatCallback, whose ResponseHandler fills
 * in the answer. The list is backed by chatList and stored as JSON in the "chat_data" group under
 * chatKey; it is saved again when typing ends, a row is deleted or the chat is cleared. The
 * requesting and stopped flags, also written by ChatCallback, gate new sends, resets and saves,
 * while atBottom decides whether updates scroll the view.
 */
package com.mg.aidhzj.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import butterknife.OnItemClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mg.aidhzj.BaseFragment;
import com.mg.aidhzj.R;
import com.mg.aidhzj.activity.mine.ChargeActivity;
import com.mg.aidhzj.adapter.ExampleAdapter;
import com.mg.aidhzj.adapter.recycler.AiChatAdapter;
import com.mg.aidhzj.adapter.recycler.BaseItemAdapter;
import com.mg.aidhzj.adnet.ChatSocket;
import com.mg.aidhzj.cloud.ChargeQuota;
import com.mg.aidhzj.cloud.VipManager;
import com.mg.aidhzj.dialog.ConfirmDialog;
import com.mg.aidhzj.dialog.ConfirmDialog2;
import com.mg.aidhzj.event.AppState;
import com.mg.aidhzj.listener.TtsListener;
import com.mg.aidhzj.network.bean.StreamChatInfo;
import com.mg.aidhzj.listener.ActivityCallback;
import com.mg.aidhzj.listener.ChatViewListener;
import com.mg.aidhzj.user.UserSession;
import com.mg.aidhzj.utils.GsonUtils;
import com.mg.aidhzj.utils.SPUtils;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.aidhzj.utils.Utils;
import com.mg.aidhzj.widget.ChineseNumberEditText;
import com.mg.aidhzj.widget.SlideRecyclerView;
import com.mg.baseutils.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页聊天模块
 */
public class HomeFragment extends BaseFragment implements ChatViewListener, ActivityCallback {

    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.nested_scrollview)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.tv_stop_answer)
    TextView mStopAnswer;


    @BindView(R.id.m_example_lv)
    ListViewForScrollView mExampleLv;

    ExampleAdapter exampleAdapter;

    @BindView(R.id.recycler_view)
    SlideRecyclerView mRecyclerView;
    /**
     * Shared with ChatCallback and ResponseHandler, which read and edit its items directly; after
     * initViews its item list is chatList.
     */
    AiChatAdapter chatAdapter;
    /**
     * One object reused as the empty answer row of every request; ResponseHandler either sets the
     * real answer over it as the last row or removes it on failure.
     */
    StreamChatInfo placeholderInfo;
    @BindView(R.id.m_input_et)
    ChineseNumberEditText mInputEt;

    List<StreamChatInfo> chatList = new ArrayList<>();

    /**
     * Key of this chat inside the "chat_data" store; taken from the "TITLE" argument, or "chat"
     * when that is empty.
     */
    String chatKey;
    /**
     * True from sendMessage until ChatCallback reports an error or finish; while true, sends and
     * resets are refused and the adapter's own finish callback does not save.
     */
    volatile boolean requesting = false;

    /**
     * Starts true so restored history scrolls to the end; afterwards only onNestedScrollChanged
     * updates it.
     */
    private boolean atBottom = true;

    /**
     * Set by the stop button and cleared when the adapter reports start or stop;
     * ChatCallback.onFinish reads it to decide between reset and save.
     */
    boolean stopped = false;

    /**
     * The new answerInfo has a null answer, which ResponseHandler reads as "no chunk received
     * yet". requesting is set before the socket call so a second send is blocked from this point.
     */
    private void sendMessage(StreamChatInfo questionInfo) {
        chatAdapter.reset();
        StreamChatInfo answerInfo = new StreamChatInfo();
        mInputEt.setText("");
        hideKeyboard(mInputEt);
        requesting = true;
        ChatSocket.getInstance().sendMessage(questionInfo.question, new ChatCallback(this, answerInfo, questionInfo));
    }


    /**
     * Shows the server's "message" text in the last row. answerInfo takes only its first character
     * and replaces that row, and 50 ms later typeAnswer hands over the rest. An empty message
     * makes substring(0, 1) throw, which reaches the caller's catch.
     */
    final void showServerMessage(JSONObject jsonObject, StreamChatInfo answerInfo) throws JSONException {
        chatAdapter.unregister();
        String result = jsonObject.getString("message");
        answerInfo.answer = result.substring(0, 1);
        chatAdapter.getItems().set(chatAdapter.getItemCount() - 1, answerInfo);
        postTask(() -> typeAnswer(result), 50);
    }

    /**
     * Refreshes the last row, which already shows the first character, then passes the text from
     * index 1 to addTypingText for that row; for example, "Hello" shows "H" and types "ello".
     */
    private void typeAnswer(String text) {
        chatAdapter.notifyItemChanged(chatAdapter.getItemCount() - 1);
        chatAdapter.addTypingText(text.substring(1), chatAdapter.getItemCount() - 1);
    }


    /**
     * The example arrays are index-aligned: icon i, title i and question i describe the same row.
     * The four question arrays are the sets the refresh button cycles through.
     */
    int[] exampleIcons = {R.mipmap.icon_write, R.mipmap.icon_maths, R.mipmap.icon_food};
    String[] exampleTitles = {"写作高手", "数学题解析", "美食菜谱"};
    String[] exampleQuestions = {"写一首关于花和诗的爱情 ", "能帮我解决这个数学问题：3^(4)", "冰糖雪梨的做法"};
    String[] exampleQuestions2 = {"什么是暗物质", "能帮我解决这个数学问题：2^(5)+8", "回锅肉的做法"};
    String[] exampleQuestions3 = {"写一封感谢信", "能帮我解决这个数学问题：6+3^(5+8)", "酸菜鱼的做法"};
    String[] exampleQuestions4 = {"写一首关于星星的诗", "能帮我解决这个数学问题：18-3^(4-2)+4*8", "糖醋里脊的做法"};
    /**
     * Refresh taps 1, 2 and 3 pick the second, third and fourth question sets; the fourth tap sets
     * the count back to 0 and restores the first set.
     */
    int exampleClickCount = 0;

    /**
     * Checks run in order: a click within 2000 ms of the last, or any request or typing in
     * progress, gives a "busy" toast. A missing login offers the login screen. A non-VIP user
     * whose remaining quota is 0 or below is sent to the charge screen. Only after all checks pass
     * are the question and placeholder rows added and the message sent.
     */
    private void checkAndSend(String text) {
        if (Utils.isFastDoubleClick(2000) || requesting || chatAdapter.isTyping()) {
            showToast("思考中，请稍后重试");
            return;
        }
        if (!UserSession.getInstance(requireActivity()).isLoggedIn()) {
            // Only position 1 of the tip opens login; any other choice just closes it.
            Utils.showTip(requireActivity(), "您尚未登录，请先登录!", "取消", "登录", position -> {
                if (position == 1) {
                    Utils.goLogin(requireActivity());
                }
            });
        } else if (!VipManager.getInstance(requireActivity()).isVip() && ChargeQuota.getInstance().getRemaining() <= 0) {
            showToastRes(R.string.trial_procedure);
            startActivity(new Intent(requireActivity(), ChargeActivity.class));
        } else {
            StreamChatInfo questionInfo = new StreamChatInfo();
            questionInfo.question = text;
            // The question row is inserted before the placeholder, so the placeholder is always
            // the last row when the request starts.
            chatList.add(questionInfo);
            chatAdapter.notifyItemInserted(chatList.size() - 1);

            if (placeholderInfo == null) {
                placeholderInfo = new StreamChatInfo();
            }
            chatList.add(placeholderInfo);
            chatAdapter.notifyItemInserted(chatList.size() - 1);

            // Posted so the scroll runs after the two inserts have been handled.
            postScrollToBottom();

            sendMessage(questionInfo);
        }
    }

    /**
     * Called for the "camera_sysc" bus event: fills the input with the stored "crop_txt" text when
     * there is any, then moves the caret to the end of whatever the input holds.
     */
    private void restoreCropText() {
        String cropText = (String) SPUtils.get("crop_txt", "");
        if (StringUtil.isNotEmpty(cropText)) {
            mInputEt.setText(cropText);
        }
        int pos = mInputEt.getText().toString().length();
        if (pos < 0) pos = 0;
        mInputEt.setSelection(pos);
    }

    private void initViews() {
        ImmersionBar.with(this).titleBar(mRootLl).statusBarDarkFont(false).navigationBarDarkIcon(true).keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();

        exampleAdapter = new ExampleAdapter(getActivity());
        exampleAdapter.setPicIds(exampleIcons);
        exampleAdapter.setNames(exampleTitles);
        exampleAdapter.setQuestions(exampleQuestions);
        mExampleLv.setAdapter(exampleAdapter);

        chatAdapter = new AiChatAdapter(requireContext());
        // Saves the list when typing ends, but only if no request is active; while one is,
        // ChatCallback.onFinish handles the save.
        chatAdapter.setCallback(new TtsListener() {
            @Override
            public void onFinish() {
                if (!requesting) {
                    SPUtils.put("chat_data", chatKey, GsonUtils.beanToJson(chatAdapter.getItems()));
                }
            }
        });
        // A view made again for the same instance loads the stored history into an empty list.
        chatList.clear();
        chatAdapter.setItems(chatList);
        // Deletes the clicked row and writes the shortened list back at once, so the stored
        // history matches the screen.
        chatAdapter.setChildClickListener(R.id.del_tv, new BaseItemAdapter.ChildClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onChildClick(RecyclerView parent, View view, int position) {
                chatAdapter.getItems().remove(position);
                chatAdapter.notifyItemRemoved(position);
                SPUtils.put("chat_data", chatKey, GsonUtils.beanToJson(chatAdapter.getItems()));
            }
        });
        // The stop button is shown only between the adapter's start and stop reports, and both
        // reports clear stopped.
        chatAdapter.setStateListener(new AiChatAdapter.ChatStateListener() {
            @Override
            public void onStart() {
                onAnswerStart();
            }

            @Override
            public void onStop() {
                mStopAnswer.setVisibility(View.GONE);
                stopped = false;
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        // Stacking from the end keeps a short list against the bottom of the RecyclerView.
        layoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(chatAdapter);

        mNestedScrollView.setOnScrollChangeListener(this::onNestedScrollChanged);

        loadChatHistory();
    }

    /**
     * Reads chatKey and an opening TEXT from the arguments. A non-empty TEXT always hides the root
     * layout, but it is added as an answer row only when nothing is stored for the key (or "chat"
     * if the key is empty). The history stored under chatKey is then appended to chatList. A
     * missing entry reads as "[]", the same as a saved empty list.
     */
    private void loadChatHistory() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            chatKey = arguments.getString("TITLE");
            String text = arguments.getString("TEXT");

            if (!StringUtil.isEmpty(text)) {
                hideRootLayout();
                String stored = (String) SPUtils.get("chat_data", StringUtil.isEmpty(chatKey) ? "chat" : chatKey, "[]");
                if ("[]".equals(stored)) {
                    StreamChatInfo answerInfo = new StreamChatInfo();
                    answerInfo.answer = text;
                    appendAnswerItem(answerInfo);
                }
            }
        }
        if (StringUtil.isEmpty(chatKey)) chatKey = "chat";

        String history = (String) SPUtils.get("chat_data", chatKey, "[]");
        if (!"[]".equals(history)) {
            chatList.addAll(GsonUtils.jsonToList(history, StreamChatInfo.class));
            chatAdapter.notifyDataSetChanged();
            // Scrolling waits 200 ms after the data refresh and then happens only while atBottom
            // holds.
            postTask(new Runnable() {
                @Override
                public void run() {
                    scrollIfAtBottom();
                }
            }, 200);
        }
    }

    /**
     * Does nothing before initViews has created the adapter.
     */
    private void appendAnswerItem(StreamChatInfo answerInfo) {
        if (chatAdapter != null) {
            chatAdapter.addItem(answerInfo);
            chatAdapter.notifyItemChanged(chatAdapter.getItemCount());
        }
    }

    private void hideRootLayout() {
        if (mRootLl != null) {
            mRootLl.setVisibility(View.GONE);
        }
    }

    private void postScrollToBottom() {
        if (mRecyclerView == null) return;
        mRecyclerView.post(this::scrollChatToBottom);
    }

    /**
     * Jumps the RecyclerView to the last row unless that row is already the last one visible, then
     * posts a full downward scroll of the NestedScrollView as well.
     */
    private void scrollChatToBottom() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        int itemCount = chatAdapter.getItemCount() - 1;
        if (lastVisibleItemPosition != itemCount) {
            mRecyclerView.scrollToPosition(itemCount);
        }
        mNestedScrollView.post(() -> scrollNestedToBottom());
    }

    private void scrollNestedToBottom() {
        mNestedScrollView.fullScroll(View.FOCUS_DOWN);
    }

    private void onAnswerStart() {
        mStopAnswer.setVisibility(View.VISIBLE);
        stopped = false;
    }

    /**
     * Distance to the bottom is child height minus view height minus scrollY; 100 px or less
     * counts as the bottom. For example, with a child of 2000, a view of 800 and scrollY 1150, 50
     * is left and atBottom becomes true; with scrollY 1000, 200 is left and it becomes false.
     */
    private void onNestedScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (v.getChildAt(0).getHeight() - v.getHeight() - scrollY <= 100) {
            atBottom = true;
        } else {
            atBottom = false;
        }
    }

    /**
     * After clearing, the store holds an empty list, so reloading adds the opening TEXT argument
     * as an answer row again.
     */
    public void resetChat() {
        clearChatData();
        loadChatHistory();
    }

    /**
     * Removes the stored entry, clears the shown items and writes the empty list back under
     * chatKey; without an adapter, only the removal happens.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void clearChatData() {
        SPUtils.remove("chat_data", chatKey);
        if (chatAdapter != null && chatAdapter.getItems() != null) {
            chatAdapter.getItems().clear();
            chatAdapter.notifyDataSetChanged();
            SPUtils.put("chat_data", chatKey, GsonUtils.beanToJson(chatAdapter.getItems()));
        }
    }

    @OnItemClick(R.id.m_example_lv)
    public void onItemClick(int position) {
        // The example adapter's item is the question text, which goes through the same checks as
        // typed input.
        String text = (String) exampleAdapter.getItem(position);
        checkAndSend(text);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView. Events arrive on the main thread.
        RxBus.get().register(this);

        initViews();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        chatAdapter.unregister();
    }

    /**
     * "SCROLL_BOTTOM" scrolls only while atBottom, and "camera_sysc" restores the cropped text
     * into the input.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("refresh")})
    public void onRefresh(AppState state) {
        String msg = state.token;
        if (msg.equals("SCROLL_BOTTOM")) {
            scrollIfAtBottom();
        } else if ("camera_sysc".equals(msg)) {
            restoreCropText();
        }
    }

    @OnClick({R.id.m_txt_iv, R.id.m_vip_iv, R.id.m_refresh_tv, R.id.m_right_tv, R.id.m_send_iv, R.id.tv_stop_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_txt_iv:
                ConfirmDialog.showDialog(requireActivity());
                break;
            case R.id.m_vip_iv:
                startActivity(new Intent(requireActivity(), ChargeActivity.class));
                break;
            case R.id.m_refresh_tv:
                exampleClickCount++;
                if (exampleClickCount == 1) {
                    exampleAdapter.setQuestions(exampleQuestions2);
                } else if (exampleClickCount == 2) {
                    exampleAdapter.setQuestions(exampleQuestions3);
                } else if (exampleClickCount == 3) {
                    exampleAdapter.setQuestions(exampleQuestions4);
                } else if (exampleClickCount == 4) {
                    exampleClickCount = 0;
                    exampleAdapter.setQuestions(exampleQuestions);
                }
                exampleAdapter.notifyDataSetChanged();
                break;
            case R.id.m_right_tv:
                // A reset is refused while an answer is awaited, streaming or still being typed.
                if (requesting || chatAdapter.isTyping()) {
                    showToast("请等待当前对话完成...");
                    return;
                }
                ConfirmDialog2 dialog = new ConfirmDialog2(getContext());
                dialog.setMessage("温馨提示");
                dialog.setTitleText("是否要重置？");
                dialog.setPositiveButton("重置", 0, 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        resetChat();
                    }
                });
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.m_send_iv:
                // Input is trimmed, so text made only of spaces counts as empty.
                String text = mInputEt.getText().toString().trim();
                if (StringUtil.isEmpty(text)) {
                    showToast("请输入内容");
                    return;
                }
                checkAndSend(text);
                break;
            case R.id.tv_stop_answer:
                // stopped stays true until the adapter reports start or stop. ChatCallback.onFinish
                // resets the adapter while it is set.
                stopped = true;
                mStopAnswer.setVisibility(View.GONE);
                ChatSocket.getInstance().closeConnection();
                chatAdapter.unregister();
                cancelPendingTasks();
                break;
        }
    }

    /**
     * Leaves the view where it is when the user has scrolled more than 100 px up from the bottom.
     */
    public void scrollIfAtBottom() {
        if (atBottom) {
            postScrollToBottom();
        }
    }
}
