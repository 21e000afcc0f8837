/*
 * Shows an account-deletion page in a WebView and, once the user confirms in a dialog, sends an
 * unregister request built from the credentials held in UserSession. The request callbacks post
 * MSG_SUCCESS or MSG_FAILED to messageHandler, so the follow-up UI work runs on the activity's
 * thread. On success, clearLocalData removes the WEIXIN authorization and local files, logs out,
 * posts a refresh event and closes the screen. On failure, the confirm button is made clickable
 * again and an error dialog is shown. The WebView is cleared before loading and is paused, resumed
 * and destroyed along with the activity.
 */
package com.mg.aidhzj.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.adnet.ApiRequester;
import com.mg.aidhzj.event.AppState;
import com.mg.aidhzj.listener.AudioUtils;
import com.mg.aidhzj.listener.OnItemsClickListener;
import com.mg.aidhzj.listener.ResultCallback;
import com.mg.aidhzj.R;
import com.mg.aidhzj.dialog.ConfirmDialog;
import com.mg.aidhzj.user.UserSession;
import com.mg.aidhzj.utils.CommonConfig;
import com.mg.aidhzj.utils.CommonSetting;
import com.mg.aidhzj.utils.FileUtil;
import com.mg.aidhzj.utils.ProgressWheel;
import com.mg.aidhzj.utils.Utils;
import com.mingyang.jni.curl.utils.CryptographicUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UnregisterActivity extends BaseActivity {
    /**
     * Message codes that the request callbacks post and that messageHandler switches on.
     */
    private final static int MSG_SUCCESS = 1;
    private final static int MSG_FAILED = 2;

    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;

    @BindView(R.id.webView1)
    WebView wv;
    private RelativeLayout loadingLayout;
    private ProgressWheel progressWheel;
    private boolean unregistering = false;

    /**
     * Created during field initialization, so it is bound to the looper of the thread that builds
     * the activity; this moves network results onto that thread. Returning false also lets the
     * Handler's own handleMessage run.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SUCCESS:
                    Toast.makeText(UnregisterActivity.this, "注销成功！", Toast.LENGTH_LONG)
                            .show();
                    clearLocalData();
                    break;
                case MSG_FAILED:
                    // Makes confirm clickable again so the user can retry after the error dialog.
                    findViewById(R.id.confirm).setClickable(true);
                    ConfirmDialog.showMessage(UnregisterActivity.this, "认证出错，请退出后重新登录，然后再试一次， 或者您也可以联系客服进行删除！");
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Any exception from startActivity is caught and only printed, so the caller never sees a
     * failed launch.
     */
    public static void launch(Activity activity) {
        try {
            activity.startActivity(new Intent(activity, UnregisterActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the four auth fields from UserSession into a map, serializes it with Gson and sends it
     * as request "1037". Success and failure go through messageHandler, while onPartial calls
     * AudioUtils.handlePartial directly.
     */
    private void requestUnregister() {
        Map<String, String> map = new HashMap<>();
        map.put("authtype", UserSession.getInstance(this).authType);
        map.put("authname", UserSession.getInstance(this).authName);
        map.put("authpassword", UserSession.getInstance(this).authPassword);
        map.put("authunionid", UserSession.getInstance(this).authUnionid);
        ApiRequester.sendStatusRequestOnce(this, "1037", new Gson().toJson(map), new ResultCallback() {
            @Override
            public void onFailed(String reason) {
                Message message = messageHandler.obtainMessage(MSG_FAILED);
                message.obj = reason;
                message.sendToTarget();
            }

            @Override
            public void onSuccess(String result) {
                messageHandler.sendEmptyMessage(MSG_SUCCESS);
            }

            @Override
            public void onPartial(String resultToShow, String resultRaw) {
                AudioUtils.handlePartial(this, resultToShow, resultRaw);
            }
        });
    }


    /**
     * Deletes the WEIXIN authorization, wipes the file trees and then logs out. It posts the
     * refresh event, clears the user id and calls finish last, so the screen closes only after
     * every step has run.
     */
    public void clearLocalData() {
        //注销账号 删除微信第三方授权数据
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
        //注销完删除本地资源数据
        FileUtil.delAllFile(CommonConfig.getRootPath());
        // The cache, database and shared-preference paths come from SetActivity2's constants.
        FileUtil.delAllFile(SetActivity2.CACHE_PATH);
        FileUtil.delAllFile(SetActivity2.DATABASES_PATH);
        FileUtil.delAllFile(SetActivity2.SHARED_PREFS_PATH);

        //清除用户信息相关
        UserSession.getInstance(this).logout(this);
        //发送刷新事件
        RxBus.get().post("refresh", new AppState("userinfo"));
        // An empty user id is handed to CryptographicUtils after logout.
        new CryptographicUtils().setUserId("", this);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unregister;
    }

    @Override
    protected void initView() {
        loadingLayout = findViewById(R.id.loading_layout);
        mTitleTv.setText("注销账号");
        Utils.setStatusBar(this, mRootLl);
        wv = findViewById(R.id.webView1);
        // Clears the cache, form data, history and all WebStorage, so the page loads without data
        // left from an earlier session.
        wv.clearCache(true);
        wv.clearFormData();
        wv.clearHistory();
        WebStorage.getInstance().deleteAllData();
        wv.getSettings().setJavaScriptEnabled(true);
        progressWheel = findViewById(R.id.progress_wheel);
        progressWheel.setBarWidth(Utils.dip2px(this, 1.5f));
        wv.getSettings().setPluginState(WebSettings.PluginState.ON);
        //加载进度的监听
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The overlay is hidden only at exactly 100; any lower value shows it. The
                // visibility check avoids setting it again on every progress step.
                if (100 == progress) {
                    loadingLayout.setVisibility(View.GONE);
                } else {
                    if (loadingLayout.getVisibility() != View.VISIBLE) {
                        loadingLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        //页面加载的监听
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only https links load inside this view. Returning true for every URL means a
                // link with any other scheme is not opened at all.
                if (url.startsWith("https://")) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });

        wv.loadUrl("https://www.app-host.example/app/default/unregister/account_unregister.html");
    }


    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the superclass teardown.
        wv.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView with the activity so the page stops processing while hidden; onResume
        // restarts it.
        wv.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        wv.onResume();
    }

    @OnClick({R.id.m_back_iv, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // Disabled while the dialog is up so repeated taps do not stack dialogs; it is
                // re-enabled whichever choice is made.
                findViewById(R.id.confirm).setClickable(false);
                Utils.showTip(this, "是否要注销您的账号", "取消", "注销",
                        new OnItemsClickListener() {
                            @Override
                            public void onItemsClick(int tag) {
                                // Only tag 1 starts the request; any other tag just re-enables the
                                // button.
                                if (tag == 1) {
                                    requestUnregister();
                                }
                                findViewById(R.id.confirm).setClickable(true);
                            }
                        });

                break;
            case R.id.m_back_iv:
                // Back walks the WebView's history first and closes the activity only when there
                // is no page to return to.
                if (wv.canGoBack()) {
                    wv.goBack();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
