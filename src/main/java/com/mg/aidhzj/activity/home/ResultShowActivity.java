/*
 * Shows generated text and, when the launching intent carries a key and a parameters JSON, streams
 * new text into a typing editor. initView parses the extras, and 800 ms later requestStream picks
 * a ChatStreamClient sender by key. The shared TtsListener then turns responses into typed text,
 * toasts, or the login or purchase screen, while a loading animation runs from the request until
 * the first callback. A text watcher keeps the character count current and follows the text
 * downward, but only while the scroll position stays near the bottom, which the scroll listener
 * tracks in autoScroll.
 */
package com.mg.aidhzj.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.google.gson.Gson;
import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.BaseApplication;
import com.mg.aidhzj.adnet.ChatStreamClient;
import com.mg.aidhzj.listener.TtsListener;
import com.mg.aidhzj.R;
import com.mg.aidhzj.activity.mine.ChargeActivity;
import com.mg.aidhzj.cloud.AdManager;
import com.mg.aidhzj.cloud.ClipboardHelper;
import com.mg.aidhzj.cloud.VipManager;
import com.mg.aidhzj.network.bean.ParamsInfos;
import com.mg.aidhzj.network.bean.StreamChatErrInfo;
import com.mg.aidhzj.network.bean.StreamChatStrInfo;
import com.mg.aidhzj.utils.GsonUtils;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.aidhzj.utils.Utils;
import com.mg.aidhzj.widget.StreamEditText;
import com.mg.baseutils.util.ToastUtils;
import com.mg.baseutils.widget.GradientView;

import java.util.List;

import com.mg.aidhzj.utils.Logger;
import okhttp3.sse.EventSource;

import org.json.JSONObject;

public class ResultShowActivity extends BaseActivity{
    /**
     * Prefilled text from the "result" extra; it is shown as is when non-empty, before any stream
     * starts.
     */
    String resultText;//结果
    /**
     * Created lazily by getStreamCallback and reused for every later request.
     */
    private TtsListener streamCallback;
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_result_tv)
    StreamEditText mResultTv;
    @BindView(R.id.m_copy)
    GradientView mCopyTv;
    @BindView(R.id.result_size_tv)
    TextView mResultSizeTv;
    @BindView(R.id.nested_scrollview)
    NestedScrollView mNestedScrollView;
    /**
     * Starts true so the first streamed text is followed; onNestedScrollChanged rewrites it on
     * every scroll.
     */
    private boolean autoScroll = true; // 自动滚动
    @BindView(R.id.animation_view)
    LottieAnimationView mLottieAnimationView;
    /**
     * key selects the sender in requestStream; paramsJson is the "key_index" extra, parsed into
     * params.
     */
    private String key,paramsJson;
    private ParamsInfos params;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_result_show;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cleanUp();
        Logger.log("mResultTv is null "+(mResultTv==null));
        // onMessage, onFinish and onError all clear isSend, so the delayed ad is scheduled only
        // when the screen is left before any of them has cleared it.
        if(mResultTv != null && mResultTv.isSend()) {
            runDelayed(() ->
                    AdManager.getInstance(BaseApplication.getInstance()).showAd("",
                            null), 5000);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cleanUp();
        ChatStreamClient.getInstance().cancel();
    }

    @OnClick({R.id.m_back_iv, R.id.m_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                onBackPressed();
                break;
            case R.id.m_copy:
                // Copying is refused with a toast when the editor is empty, so the clipboard is
                // never set to an empty string.
                if (StringUtil.isEmpty(mResultTv.getText().toString())){
                    ToastUtils.showMessage(this, "请输入您想要输入的内容!");
                    return;
                }
                ClipboardHelper.getInstance(this).copy(this, mResultTv.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        Utils.setStatusBar(this, mRootLl);
        mTitleTv.setText("创作结果");
        // The returned task is discarded, so this call just begins loading the animation asset
        // early.
        LottieCompositionFactory.fromAsset(this,"lanse.json");
        resultText = getIntent().getStringExtra("result");
        key = getIntent().getStringExtra("key");
        paramsJson = getIntent().getStringExtra("key_index");
        // Gson returns null for a null or empty "key_index" extra, and the check before
        // requestStream catches that.
        params = new Gson().fromJson(paramsJson, ParamsInfos.class);
        if (!StringUtil.isEmpty(resultText)){
            mResultTv.setText(resultText);
            mResultSizeTv.setText(resultText.length()+"字");
        }
        mResultTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit, including each streamed chunk, recounts the full text; for example,
                // 120 characters display as "120字".
                if (mResultTv != null){
                    int length = mResultTv.getText().toString().length();
                    mResultSizeTv.setText(length+"字");
                    scrollIfAtBottom();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mNestedScrollView.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onNestedScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
        // Without both a key and parsed params, nothing is requested and the screen just shows
        // resultText.
        if (!StringUtil.isEmpty(key) && params != null) {
            runDelayed(() -> requestStream(), 800);
        } else {
            Logger.log("mKey or mParams is null??");
        }
    }
    @Override
    public void showLoading(String msg) {
        showLoadingAnim();
    }

    /**
     * Every stream callback calls this, so the animation stops on the first response, message,
     * finish or error.
     */
    @Override
    public void onRequestFinished() {
        hideLoadingAnim();
    }
    private void hideLoadingAnim() {
        // Routed through runOnUi because onMessage, onFinish and onError call onRequestFinished
        // directly rather than from a posted Runnable.
        runOnUi(ResultShowActivity.this::stopLottie);
    }
    private void showLoadingAnim() {
        runOnUi(ResultShowActivity.this::playLottie);
    }



    private void scrollToBottom() {
        Logger.log("scrollToBottom");
        if (mResultTv != null && mNestedScrollView != null) {
            // Posting lets the view lay out the new text before fullScroll works out how far down
            // to go; the cursor moves to the end right away.
            mNestedScrollView.post(() -> fullScrollDown());
            int length = mResultTv.getText().toString().length();
            mResultTv.setSelection(length);
        }
    }

    private void fullScrollDown() {
        if (mNestedScrollView != null) {
            mNestedScrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    public void scrollIfAtBottom() {
        if (autoScroll) scrollToBottom();
    }

    /**
     * Worked example: with content 2000 px, viewport 800 px and scrollY 1150, the gap is 50, so
     * autoScroll stays true; at scrollY 1000 the gap is 200 and new text no longer pulls the view
     * down.
     */
    private void onNestedScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        View contentView = v.getChildAt(0);
        // keep following new text only while the view is within 100px of the bottom
        autoScroll = contentView.getHeight() - v.getHeight() - scrollY <= 100;
    }

    private void stopLottie() {
        if (mLottieAnimationView != null) {
            if (mLottieAnimationView.isAnimating()) {
                Logger.log("currentThread = " + Thread.currentThread().getName());
                mLottieAnimationView.cancelAnimation();
            }
            // Hidden even when it was not animating, so after this call the view is gone whenever
            // it exists.
            mLottieAnimationView.setVisibility(View.GONE);
        }
    }

    private void playLottie() {
        if (mLottieAnimationView != null) {
            mLottieAnimationView.setVisibility(View.VISIBLE);
            // Restarting from progress 0 only when idle means a repeated showLoading does not jump
            // a running loop back to its start.
            if (!mLottieAnimationView.isAnimating()) {
                mLottieAnimationView.setProgress(0f);
                mLottieAnimationView.playAnimation();
            }
        }
    }

    private void requestStream() {
        // Any key outside these four cases sends nothing, and since getStreamCallback is then
        // never called, no loading animation starts either.
        switch (key) {
            case "1012":
                ChatStreamClient.getInstance().sendBdStream(params, getStreamCallback());
                break;
            case "1019":
                ChatStreamClient.getInstance().sendPseudoMaxBd(params, getStreamCallback());
                break;
            case "1020":
                ChatStreamClient.getInstance().sendPseudoBd(params, getStreamCallback());
                break;
            case "1038":
                ChatStreamClient.getInstance().sendMagicChatStream(params, getStreamCallback());
                break;
            default:
                break;

        }
    }
    private TtsListener getStreamCallback() {
        // Every call restarts the loading animation and clears the editor, even though the
        // listener itself is built only once.
        showLoading("创作中...");
        mResultTv.reset();
        if (streamCallback == null) {
            streamCallback = new TtsListener() {
                private void typeMessage(StreamChatStrInfo info) {
                    mResultTv.setTypingText(info.message);
                }
                private void typeChatInfo(StreamChatStrInfo info) {
                    mResultTv.setTypingText(info.getChatInfo());
                }
                private void typeResult(StreamChatErrInfo info) {
                    // Takes only the first result and casts it; an empty list or a non-string
                    // entry throws, and the caller answers that by typing the message instead.
                    String result = (String) info.getData().getResults().get(0);
                    mResultTv.setTypingText(result);
                }
                @Override
                public void onMessage(String code, List<String> msgList, String msg) {
                    onRequestFinished();
                    if (mResultTv == null){
                        return;
                    }
                    // Clearing the send flag here keeps onBackPressed from scheduling its delayed
                    // ad.
                    mResultTv.setSend(false);
                    mResultTv.setTypingText(msg);
                    if (msgList != null && msgList.size() > 0) {
                        for (String item : msgList) {
                            mResultTv.setTypingText(item);
                        }
                    }
                    // Once the message and each listed item have finished typing, the full text is
                    // handed to Utils.highlightIllegalWords.
                    mResultTv.setOnStreamListener(new StreamEditText.OnStreamListener() {
                        @Override
                        public void onTypingFinished() {
                            Utils.highlightIllegalWords(msgList, mResultTv, mResultTv.getText().toString());
                        }
                    });
                }
                @Override
                public void onResponse(EventSource streamTask, String uatk, String uuid, String response) {
                    // The whole body is posted through runOnUi, so parsing, typing and any
                    // navigation happen inside that Runnable.
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            onRequestFinished();
                            if (mResultTv == null) {
                                return;
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // getString coerces a numeric code, so {"code":406} also matches
                                // "406"; a response without "code" throws and is handled in the
                                // catch branch as an error-shaped body.
                                String code = jsonObject.getString("code");
                                if ("406".equals(code)) {
                                    streamTask.cancel();
                                    return;
                                }
                                StreamChatStrInfo info = GsonUtils.jsonToBean(response, StreamChatStrInfo.class);
                                if (info != null && info.code == 200) {
                                    // A 200 chunk is appended through typeChatInfo after 50 ms,
                                    // and the stream stays open.
                                    runDelayed(() -> typeChatInfo(info), 50);
                                } else if (info.code == 400) {
                                    // A 400 ends the stream, and an empty message is replaced by a
                                    // default so the user still sees text.
                                    streamTask.cancel();
                                    if (StringUtil.isEmpty(info.message)) {
                                        info.message = "服务器错误，请修改后重试!";
                                    }
                                    runDelayed(() -> typeMessage(info), 50);
                                    // Only this exact message sends a non-VIP user to
                                    // ChargeActivity after a toast; VIP users just see the typed
                                    // message.
                                    if ("次数已用完".equals(info.message)) {
                                        if (!VipManager.getInstance().isVip()) {
                                            ToastUtils.showMessageRes(ResultShowActivity.this, R.string.trial_procedure);
                                            startActivity(new Intent(ResultShowActivity.this, ChargeActivity.class));
                                        }
                                    }
                                }else if ("用户id不存在".equals(info.message)){
                                    streamTask.cancel();
                                    Utils.goLogin(ResultShowActivity.this);
                                } else {
                                    showToast(info.message);
                                }
                            } catch (Exception e) {
                                Logger.log(e.getMessage());
                                // Falls back to reading the body as StreamChatErrInfo; only code
                                // 200 produces text, and other codes leave the editor unchanged.
                                streamTask.cancel();
                                StreamChatErrInfo info = GsonUtils.jsonToBean(response, StreamChatErrInfo.class);
                                if (info != null && info.getCode() == 200) {
                                    try {
                                        typeResult(info);
                                    } catch (Exception ex) {
                                        mResultTv.setTypingText(info.getMessage());
                                    }
                                }
                            }
                        }

                    });
                }

                @Override
                public void onFinish() {
                    onRequestFinished();
                    if (mResultTv == null){
                        return;
                    }
                    mResultTv.setSend(false);
                    mResultTv.setOnStreamListener(new StreamEditText.OnStreamListener() {
                        @Override
                        public void onTypingFinished() {
                            // The copy button gets its gradient only after the last chunk has been
                            // typed, and non-VIP users then see an ad.
                            mCopyTv.setGradientColors(Color.parseColor("#3E5CF9"), Color.parseColor("#5E36D3"));
                            if (!VipManager.getInstance().isVip()){
                                AdManager.getInstance(BaseApplication.getInstance()).showAd("", null);
                            }
                        }

                    });
                }

                @Override
                public void onError() {
                    onRequestFinished();
                    if (mResultTv == null){
                        return;
                    }
                    // Errors add no text, so the editor keeps whatever was typed before the
                    // failure.
                    mResultTv.setSend(false);
                }
            };
        }
        return streamCallback;
    }
}
