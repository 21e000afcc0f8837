/*
 * Shows the installed version name from Utils.getVersionName above the update_log string resource,
 * on the shared text page titled "更新日志".
 */
package com.mg.aidhzj.activity.mine;

import android.widget.TextView;

import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.R;
import com.mg.aidhzj.utils.Utils;

/** "更新日志": what changed in this version. */
public class LogActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text_page;
    }

    @Override
    protected void initView() {
        initTitleBar();
        setTitleText("更新日志");
        ((TextView) findViewById(R.id.m_content_tv)).setText("版本 " + Utils.getVersionName() + "\n" + getString(R.string.update_log));
    }
}
