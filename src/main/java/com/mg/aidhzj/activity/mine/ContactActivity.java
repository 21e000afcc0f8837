/*
 * Reuses the shared text page. Tapping its text opens the report form in FeedBackActivity, and the
 * page's button is made visible as the online-service entry, handled by Utils.goService.
 */
package com.mg.aidhzj.activity.mine;

import android.content.Intent;
import android.widget.TextView;

import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.R;
import com.mg.aidhzj.utils.Utils;

/** "联系我们": the online customer service, and the report form. */
public class ContactActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text_page;
    }

    @Override
    protected void initView() {
        initTitleBar();
        setTitleText("联系我们");
        TextView content = findViewById(R.id.m_content_tv);
        content.setText("使用中遇到问题，请联系在线客服。\n举报违法违规内容，请点此提交举报。");
        // The whole text view is the click target, so tapping either line opens the report form.
        content.setOnClickListener(v -> startActivity(new Intent(this, FeedBackActivity.class)));
        TextView go = findViewById(R.id.m_sure_tv);
        go.setText("联系在线客服");
        go.setVisibility(android.view.View.VISIBLE);
        go.setOnClickListener(v -> Utils.goService(0, this));
    }
}
