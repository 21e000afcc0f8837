/*
 * Builds the fixed five-row collection list. Each row's purpose and scene texts are constant,
 * while the collection text for the phone and third-party rows comes from the current UserSession.
 * The rows and TITLES are both handed to PersonalAdapter on the shared list layout.
 */
package com.mg.aidhzj.activity.personal;

import android.widget.ListView;
import android.widget.TextView;

import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.R;
import com.mg.aidhzj.adapter.PersonalAdapter;
import com.mg.aidhzj.network.bean.PersonalInfo;
import com.mg.aidhzj.user.UserSession;
import com.mg.aidhzj.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/** "个人信息收集清单": what the app collects, why, where, and a way to see it. */
public class PersonalActivity extends BaseActivity {
    /**
     * Kept in the same order as the rows added in initView.
     */
    static final String[] TITLES = {"手机号", "第三方账号信息", "对话内容", "消费记录", "设备标识"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_page;
    }

    @Override
    protected void initView() {
        initTitleBar();
        setTitleText("个人信息收集清单");
        UserSession user = UserSession.getInstance(this);
        List<PersonalInfo> infos = new ArrayList<>();
        // Counts one entry only when a telephone is stored; a null or empty one reads as not
        // collected.
        infos.add(info("使用目的：账号登录与绑定", "使用场景：手机号登录、绑定手机号", StringUtil.isEmpty(user.telephone) ? "收集情况：未收集" : "收集情况：1条", "userinfo_phone", null));
        // Counts as collected when either the union id or the weixin field is set; only both empty
        // reads as not collected.
        infos.add(info("使用目的：第三方账号登录", "使用场景：微信、QQ登录", StringUtil.isEmpty(user.authUnionid) && StringUtil.isEmpty(user.weixin) ? "收集情况：未收集" : "收集情况：1条", "userinfo_third", null));
        // The chat and billing rows get no count text (null) and no key.
        infos.add(info("使用目的：生成AI回答", "使用场景：AI对话、写作、绘画", null, "peiyin", null));
        infos.add(info("使用目的：会员开通与开票", "使用场景：会员充值", null, "consume", null));
        // The only row with a key. "device" is the key value that HistoryActivity resolves to the
        // device id, and its count is fixed at one.
        infos.add(info("使用目的：账号安全与统计", "使用场景：启动应用、发送请求", "收集情况：1条", "history", "device"));
        PersonalAdapter adapter = new PersonalAdapter(this);
        adapter.setTitles(TITLES);
        adapter.setInfos(infos);
        adapter.setMode(0);
        ((ListView) findViewById(R.id.m_list_lv)).setAdapter(adapter);
    }

    /**
     * Fills one row, passing every argument through untouched; collectNum and key may be null.
     */
    private static PersonalInfo info(String objective, String scene, String collectNum, String look, String key) {
        PersonalInfo info = new PersonalInfo();
        info.objective = objective;
        info.scene = scene;
        info.collectNum = collectNum;
        info.look = look;
        info.key = key;
        return info;
    }
}
