/*
 * Shows a web page in a WebView. The URL comes from the "url" extra or, when that is empty, from
 * the account's service URL, and cached pages, form data, history and web storage are wiped before
 * loading. The page can call two methods exposed as GroupHandler: one opens a group-join deep link
 * built from a key, the other shares an image through the Umeng share library. Links starting with
 * http stay in the same WebView, and other schemes are dropped. Back, from the system or the title
 * bar, steps back through web history before closing the screen.
 */
package com.mg.aidhzj.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.R;
import com.mg.aidhzj.cloud.AccountManager;
import com.mg.aidhzj.utils.CommonConfig;
import com.mg.aidhzj.utils.PermissionUtils;
import com.mg.aidhzj.utils.ProgressWheel;
import com.mg.aidhzj.utils.SPUtils;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.aidhzj.utils.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

public class AddGroupActivity extends BaseActivity {

    String url;

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;

    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.progress_wheel)
    ProgressWheel mProgressWheel;
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.webView1)
    WebView webView;
    /**
     * Starts this screen with the page URL in the "url" extra; a failed launch is only printed.
     */
    public static void start(Activity context, String  url) {
        try {
            Intent intent = new Intent(context, AddGroupActivity.class);
            intent.putExtra("url",url);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }


    /**
     * An empty imgUrl shares the local file invite.jpg from the app's image directory; otherwise
     * the URL goes to UMImage as a remote image. The share runs asynchronously and reports to
     * shareListener.
     */
    public void shareImage(String imgUrl, SHARE_MEDIA platform, String passback) {
        UMImage image;

        if (StringUtil.isEmpty(imgUrl)) {
            String path = CommonConfig.getImagePath() + "invite.jpg";
            image = new UMImage(this, new File(path));
        } else {//链接形式加入
            image = new UMImage(this, imgUrl);
        }
        new ShareAction(this)
                .setPlatform(platform)
                .withMedia(image)
                .setCallback(shareListener)
                .share();

    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }

    };

    @Override
    protected void initView() {
        url = getIntent().getStringExtra("url");
        mTitleTv= findViewById(R.id.m_title_tv);
        // A missing or empty extra falls back to the account's service URL.
        if(StringUtil.isEmpty(url)){
            url =  AccountManager.getInstance(this).getServiceUrl();
        }

        mTitleTv.setText("智能客服");
        Utils.setStatusBar(AddGroupActivity.this, mRootLl);
        // Clears the cache, form data, history and every origin's web storage so each visit starts
        // with no data from earlier sessions. LOAD_NO_CACHE below also sends every load to the
        // network.
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        WebStorage.getInstance().deleteAllData();
        // JavaScript must be on for the page to reach GroupHandler.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        // 设置支持放大，缩小
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setUseWideViewPort(true);//将图片调整到适合WebView的大小
        webView.getSettings().setAllowFileAccess(true);// 设置可以访问文件
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);// 支持插件
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mProgressWheel.setBarWidth(Utils.dip2px(this, 1.5f));
        loadingLayout.setVisibility(View.GONE);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 只在本 WebView 中打开 http(s) 链接，其它协议忽略
                if (url.startsWith("http")) {

                    view.loadUrl(url);
                }
                // Returning true for every URL stops the WebView from navigating by itself. Links
                // starting with http are loaded here by hand, and any other scheme is dropped with
                // no effect.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        // Registers the bridge under the name GroupHandler, so page script calls
        // GroupHandler.jointQQ(...) and GroupHandler.jointWX(...). The bridge only reaches pages
        // loaded after it is added, which is why this comes before loadUrl.
        webView.addJavascriptInterface(new GroupJsHandler(), "GroupHandler");
        webView.loadUrl(url);
    }


    @Override
    protected void onDestroy() {
        // Destroys the WebView before the activity runs its own teardown.
        webView.destroy();
        super.onDestroy();
    }






    @Override
    public void onBackPressed() {
        // Web history is used first; the screen closes only when there is no page to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    @OnClick(R.id.m_back_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 保持 webview 与页面的生命周期同步
     */
    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled. If storage permission is still not granted, the refusal
        // is saved under "refuse_sdcard" and is never cleared here.
        if (requestCode == 1) {
            boolean grant = PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE");

            if (!grant) {
                SPUtils.put("refuse_sdcard", true);
            }
        }
    }



    public class GroupJsHandler {
        @JavascriptInterface
        public void jointQQ(String form,String message,String groupKey) {
            if (groupKey!=null)
                joinQqGroup(form,groupKey);

        }
        @JavascriptInterface
        public void jointWX(String form,String imgUrl) {
            if (imgUrl!=null)
                shareToWeChat(form,imgUrl);
        }


    }

    /**
     * Appends the key to a fixed deep-link prefix. Returns true if an app accepted the intent, and
     * false with a toast when the launch throws, for example when no installed app handles the
     * scheme.
     */
    public boolean joinQqGroup( String form,String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));

        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            Toast.makeText(this, " 未安装手Q或安装的版本不支持", Toast.LENGTH_LONG).show();
            return false;
        }
    }
    /**
     * Tags the share with form plus the current time. It returns true as soon as the share starts,
     * not when the share succeeds.
     */
    public boolean shareToWeChat( String form,String imgUrl) {
        shareImage(imgUrl, SHARE_MEDIA.WEIXIN, form + StringUtil.getCurrentTime());
        return true;
    }
}
