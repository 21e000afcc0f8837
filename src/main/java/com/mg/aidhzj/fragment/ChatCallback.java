/*
 * Receives the events of one streamed chat request for HomeFragment and ties them to that
 * request's question and answer items. Each response body is wrapped in a ResponseHandler and
 * passed to the fragment's postImmediate; the event id and type are ignored. Both error and finish
 * clear the fragment's requesting flag and the adapter's accepting state. On finish, a stopped
 * answer leads to an adapter reset; otherwise, an answer that exists and is no longer typing
 * causes the whole list to be saved under the chat key.
 */
package com.mg.aidhzj.fragment;

import com.mg.aidhzj.listener.TtsListener;
import com.mg.aidhzj.network.bean.StreamChatInfo;
import com.mg.aidhzj.utils.GsonUtils;
import com.mg.aidhzj.utils.SPUtils;

import okhttp3.sse.EventSource;

class ChatCallback implements TtsListener {
    final HomeFragment fragment;
    final StreamChatInfo answerInfo;
    final StreamChatInfo questionInfo;

    ChatCallback(HomeFragment fragment, StreamChatInfo answerInfo, StreamChatInfo questionInfo) {
        this.fragment = fragment;
        this.answerInfo = answerInfo;
        this.questionInfo = questionInfo;
    }

    @Override
    public void onError() {
        fragment.requesting = false;
        fragment.chatAdapter.setAccepting(false);
    }

    @Override
    public void onResponse(EventSource call, String id, String type, String data) {
        fragment.postImmediate(new ResponseHandler(ChatCallback.this, data, call));
    }

    @Override
    public void onFinish() {
        fragment.requesting = false;
        fragment.chatAdapter.setAccepting(false);
        // After a user stop, the adapter is reset once saving finishes. An answer already typed
        // out in full, while the stream was still open, is saved now.
        if (fragment.stopped) {
            fragment.chatAdapter.reset();
        } else if (answerInfo.answer != null && !fragment.chatAdapter.isTyping()) {
            SPUtils.put("chat_data", fragment.chatKey, GsonUtils.beanToJson(fragment.chatAdapter.getItems()));
        }
    }
}
