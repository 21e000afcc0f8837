/*
 * Shows a consent screen that greets the user by app name and shows a notice text and a
 * permissions text. In both texts, the 《隐私政策》 and 《用户协议》 fragments, and the trailing 隐私政策, are
 * colored, tappable links that open HelpActivity with a title and a URL. The two ClickableSpan
 * fields are used in both spannable texts, so the privacy link in either text opens the same page.
 * Leaving by confirm, cancel or back always posts an AppState on the RxBus tag "refresh" and then
 * finishes: agree_xieyi for confirm, refuse_xieyi for cancel and back.
 */
package com.mg.aidhzj.activity;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.R;
import com.mg.aidhzj.activity.mine.HelpActivity;
import com.mg.aidhzj.event.AppState;
import com.mg.aidhzj.utils.Utils;

public class StatementActivity extends BaseActivity implements View.OnClickListener {

    TextView nameTv;
    TextView xieyiTv, cancelTv, sureTv, contentTv;

    /**
     * One instance is attached to two different spannables below, the notice sentence and the
     * permissions text, with a separate range in each.
     */
    ClickableSpan privacySpan = new ClickableSpan() { //协议的点击事件
        @Override
        public void onClick(View widget) {
            //点击后打开隐私政策页面
            HelpActivity.start(StatementActivity.this, getString(R.string.app_name)+"隐私政策", Utils.getPrivacyUrl());
        }
    };

    ClickableSpan userAgreementSpan = new ClickableSpan() { //协议的点击事件
        @Override
        public void onClick(View widget) {
            //点击后打开用户服务条款页面
            HelpActivity.start(StatementActivity.this, "用户服务条款", Utils.getUserStatementUrl());
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statement;
    }

    @Override
    protected void initView() {
        nameTv = findViewById(R.id.m_name_tv);
        xieyiTv = findViewById(R.id.m_xieyi_tv);
        cancelTv = findViewById(R.id.m_cancle_tv);
        sureTv = findViewById(R.id.m_sure_tv);
        contentTv = findViewById(R.id.m_content_tv);

        nameTv.setText("感谢您使用" + getString(R.string.app_name));
        String xieyi = "您可通过阅读完整的《隐私政策》及《用户协议》了解详情。";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(xieyi);
        ForegroundColorSpan fc = new ForegroundColorSpan(Color.parseColor("#FF3661"));//协议的颜色
        //下标需要和文字中《隐私政策》所在位置一致，第一个代表起始位置，第二个代表终止位置
        spannableStringBuilder.setSpan(privacySpan, 9, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(fc, 9, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan fc2 = new ForegroundColorSpan(Color.parseColor("#FF3661"));//协议的颜色
        //下标需要和文字中《用户协议》所在位置一致，第一个代表起始位置，第二个代表终止位置
        spannableStringBuilder.setSpan(userAgreementSpan, 16, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(fc2, 16, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        xieyiTv.setMovementMethod(LinkMovementMethod.getInstance());//很重要，没有这个属性点击链接不会有反应
        xieyiTv.setText(spannableStringBuilder);

        String content =
                "     1.存储-用于缓存发音人、作品、示例等数据，获取本地音频相关信息用于添加作品背景音乐。" +
                        "\n    2.设备信息-用于获取IP地址、Wi-Fi、MAC地址、国际移动设备识别码(IMEI)、国际移动用户识别码(IMSI)、唯一设备识别码（Android ID/IDFA/OPENUDID/GUID/ICCID）、设备序列号（MEID）、产品序列号（SN码）、SIM卡信息等设备识别符以判断用户身份、用于帮助app统计线上崩溃和机型信息。" +
                        "\n    3.相机-用于作品导出到电脑/U盘，及拍照朗读等功能。" +
                        "\n    4.获取手机软件安装列表-使用第三方登录或进行作品分享，支付时，需识别是否安装相应软件，以调起该软件进行登录授权、分享、支付。" +
                        "\n    5.其它权限请查看隐私政策详情。";

        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(content);
        ForegroundColorSpan fc3 = new ForegroundColorSpan(Color.parseColor("#FF3661"));//协议的颜色
        //末尾的“隐私政策”四个字
        spannableStringBuilder2.setSpan(privacySpan, content.length() - 7, content.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder2.setSpan(fc3, content.length() - 7, content.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentTv.setMovementMethod(LinkMovementMethod.getInstance());//很重要，没有这个属性点击链接不会有反应
        contentTv.setText(spannableStringBuilder2);

        sureTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back is handled the same as the cancel button: it posts refuse_xieyi before finishing.
        RxBus.get().post("refresh", new AppState("refuse_xieyi"));
        finish();
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this activity as their listener, so the view id picks the branch;
        // clicks on any other view do nothing.
        int id = v.getId();
        if (id == R.id.m_cancle_tv) {
            RxBus.get().post("refresh", new AppState("refuse_xieyi"));
            finish();
        } else if (id == R.id.m_sure_tv) {
            RxBus.get().post("refresh", new AppState("agree_xieyi"));
            finish();
        }
    }
}
