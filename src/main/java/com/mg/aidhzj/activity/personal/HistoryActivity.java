/*
 * Shows what was collected for the entry named by the "key" extra: "device" reads the device id,
 * "phone" reads the session's telephone, and any other key, or a null or empty value, leaves the
 * list empty. A found value becomes a single row whose time is the app's first-install time, and
 * the rows go to HistoryAdapter on the shared list layout.
 */
package com.mg.aidhzj.activity.personal;

import android.widget.ListView;

import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.R;
import com.mg.aidhzj.adapter.HistoryAdapter;
import com.mg.aidhzj.network.bean.PersonalInfo;
import com.mg.aidhzj.user.UserSession;
import com.mg.aidhzj.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** What was collected for one entry of the personal-information list (the "key" extra). */
public class HistoryActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_page;
    }

    @Override
    protected void initView() {
        initTitleBar();
        setTitleText("收集记录");
        String key = getIntent().getStringExtra("key");
        List<PersonalInfo> rows = new ArrayList<>();
        // A nested choice of source: for example, key "phone" with an empty telephone yields "",
        // which the check below rejects, so the list shows no row.
        String value = "device".equals(key) ? Utils.getDeviceId(this)
                : "phone".equals(key) ? UserSession.getInstance(this).telephone : null;
        if (value != null && !value.isEmpty()) {
            PersonalInfo row = new PersonalInfo();
            row.content = value;
            try {
                row.time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(getPackageManager().getPackageInfo(getPackageName(), 0).firstInstallTime));
            } catch (Exception e) {
                // If the package lookup fails, the row is still shown, only with an empty time.
                row.time = "";
            }
            rows.add(row);
        }
        HistoryAdapter adapter = new HistoryAdapter(this);
        adapter.setPersonalInfos(rows);
        ((ListView) findViewById(R.id.m_list_lv)).setAdapter(adapter);
    }
}
