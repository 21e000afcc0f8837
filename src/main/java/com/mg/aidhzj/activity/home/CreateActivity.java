/*
 * Lets a logged-in user type an article request, checks it against a usage quota and a
 * sensitive-word service, and hands it to ResultShowActivity as a JSON payload. The screen can
 * also fill the input from cropped text and copy a generated result. A create click stores the
 * text in inputText and asks Utils.writeRequestHelp for permission. It then runs InputChecker
 * through checkSensitivity and either opens the result page or posts a code to the handler, which
 * turns most checker outcomes into dialogs, toasts, the result panel and dismissing the loading
 * indicator. RxBus registration in initView is paired with unregistration in onDestroy, which also
 * drops pending handler messages.
 */
package com.mg.aidhzj.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mg.aidhzj.AppState;
import com.mg.aidhzj.listener.OnItemsClickListener;
import com.mg.aidhzj.listener.ModeListener;
import com.mg.aidhzj.listener.TextChecker;
import com.mg.aidhzj.R;
import com.mg.aidhzj.activity.creater.BaseAILoadActivity;
import com.mg.aidhzj.activity.mine.ChargeActivity;
import com.mg.aidhzj.adnet.InputChecker;
import com.mg.aidhzj.cloud.ClipboardHelper;
import com.mg.aidhzj.dialog.ConfirmDialog;
import com.mg.aidhzj.network.bean.ChatInfo;
import com.mg.aidhzj.network.bean.IllegalBean;
import com.mg.aidhzj.network.bean.ParamsInfos;
import com.mg.aidhzj.user.UserSession;
import com.mg.aidhzj.utils.GsonUtils;
import com.mg.aidhzj.utils.SPUtils;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.aidhzj.utils.Utils;
import com.mg.aidhzj.widget.ChineseNumberEditText;
import com.mg.baseutils.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CreateActivity extends BaseAILoadActivity {
    /**
     * Text of the input at the last create click, read later by checkSensitivity, goToResultPage
     * and showIllegalTexts, so it must be set before any of them run.
     */
    String inputText;
    /**
     * Set only by handler code 1000; the copy button refuses to copy while it is empty.
     */
    String resultText;
    /**
     * Path of the first picked media item, passed on to CropActivity.
     */
    String imagePath;
    ArrayList<Media> selectedMedia;

    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_size_tv)
    TextView mSizeTv;
    @BindView(R.id.m_input_et)
    ChineseNumberEditText mInputEt;
    @BindView(R.id.m_create_ll)
    LinearLayout mCreateLl;
    @BindView(R.id.m_result_tv)
    TextView mResultTv;
    @BindView(R.id.m_tip_tv)
    TextView mTipTv;
    @BindView(R.id.result_size_tv)
    TextView mResultSizeTv;

    /**
     * Dispatches on msg.what: 1000 shows a result, or a violation tip when the text is empty;
     * 2000, 2500 and 3000 show tips; 4000 rechecks text; 5000 reports a failed check. Any other
     * code is ignored.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Once the activity is finishing, messages are dropped so no dialog is opened on a
            // closing window.
            if (isFinishing()) {
                return false;
            }
            if (msg.what == 1000) {
                String obj = (String) msg.obj;
                dismissLoading();
                // An empty payload is how the 4000 branch signals flagged or failed text, so such
                // text ends up at this violation tip.
                if (StringUtil.isEmpty(obj)) {
                    //敏感词
                    Utils.showTip(CreateActivity.this, "创作内容违规，请重试!", "取消", "知道了", null);
                } else {
                    mCreateLl.setVisibility(View.VISIBLE);
                    resultText = obj;
                    mResultTv.setText(obj);
                    mResultTv.setTextIsSelectable(true);
                    mInputEt.setHint("请输入您的文章需求，例如：请写一篇关于春天的文章，800字左右。");
                    // The count is the string length, e.g. an 812-character result shows "812字".
                    mResultSizeTv.setText(obj.length() + "字");
                }

            } else if (msg.what == 2000) {
                Utils.showTip(CreateActivity.this, "检测到敏感词，请重新输入!", "取消", "知道了", null);
                dismissLoading();
            } else if (msg.what == 2500) {
                // 2500 shows whatever message string the sender supplied.
                String str = (String) msg.obj;
                Utils.showTip(CreateActivity.this, str, "取消", "知道了", null);
                dismissLoading();
            } else if (msg.what == 3000) {
                String substring = (String) msg.obj;
                // Long excerpts are shortened: a 20-character string shows its first 6 and last 6
                // characters around "...", while strings of 15 or fewer are shown whole.
                if (substring.length() > 15) {
                    Utils.showTip(CreateActivity.this, "'" + substring.substring(0, 6) + "..." + substring.substring(substring.length() - 6, substring.length()) + "'" + "以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                } else {
                    Utils.showTip(CreateActivity.this, "'" + substring + "'" + "以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                }

            } else if (msg.what == 4000) {
                String strtt = (String) msg.obj;
                // Rechecks the text; results 1 and 2 blank it so the reposted 1000 message shows
                // the violation tip, and any other result passes the text through as the result.
                new InputChecker(CreateActivity.this).check(strtt, new TextChecker() {
                    @Override
                    public void checkText(int result, List<String> illegalTexts, String text) {
                        String checked = strtt;
                        if (result == 1 || result == 2) {
                            checked = "";
                        }
                        Message message = new Message();
                        message.what = 1000;
                        message.obj = checked;
                        handler.sendMessage(message);
                    }


                });
            } else if (msg.what == 5000) {
                dismissLoading();
                ToastUtils.show(CreateActivity.this, "检测失败,请重试或者联系客服");
            }
            return false;
        }
    });


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_create;
    }

    /**
     * Runs on the "camera_sysc" refresh event. It replaces the input with the saved "crop_txt"
     * value when one exists, then puts the cursor at the end of whatever text the field holds.
     */
    private void loadCroppedText() {
        String cropText = (String) SPUtils.get("crop_txt", "");
        if (StringUtil.isNotEmpty(cropText)) {
            mInputEt.setText(cropText);
        }

        int pos = mInputEt.getText().toString().length();
        if (pos < 0) {
            pos = 0;
        }
        mInputEt.setSelection(pos);
    }

    //当错误词语不为空时展示
    private void showIllegalTexts(ChatInfo chatInfo) {
        //过滤出错误词
        if (!StringUtil.isEmpty(chatInfo.message) && chatInfo.message.contains("illegalTexts")) {
            // Only messages mentioning "illegalTexts" are parsed into IllegalBean; any other
            // message leaves the input as it is.
            IllegalBean illegalBean = GsonUtils.jsonToBean(chatInfo.message, IllegalBean.class);
            List<String> illegalTexts = illegalBean.getIllegalTexts();
            if (illegalTexts != null && !illegalTexts.isEmpty()) {
                SpannableStringBuilder sp = new SpannableStringBuilder(inputText);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF3661"));// 需要自定义的样式
                int size = illegalTexts.size();
                int start = 0;
                // For each word, the span is set at its first occurrence in inputText; later
                // occurrences are not searched.
                for (int i = 0; i < size; i++) {
                    String illegalText = illegalTexts.get(i);
                    start = inputText.indexOf(illegalText);
                    sp.setSpan(span, start, start + illegalText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The cursor goes to the start position found for the last word in the list.
                mInputEt.setSelection(start);
                mInputEt.setMovementMethod(LinkMovementMethod.getInstance());
                mInputEt.setText(sp);
            }
        }
    }

    /**
     * 敏感词检测
     */
    private void checkSensitivity() {
        // Rejection and failure are posted to the handler as 2000 and 5000 so their tips run on
        // the main thread, while a pass opens the result page directly. Any other result code
        // leaves the screen unchanged.
        new InputChecker(CreateActivity.this).check(inputText, new TextChecker() {
            @Override
            public void checkText(int result, List<String> illegalTexts, String text) {
                if (result == 0) {
                    //通过敏感词检查
                    goToResultPage();
                } else if (result == 1) {
                    //不通过敏感词检查
                    handler.sendEmptyMessage(2000);
                } else if (result == 2) {
                    //检测失败
                    handler.sendEmptyMessage(5000);
                }
            }
        });
    }


    private void goToResultPage() {
        // The payload is a ParamsInfos whose content is the raw input, serialized with Gson under
        // "key_index"; "key" is set to "1012" for ResultShowActivity.
        ParamsInfos infos = new ParamsInfos();
        infos.content = inputText;
        String queryString = new Gson().toJson(infos);
        Intent intent = new Intent(this, ResultShowActivity.class);
        intent.putExtra("key", "1012");
        intent.putExtra("key_index", queryString);
        startActivity(intent);
        dismissLoading();
    }


    @Override
    protected void initView() {
        // Pads the title bar for the status bar and resizes the window for the soft keyboard so
        // the input is not covered.
        ImmersionBar.with(this)
                .titleBar(mRootLl)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        RxBus.get().register(this);
        mTitleTv.setText("一键创作");
        mInputEt.setHint("请输入您的文章需求，例如：请写一篇关于春天的文章，800字左右。\n" +
                "\n");
        if (!AppState.showTip) {
            mTipTv.setVisibility(View.GONE);
        }

        mInputEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onCountChanged(int i) {
                // Shows the reported count against 200, e.g. a count of 35 reads "35/200".
                mSizeTv.setText(i + "/200");
            }

        });
        // While the input can scroll, the parent is asked not to intercept the gesture, so the
        // field scrolls instead of its container; the request is released on ACTION_UP. Returning
        // false lets the field still handle the touch itself.
        mInputEt.setOnTouchListener((v, event) -> {
            if (v.getId() == R.id.m_input_et) {
                if (Utils.canVerticalScroll(mInputEt)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            return false;
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected item is used. A null intent is reported as an error unless the
        // pick was cancelled, and an empty selection does nothing.
        if (requestCode == ConfirmDialog.REQUEST_PICK_IMAGE) {
            if (data != null) {
                selectedMedia = data.getParcelableArrayListExtra("select_result");
                if (selectedMedia != null && selectedMedia.size() > 0) {
                    imagePath = selectedMedia.get(0).path;
                    Intent intent = new Intent();
                    intent.setClass(this, CropActivity.class);
                    intent.putExtra("imagePath", imagePath);
                    startActivity(intent);
                }
            } else if (resultCode != RESULT_CANCELED) {
                showMessage("视频文件出错，请重新选择文件！");
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages stops pending dialogs and toasts from firing after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
        RxBus.get().unregister(this);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("refresh")
    })
    public void onRefresh(com.mg.aidhzj.event.AppState event) {
        // Other tokens on the "refresh" tag are ignored.
        if (event.token.equals("camera_sysc")) {
            loadCroppedText();
        }
    }

    @OnClick({R.id.m_back_iv, R.id.m_delete_ll, R.id.photo_fetch_ll, R.id.m_create_tv, R.id.m_copy_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.photo_fetch_ll:
                ConfirmDialog.show(this);
                break;
            case R.id.m_delete_ll:
                // Item index 1 is the clear button, which empties the text and restores the hint;
                // the cancel button leaves everything untouched.
                Utils.showTip(this, "是否要清空文本？", "取消", "清空", new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int i) {
                        if (i == 1) {
                            mInputEt.setHint("请输入您的文章需求，例如：请写一篇关于春天的文章，800字左右。\n\n");
                            mInputEt.setText("");
                        }
                    }
                });

                break;
            case R.id.m_create_tv:
                //开始创作逻辑
                inputText = mInputEt.getText().toString();
                if (StringUtil.isEmpty(inputText)) {
                    ToastUtils.show(CreateActivity.this, "请输入您的文章需求!");
                } else {
                    // Login is checked before the quota call, so a user who is not logged in never
                    // reaches writeRequestHelp.
                    if (!UserSession.getInstance().isLoggedIn()) {
                        Utils.goLogin(this);
                        return;
                    }
                    // The quota check asks for mode 1. onAllowed proceeds to the sensitive-word
                    // check. onDenied hides the loading indicator, shows today_trial_procedure for
                    // count 3, and shows trial_procedure and opens ChargeActivity for count 5;
                    // other counts show nothing.
                    Utils.writeRequestHelp(1, new ModeListener() {
                        @Override
                        public void onAllowed(int mode) {
                            checkSensitivity();
                        }

                        @Override
                        public void onDenied(int count) {
                            dismissLoading();
                            if (count == 3) {
                                showMessageRes(R.string.today_trial_procedure);
                            } else if (count == 5) {
                                showMessageRes(R.string.trial_procedure);
                                startActivity(new Intent(CreateActivity.this, ChargeActivity.class));
                            }
                        }
                    });
                }
                break;
            case R.id.m_copy_tv:
                // resultText is only filled by a successful handler result, so tapping copy before
                // a result shows the prompt instead.
                if (StringUtil.isEmpty(resultText)) {
                    ToastUtils.show(CreateActivity.this, "请输入您的文章需求!");
                    return;
                }
                ClipboardHelper.getInstance(this).copy(this, resultText);
                break;
        }
    }
}
