/*
 * Base for AI creation screens. requestAi checks a usage counter keyed by the screen title against
 * the free quota, gets the request parameters from the subclass through buildParams, sends them as
 * JSON and handles the ChatInfo reply. setTitleText stores the title used as that counter key, so
 * it has to run before requestAi. Success and failure both end in onRequestDone, which clears the
 * requesting flag and hides the loading dialog unless the activity is finishing. Partial output is
 * passed on to AudioUtils.handlePartial.
 */
package com.mg.aidhzj.activity.creater;

import android.content.Intent;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.listener.ActivityCallback;
import com.mg.aidhzj.listener.AudioUtils;
import com.mg.aidhzj.listener.OnItemsClickListener;
import com.mg.aidhzj.listener.ResultCallback;
import com.mg.aidhzj.R;
import com.mg.aidhzj.activity.mine.ChargeActivity;
import com.mg.aidhzj.adnet.ApiRequester;
import com.mg.aidhzj.cloud.AccountManager;
import com.mg.aidhzj.cloud.VipManager;
import com.mg.aidhzj.network.bean.ChatInfo;
import com.mg.aidhzj.network.bean.ParamsInfos;
import com.mg.aidhzj.utils.CommonSetting;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.aidhzj.utils.Utils;
import com.mg.aidhzj.utils.Logger;

public abstract class BaseCreateActivity extends BaseActivity implements ActivityCallback {

    protected boolean requesting = false;

    @Override
    public void close() {
        finish();
    }

    @Override
    protected void setTitleText(String text) {
        // The title is stored before the view is touched because requestAi reads titleText as the
        // counter key, even when the layout has no title view.
        titleText = text;
        TextView titleTv = findViewById(R.id.m_title_tv);
        if (titleTv != null) {
            titleTv.setText(text);
        }
    }

    protected void onRequestDone(String msg) {
        Logger.logState(isFinishing());
        // Once the activity is finishing, the method returns early and leaves the flag and the
        // dialog as they are.
        if (isFinishing()) {
            return;
        }
        requesting = false;
        dismissLoading();
    }

    protected void requestAi() {
        int starNums = CommonSetting.instance().getAINums(titleText);
        int maxFreeStarNums = AccountManager.getInstance(this).getFreeAiNums();
        // VIP users skip the quota. Other users are stopped once their count for this title
        // reaches the free limit: with a limit of 3, the fourth request sees a count of 3 and gets
        // the prompt instead.
        if (!VipManager.getInstance(this).isVip() && starNums >= maxFreeStarNums) {
            Utils.showTip(this, "使用此功能需要开通VIP会员!", "取消", "开通", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    // Position 1 is the second button, 开通, which opens ChargeActivity; any other
                    // position does nothing here.
                    if (position == 1) {
                        startActivity(new Intent(BaseCreateActivity.this, ChargeActivity.class));
                    }
                }
            });
            return;
        }
        ParamsInfos paramsInfos = buildParams();
        // A null result stops requestAi before anything is sent and before the counter changes.
        if (paramsInfos == null) {
            return;
        }
        int model = 0;

        ApiRequester.sendChatMessage(this, "1009", new Gson().toJson(paramsInfos), model, new ResultCallback() {
            @Override
            public void onFailed(String exception) {
                onRequestDone(exception);
            }

            @Override
            public void onSuccess(String response) {
                String result;
                ChatInfo info = new ChatInfo();
                info = new Gson().fromJson(response, ChatInfo.class);
                // On code 200 the result chunks are joined in list order with no separator. The
                // usage counter goes up for any 200 reply, including one whose joined text is
                // empty.
                if (info.code == 200) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < info.data.results.size(); i++) {
                        stringBuilder.append(info.data.results.get(i));
                    }
                    result = stringBuilder.toString();
                    if (StringUtil.isEmpty(result)) {
                        Utils.showTip(BaseCreateActivity.this, "创作内容违规，请重试!", "取消", "知道了", null);
                    }
                    int nums = CommonSetting.instance().getAINums(titleText);
                    nums++;
                    CommonSetting.instance().setAINums(titleText, nums);
                } else if (info.code == 400) {
                    // An empty server message is replaced with a default text, so the tip still
                    // gives a reason.
                    if (StringUtil.isEmpty(info.message)) {
                        info.message = "服务器错误，请修改后重试!";
                        result = "服务器错误，请修改后重试!";
                    }
                    // Any message that contains timeout is shown as a fixed timeout notice instead
                    // of the raw server text.
                    if (info.message.contains("timeout")) {
                        result = "服务器连接超时，请重试!";
                        Utils.showTip(BaseCreateActivity.this, "服务器连接超时，请重试!", "取消", "知道了", null);
                    } else {
                        result = info.message;
                        Utils.showTip(BaseCreateActivity.this, result, "取消", "知道了", null);
                    }
                } else {
                    // Codes other than 200 and 400 are shown as a short toast rather than a tip
                    // dialog.
                    result = info.message;
                    showToast(result);
                }
                onRequestDone(result);
            }

            @Override
            public void onPartial(String text, String imgPath) {
                // Here this refers to the anonymous ResultCallback, not the activity.
                AudioUtils.handlePartial(this, text, imgPath);
            }
        });
    }

    /**
     * Returns the request body built from the subclass's inputs; returning null cancels requestAi
     * before anything is sent.
     */
    protected abstract ParamsInfos buildParams();

    public void limitNumberInput(EditText editText, int maxValue) {
        // The candidate value is the text as it would read after the edit: the typed chars replace
        // dest's selected range. For example, "9" plus "5" gives 95; with maxValue 50 the field is
        // set to "50" and the keystroke dropped. Text that fails to parse passes through unchanged.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            try {
                int input = Integer.parseInt(dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length()));
                if (input > maxValue) {
                    // 阻止输入
                    Logger.logLimit();
                    editText.setText(maxValue + "");
                    return "";
                }
            } catch (NumberFormatException ignored) {
            }
            // 允许其他输入
            return null;
        };

        // setFilters replaces the field's existing filter array, so any earlier filter on this
        // EditText, such as a length limit, no longer applies.
        editText.setFilters(new InputFilter[]{filter});
    }

}
