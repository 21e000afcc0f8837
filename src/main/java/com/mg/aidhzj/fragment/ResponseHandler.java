/*
 * Handles one streamed event body, posted by ChatCallback through the fragment. A JSON code of 406
 * or 400 cancels the stream and shows the server message; 406 also flags and drops both items and
 * shows the ban notice. Any other body is parsed as StreamChatInfo: a 200 chunk starts or extends
 * the answer, while other codes give an error tip, a login prompt or a toast. Shown text is split,
 * with the first character set over the last row and the rest handed to addTypingText 50 ms later.
 * Any exception falls back to a StreamChatErrInfo reading of the same body.
 */
package com.mg.aidhzj.fragment;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.mg.aidhzj.user.UserSession;
import com.mg.aidhzj.adnet.ConsumeApi;
import com.mg.aidhzj.cloud.BanManager;
import com.mg.aidhzj.network.bean.StreamChatErrInfo;
import com.mg.aidhzj.network.bean.StreamChatInfo;
import com.mg.aidhzj.utils.GsonUtils;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.aidhzj.utils.Utils;

import okhttp3.sse.EventSource;

import org.json.JSONObject;

class ResponseHandler implements Runnable {
    final ChatCallback callback;
    final String body;
    final EventSource call;

    ResponseHandler(ChatCallback callback, String body, EventSource call) {
        this.callback = callback;
        this.body = body;
        this.call = call;
    }

    /**
     * The first character of info.message was already set in the last row, so typing starts at
     * index 1.
     */
    private void typeMessage(StreamChatInfo info) {
        callback.fragment.chatAdapter.notifyItemChanged(callback.fragment.chatAdapter.getItemCount() - 1);
        callback.fragment.chatAdapter.addTypingText(info.message.substring(1), callback.fragment.chatAdapter.getItemCount() - 1);
    }

    /**
     * Math.min keeps an empty answer from throwing: "" types nothing, while "Hi" types "i" after
     * "H" is shown.
     */
    private void typeAnswerText(StreamChatInfo info) {
        callback.fragment.chatAdapter.notifyItemChanged(callback.fragment.chatAdapter.getItemCount() - 1);
        callback.fragment.chatAdapter.addTypingText(info.answer.substring(Math.min(1, info.answer.length())), callback.fragment.chatAdapter.getItemCount() - 1);
    }

    /**
     * Later chunks are passed whole to addTypingText for the last row, with no character held
     * back.
     */
    private void appendAnswerText(StreamChatInfo info) {
        callback.fragment.chatAdapter.addTypingText(info.answer, callback.fragment.chatAdapter.getItemCount() - 1);
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = new JSONObject(body);
            // A body without "code" throws here and goes to the catch; numeric codes are read as
            // text, so 406 and "406" match alike.
            String code = jsonObject.getString("code");
            if ("406".equals(code)) {
                callback.answerInfo.setSensitiveWords(true);
                callback.questionInfo.setSensitiveWords(true);
                callback.fragment.chatAdapter.removeItem(callback.questionInfo);
                callback.fragment.chatAdapter.getItems().remove(callback.answerInfo);
                call.cancel();
                BanManager banManager = BanManager.getInstance();
                FragmentActivity activity = callback.fragment.requireActivity();
                UserSession.getInstance(callback.fragment.requireActivity());
                banManager.show(activity, UserSession.userId);
                // With the question removed, the last row is the placeholder, and
                // showServerMessage sets answerInfo over it.
                callback.fragment.showServerMessage(jsonObject, callback.answerInfo);
            } else if ("400".equals(code)) {
                call.cancel();
                callback.fragment.showServerMessage(jsonObject, callback.answerInfo);
            } else {
                StreamChatInfo info = GsonUtils.jsonToBean(body, StreamChatInfo.class);
                Log.d("onSuccess", info.getChatInfo());
                if (info != null && info.code == 200) {
                    // A null answer means this is the first chunk. Only then is one unit consumed
                    // and the placeholder replaced. Later chunks are appended whole. An empty
                    // first answer shows an empty row.
                    if (callback.answerInfo.answer == null) {
                        new ConsumeApi(callback.fragment.requireActivity()).consume(1);
                        String text = info.answer.substring(0, Math.min(1, info.answer.length()));
                        callback.answerInfo.answer = text;
                        callback.fragment.chatAdapter.getItems().set(callback.fragment.chatAdapter.getItemCount() - 1, callback.answerInfo);
                        callback.fragment.postTask(() -> typeAnswerText(info), 50);
                    } else {
                        callback.fragment.postTask(() -> appendAnswerText(info), 50);
                    }

                } else if (info.code == 400) {
                    callback.answerInfo.setSensitiveWords(true);
                    callback.questionInfo.setSensitiveWords(true);
                    callback.fragment.chatAdapter.getItems().remove(callback.questionInfo);
                    callback.fragment.chatAdapter.getItems().remove(callback.answerInfo);
                    call.cancel();
                    if (StringUtil.isEmpty(info.message))
                        info.message = "服务器错误，请修改后重试!";
                    if (info.message.contains("timeout")) {
                        // The assignment inside the call means the typed row below uses the
                        // replacement text, not the raw message.
                        Utils.showTip(callback.fragment.requireActivity(), info.message = "服务器连接超时，请重试!", "取消", "知道了", null);
                    } else {
                        Utils.showTip(callback.fragment.requireActivity(), info.message, "取消", "知道了", null);
                    }

                    // The question and answer were removed, so the last row is the placeholder,
                    // which now takes the first character.
                    String text = info.message.substring(0, 1);
                    callback.answerInfo.answer = text;
                    callback.fragment.chatAdapter.getItems().set(callback.fragment.chatAdapter.getItemCount() - 1, callback.answerInfo);
                    callback.fragment.postTask(() -> typeMessage(info), 50);
                } else if ("用户id不存在".equals(info.message)) {
                    call.cancel();
                    Utils.showTip(callback.fragment.requireActivity(), "您尚未登录，请先登录!", "取消", "登录", new LoginClickListener(ResponseHandler.this));
                } else {
                    // Any other code shows the server message as a toast and drops the placeholder
                    // row.
                    callback.fragment.showToast(info.message);
                    callback.fragment.chatAdapter.removeItem(callback.fragment.placeholderInfo);
                }
            }
        } catch (Exception e) {
            // Any failure above cancels the call. The body is then read as StreamChatErrInfo, and
            // with code 200 its first result (or the message) replaces the question and the
            // placeholder as one answer at the end. Otherwise, with nothing answered yet, the
            // failure is shown and the placeholder dropped.
            call.cancel();
            // 解析 JSON 并提取字段
            StreamChatErrInfo info = GsonUtils.jsonToBean(body, StreamChatErrInfo.class);
            if (info != null && info.getCode() == 200) {
                try {
                    // A missing data object, empty results or a non-string first result all fall
                    // back to the message.
                    callback.answerInfo.answer = (String) info.getData().getResults().get(0);
                } catch (Exception ex) {
                    callback.answerInfo.answer = info.getMessage();
                }
                callback.answerInfo.setSensitiveWords(true);
                callback.questionInfo.setSensitiveWords(true);
                callback.fragment.chatAdapter.removeItem(callback.questionInfo);
                callback.fragment.chatAdapter.getItems().remove(callback.answerInfo);
                callback.fragment.chatAdapter.getItems().remove(callback.fragment.placeholderInfo);
                callback.fragment.chatAdapter.getItems().add(callback.answerInfo);
                callback.fragment.chatAdapter.notifyItemChanged(callback.fragment.chatAdapter.getItemCount() - 1);
            } else if (callback.answerInfo.answer == null) {
                callback.fragment.showToast("数据获取失败");
                callback.fragment.chatAdapter.removeItem(callback.fragment.placeholderInfo);
            }
        }
    }
}
