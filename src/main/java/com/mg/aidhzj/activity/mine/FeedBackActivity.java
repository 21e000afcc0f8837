/*
 * Collects the report text, an optional contact and the chosen type, then sends them through
 * FeedbackClient.submitFeedback under the "举报" kind. A loading dialog is shown until either
 * callback closes it. Success thanks the user and closes the screen; on failure the screen stays
 * open so the user can retry.
 */
package com.mg.aidhzj.activity.mine;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.R;
import com.mg.aidhzj.adnet.FeedbackClient;
import com.mg.aidhzj.listener.ResultCallback;

/** "举报": reports illegal content to the server (FeedbackClient.submitFeedback, code 1112). */
public class FeedBackActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        initTitleBar();
        setTitleText("举报");
        findViewById(R.id.m_submit_tv).setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = ((EditText) findViewById(R.id.m_content_et)).getText().toString().trim();
        String contact = ((EditText) findViewById(R.id.m_contact_et)).getText().toString().trim();
        if (content.isEmpty()) {
            showToast("请输入举报内容!");
            return;
        }
        RadioGroup group = findViewById(R.id.m_type_rg);
        // The type sent is the label text of the checked radio button.
        String type = ((RadioButton) findViewById(group.getCheckedRadioButtonId())).getText().toString();
        showLoading("提交中...");
        new FeedbackClient(this).submitFeedback("举报", type, content, contact, "", new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                dismissLoading();
                showToast("提交成功，感谢您的反馈");
                // Posted to the UI thread because the callback's thread is not fixed.
                runOnUi(FeedBackActivity.this::finish);
            }

            @Override
            public void onFailed(String error) {
                dismissLoading();
                // The server's error follows a colon when present, so "timeout" gives
                // "提交失败：timeout"; a null or empty error shows only the prefix.
                showToast("提交失败" + (error == null || error.isEmpty() ? "" : "：" + error));
            }
        });
    }
}
