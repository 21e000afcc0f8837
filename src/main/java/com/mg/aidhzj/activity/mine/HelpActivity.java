/*
 * Shows the "url" extra in a WebView under the "title" extra. start builds the intent, and open
 * and openUrl both call it.
 */
package com.mg.aidhzj.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.R;

/**
 * A titled web page for a URL (agreements, help).
 */
public class HelpActivity extends BaseActivity {
    WebView webView;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs a new task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void open(Activity activity, String title, String url) {
        start(activity, title, url);
    }

    public static void openUrl(Activity activity, String title, String url) {
        start(activity, title, url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initView() {
        initTitleBar();
        setTitleText(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.webView1);
        // Pages are loaded with JavaScript enabled.
        webView.getSettings().setJavaScriptEnabled(true);
        // With a client set, links open inside this WebView instead of being handed off to another
        // app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and closes the screen only from its first
        // page.
        if (webView.canGoBack()) webView.goBack();
        else finish();
    }
}
