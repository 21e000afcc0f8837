/*
 * Hosts a web page in an X5WebView and connects it to the app through a JavaScript object named
 * aixzObj. The page calls bridge methods, which post message codes to the handler. The handler
 * performs each request on the thread that built the activity and answers the page by loading
 * javascript: URLs that call page functions. Text and result strings pass through InputChecker
 * first: only a zero result lets the page go on, and other results lead to a sensitive-word tip or
 * a failure toast. Pending messages are cleared in onDestroy and are ignored once the activity is
 * finishing.
 */
package com.mg.aidhzj.activity.creater;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.listener.ActivityCallback;
import com.mg.aidhzj.listener.TextChecker;
import com.mg.aidhzj.R;
import com.mg.aidhzj.adnet.InputChecker;
import com.mg.aidhzj.cloud.VipManager;
import com.mg.aidhzj.user.UserSession;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.aidhzj.utils.Utils;
import com.mg.aidhzj.widget.X5WebView;
import com.mg.baseutils.util.ToastUtils;

import com.mg.aidhzj.utils.Logger;

import java.util.List;

public class CreaterActivity extends BaseActivity implements ActivityCallback {


    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.webView)
    X5WebView mX5Webview;
    String pageTitle;
    String webUrl;
    /**
     * Codes the handler switches on; they only need to differ from each other, since each one
     * selects exactly one case.
     */
    final int MSG_SENSITIVE_TIP = 1000;
    final int MSG_USER_INFO = 2000;
    final int MSG_CHECK_VIP = 3000;
    final int MSG_CHECK_WORDS = 4000;
    final int MSG_CREATE_RESULT = 4500;
    final int MSG_AIXZ_CONTENT = 5000;
    final int MSG_SHOW_RESULT = 5500;
    final int MSG_CHECK_FAILED = 6000;

    /**
     * Height reported when the keyboard last opened, kept so the same scroll can be undone when it
     * closes.
     */
    private int keyboardHeight = 0;

    /**
     * Scrolls the page up by the reported height when the keyboard opens, and back by the stored
     * height when it closes. For example, opening at 800 scrolls by 800 and closing scrolls by
     * -800, even if the hide event reports 0.
     */
    private void onKeyboardChanged(boolean isPopup, int keyboardHeight) {
        Logger.log("isPopup = " + isPopup + ";keyboardHeight = " + keyboardHeight + ";mKeyboardHeight = " + this.keyboardHeight);
        if (isPopup) {
            mX5Webview.scrollBy(0, this.keyboardHeight = keyboardHeight);
        } else {
            mX5Webview.scrollBy(0, -this.keyboardHeight);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        // Adjust-resize keyboard mode, with every show or hide event passed to onKeyboardChanged.
        ImmersionBar.with(this).statusBarDarkFont(false).navigationBarDarkIcon(false).keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).setOnKeyboardListener((isPopup, keyboardHeight) -> onKeyboardChanged(isPopup, keyboardHeight)).init();
        Intent intent = getIntent();
        // Title and URL come from the launching intent extras "title" and "url". The URL is loaded
        // last, after the clients and the bridge are in place, so the page can reach aixzObj from
        // its first script.
        pageTitle = intent.getStringExtra("title");
        webUrl = intent.getStringExtra("url");
        mTitleTv.setText(pageTitle);
        mRootLl.setBackgroundResource(R.color.transparent);
        Utils.setStatusBar(this, mRootLl);

        WebSettings mWebSetting = mX5Webview.getSettings();
        mWebSetting.setJavaScriptEnabled(true);
        mX5Webview.setWebViewClient(mX5Webview.webViewClient);
        mX5Webview.setWebChromeClient(mX5Webview.webChromeClient);
        mX5Webview.addJavascriptInterface(new JsBridge(), "aixzObj");
        mX5Webview.loadUrl(webUrl);
        Logger.log(webUrl);
    }

    /**
     * Methods the page calls as aixzObj members. Bridge calls may arrive off the UI thread, so any
     * work on the web view is handed to the handler as a message.
     */
    public class JsBridge {

        @JavascriptInterface
        public void getUserInfo() {
            UserSession userSession = UserSession.getInstance(CreaterActivity.this);
            if (userSession.isLoggedIn()) {
                handler.sendEmptyMessage(MSG_USER_INFO);
            } else {
                Utils.goLogin(CreaterActivity.this);
            }
        }

        @JavascriptInterface
        public void checkIsVip() {
            handler.sendEmptyMessage(MSG_CHECK_VIP);
        }

        @JavascriptInterface
        public void checkWords(String inputStr, int id) {
            Message message = new Message();
            message.what = MSG_CHECK_WORDS;
            message.obj = inputStr;
            message.arg1 = id;
            handler.sendMessage(message);
        }

        /**
         * 创作结果
         */
        @JavascriptInterface
        public void getCreateResult(String imageUrl) {
            // The result URL is run through the same checker as input text before the page is told
            // to show the result.
            Message message = new Message();
            message.what = MSG_CREATE_RESULT;
            message.obj = imageUrl;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onBackPressed() {
        if (mX5Webview.canGoBack()) {
            mX5Webview.goBack();
        } else {
            hideKeyboard(mX5Webview);
            super.onBackPressed();
        }
    }

    /**
     * Built without an explicit Looper, so it binds to the thread that creates the activity. That
     * thread runs every case below and every web view call.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            // Messages arriving while the activity is finishing are dropped, so no page call runs
            // on a closing screen.
            if (isFinishing()) {
                return false;
            }
            switch (message.what) {
                case MSG_CREATE_RESULT:

                    String imageUrl = (String) message.obj;
                    // Here any nonzero result shows the sensitive-word tip with the string the
                    // checker hands back, and zero posts MSG_SHOW_RESULT.
                    new InputChecker(CreaterActivity.this).check(imageUrl, new TextChecker() {
                        @Override
                        public void checkText(int result, List<String> sensitiveWords, String inputStr) {
                            if (result == 0) {
                                Message message = new Message();
                                message.what = MSG_SHOW_RESULT;
                                handler.sendMessage(message);
                            } else {
                                Message message = new Message();
                                message.what = MSG_SENSITIVE_TIP;
                                message.obj = inputStr;
                                handler.sendMessage(message);
                            }
                        }
                    });
                    break;
                case MSG_CHECK_WORDS:
                    String inputStr = (String) message.obj;
                    int id = message.arg1;
                    // Three-way result: 0 passes and echoes the id back, 1 shows the
                    // sensitive-word tip, and any other value posts MSG_CHECK_FAILED.
                    new InputChecker(CreaterActivity.this).check(inputStr, new TextChecker() {
                        @Override
                        public void checkText(int result, List<String> sensitiveWords, String inputStr) {
                            if (result == 0) {
                                Message message = new Message();
                                message.what = MSG_AIXZ_CONTENT;
                                message.arg1 = id;
                                handler.sendMessage(message);
                            } else if (result == 1) {
                                Message message = new Message();
                                message.what = MSG_SENSITIVE_TIP;
                                message.obj = inputStr;
                                handler.sendMessage(message);
                            } else {
                                handler.sendEmptyMessage(MSG_CHECK_FAILED);
                            }
                        }
                    });
                    break;
                case MSG_AIXZ_CONTENT:
                    int id1 = message.arg1;
                    // The id is an int, so it goes into the script without quotes; id 7 becomes
                    // getAixzContent(7).
                    mX5Webview.loadUrl("javascript:getAixzContent("+id1+")");
                    break;
                case MSG_SHOW_RESULT:
                    mX5Webview.loadUrl("javascript:showCreateResult()()");
                    break;
                case MSG_SENSITIVE_TIP:
                    String word = (String) message.obj;
                    Utils.showTip(CreaterActivity.this, "检测到敏感词" + word + "，请重新输入!", "取消", "知道了", null);
                    break;
                case MSG_CHECK_FAILED:
                    ToastUtils.show(CreaterActivity.this, "检测失败,请重试或者联系客服");
                    break;
                case MSG_CHECK_VIP:
                    VipManager vipManager = VipManager.getInstance(CreaterActivity.this);
                    boolean isVip = vipManager.isVip();
                    // Java prints the boolean as true or false, which the page receives as a
                    // JavaScript boolean literal.
                    mX5Webview.loadUrl("javascript:h5Vip(" + isVip + ")");
                    break;
                case MSG_USER_INFO:
                    String userId = UserSession.getInstance(CreaterActivity.this).userId;
                    // An empty id or the value "1" is replaced by the device id before the info
                    // string is built.
                    if (StringUtil.isEmpty(userId) || userId.equals("1")) {
                        userId = Utils.getDeviceId(CreaterActivity.this);
                    }
                    String baseInfo = Utils.getBaseInfos(CreaterActivity.this, userId);
                    // Single quotes make the info arrive at setUserInfo as a string argument.
                    mX5Webview.loadUrl("javascript:setUserInfo('" + baseInfo + "')");
                    break;
                default:
                    break;
            }
            // Returning false also lets Handler.handleMessage run, and that method does nothing by
            // default.
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_creater;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so none of them reaches the web view after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick(R.id.m_back_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                // The back icon reuses onBackPressed, so it also steps back through the page
                // history first.
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
