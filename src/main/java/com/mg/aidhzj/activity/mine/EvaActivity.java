/*
 * On the shared text page, asks for a rating. The button looks through a list of app-market
 * package names for the first one installed, then hands it, with this app's package name, to
 * AboutActivity.openMarket.
 */
package com.mg.aidhzj.activity.mine;

import android.widget.TextView;

import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.R;

/** "评价": asks for a rating and opens the app's page in the first installed app market. */
public class EvaActivity extends BaseActivity {
    /**
     * The order is the preference order: the first installed entry wins, so reordering changes
     * which market opens.
     */
    static final String[] MARKETS = {"com.tencent.android.qqdownloader", "com.huawei.appmarket", "com.bbk.appstore",
            "com.oppo.market", "com.sec.android.app.samsungapps", "com.xiaomi.market", "com.qihoo.appstore",
            "com.wandoujia.phoenix2", "com.taobao.appcenter", "com.hiapk.marketpho", "cn.goapk.market", "com.baidu.appsearch"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text_page;
    }

    @Override
    protected void initView() {
        initTitleBar();
        setTitleText("评价");
        ((TextView) findViewById(R.id.m_content_tv)).setText("喜欢" + getString(R.string.app_name) + "吗？到应用市场给我们一个好评吧！");
        TextView go = findViewById(R.id.m_sure_tv);
        go.setText("去评价");
        go.setVisibility(android.view.View.VISIBLE);
        go.setOnClickListener(v -> {
            // Stays empty when none of the listed markets is installed, and that empty value is
            // what openMarket receives.
            String market = "";
            for (String m : MARKETS) {
                if (AboutActivity.isAppInstalled(this, m)) {
                    market = m;
                    break;
                }
            }
            AboutActivity.openMarket(this, getPackageName(), market);
        });
    }
}
