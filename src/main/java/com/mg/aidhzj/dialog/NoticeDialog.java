/*
 * Shows one of two notices chosen by noticeType. Type 1 shows a fixed rules text and a plain
 * confirm button. Any other value shows an account-violation warning whose text depends on the
 * violation count and the limit from AccountManager. Both fields are read once in onCreate, so
 * they must be set before the first show.
 */
package com.mg.aidhzj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mg.aidhzj.R;
import com.mg.aidhzj.cloud.AccountManager;
import com.mg.aidhzj.utils.Utils;

public class NoticeDialog extends Dialog {
    int violationCount;
    int noticeType;
    @BindView(R.id.m_speak_iv)
    ImageView mSpeakIv;
    @BindView(R.id.m_notice_iv)
    ImageView mNoticeIv;
    @BindView(R.id.m_tip_tv)
    TextView mTipTv;
    @BindView(R.id.m_sure_tv)
    TextView mSureTv;
    Context context;

    public NoticeDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public void setViolationCount(int violationCount) {
        this.violationCount = violationCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);
        // Binds after setContentView, because ButterKnife looks up the annotated fields in the
        // views that setContentView inflated.
        ButterKnife.bind(this);


        if (noticeType == 1) {
            mSpeakIv.setVisibility(View.GONE);
            mNoticeIv.setImageResource(R.mipmap.icon_notice);
            mTipTv.setText("本平台始终拥护中国共产党的领导，坚持一个中国原则，坚决抵制任何反动言论，立志建设一个美好的网络环境，您如果在使用中出现不合规发言，平台将在提醒后采取强制封号措施，为了您能正常使用本平台对话，请您在使用中理智文明发言。");
            mSureTv.setText("确定");
        } else {
            mSpeakIv.setVisibility(View.VISIBLE);
            mNoticeIv.setImageResource(R.mipmap.icon_speak_tip);
            // Below the limit, the text names the limit; at or above it, the text asks the user to
            // contact support. For example, with a limit of 3, a count of 2 gets the warning and a
            // count of 3 gets the contact text.
            if (violationCount < AccountManager.from(context).getViolationLimit()) {
                mTipTv.setText("您的账号存在违规，请注意违规" + AccountManager.from(context).getViolationLimit() + "次后账号即将封禁。");
            } else {
                mTipTv.setText("您的账号存在违规，请联系客服解封");
            }
            mSureTv.setText("联系客服");
        }
    }


    @OnClick({R.id.m_close_iv, R.id.m_sure_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_close_iv:
                dismiss();
                break;
            case R.id.m_sure_tv:
                // Only type 2 opens customer service. A warning shown for some other non-1 type
                // still dismisses without opening it.
                if (noticeType == 2) {
                    Utils.goService(0, context);
                }

                dismiss();
                break;
        }
    }
}
