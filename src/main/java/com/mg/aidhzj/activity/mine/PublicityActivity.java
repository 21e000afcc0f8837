/*
 * Shows the app name, company and filing number from string resources on the shared text page. It
 * also makes the button visible, which opens the public filing lookup site inside HelpActivity
 * titled "ICP备案".
 */
package com.mg.aidhzj.activity.mine;

import android.widget.TextView;

import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.R;

/** "备案公示" (shown for the oppo channel): the app's filing, with the filing site to check it. */
public class PublicityActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text_page;
    }

    @Override
    protected void initView() {
        initTitleBar();
        setTitleText("备案公示");
        ((TextView) findViewById(R.id.m_content_tv)).setText("应用名称：" + getString(R.string.app_name) + "\n"
                + getString(R.string.about_company) + "\n" + getString(R.string.about_icp));
        TextView go = findViewById(R.id.m_sure_tv);
        go.setText("到备案网站查询");
        go.setVisibility(android.view.View.VISIBLE);
        go.setOnClickListener(v -> HelpActivity.openUrl(this, "ICP备案", "https://beian.miit.gov.cn/#"));
    }
}
