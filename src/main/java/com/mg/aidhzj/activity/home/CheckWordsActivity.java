/*
 * Lets the user type text, counts it against 200, and on the check button sends it to
 * InputChecker. The answer comes back through a callback that is moved to the UI thread. There
 * showResult either reports no hits, colours each hit word in the text, or reports a failure.
 * Clearing the text asks for confirmation first.
 */
package com.mg.aidhzj.activity.home;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.R;
import com.mg.aidhzj.adnet.InputChecker;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.aidhzj.utils.Utils;
import com.mg.baseutils.util.ToastUtils;

import java.util.List;

/**
 * 敏感词检测: checks the typed text and marks the flagged words in it (#FF3661), like the one-tap
 * writing screen whose ids it shares.
 */
public class CheckWordsActivity extends BaseActivity {
    LinearLayout mRootLl;
    TextView mTitleTv;
    TextView mSizeTv;
    EditText mInputEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_words;
    }

    @Override
    protected void initView() {
        Utils.setStatusBar(this, mRootLl);
        mTitleTv.setText("敏感词检测");
        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length out of 200, such as "37/200"; it also updates when the
                // marked-up result text is set back.
                mSizeTv.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.m_delete_ll) {
            Utils.showTip(this, "是否要清空文本？", "取消", "清空", position -> {
                // Position 1 is the second button, "清空"; any other position leaves the text as it
                // is.
                if (position == 1) mInputEt.setText("");
            });
        } else if (id == R.id.m_check_tv) {
            String text = mInputEt.getText().toString();
            if (StringUtil.isEmpty(text)) {
                ToastUtils.show(this, "请输入您要检测的内容!");
                return;
            }
            // The callback's thread is not fixed, so the result is posted to the UI thread before
            // any view is touched.
            new InputChecker(this).check(text, (result, words, joined) -> runOnUi(() -> showResult(text, result, words, joined)));
        }
    }

    private void showResult(String text, int result, List<String> words, String joined) {
        // The answer can arrive after the screen has closed; it is dropped then.
        if (isFinishing() || mInputEt == null) return;
        // 0 means no sensitive words, 1 means words were found, and any other value is a failed
        // check.
        if (result == 0) {
            Utils.showTip(this, "未检测到敏感词", null, "知道了", null);
        } else if (result == 1) {
            SpannableString sp = new SpannableString(text);
            for (String word : words) {
                // Marks every occurrence of the word without overlaps. For the text "abab" and the
                // word "ab", the search finds 0, resumes at 2 and finds 2, then resumes at 4 and
                // stops.
                for (int i = text.indexOf(word); i >= 0; i = text.indexOf(word, i + word.length())) {
                    sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3661")), i, i + word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            mInputEt.setText(sp);
            // Puts the cursor at the end of the replaced text.
            mInputEt.setSelection(sp.length());
            Utils.showTip(this, "检测到敏感词：" + joined, null, "知道了", null);
        } else {
            ToastUtils.show(this, "检测失败,请重试或者联系客服");
        }
    }
}
