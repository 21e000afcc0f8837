/*
 * Shows each requested permission with its tip text, and asks for them when the user taps the
 * button. The screen finishes once the system answers the request, or once the all-files settings
 * page is opened. initView iterates the "permissions" extra, so the launching intent must carry
 * it.
 */
package com.mg.aidhzj.permission;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.R;
import com.mg.aidhzj.adapter.PermissionAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The permission explanation screen (Utils.goPermission): why each permission is needed, and a
 * button that asks for them; all-files access goes through its settings screen.
 */
public class PermissionActivity extends BaseActivity {
    ArrayList<String> permissions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_page;
    }

    @Override
    protected void initView() {
        initTitleBar();
        setTitleText("权限说明");
        permissions = getIntent().getStringArrayListExtra("permissions");
        Map<String, String> names = new PermissionEventHandler(this).permissionNames;
        List<String> labels = new ArrayList<>();
        // Uses the handler's readable name when it has one, else the text after the last dot, e.g.
        // android.permission.CAMERA gives CAMERA.
        for (String p : permissions) labels.add(names.containsKey(p) ? names.get(p) : p.substring(p.lastIndexOf('.') + 1));
        PermissionAdapter adapter = new PermissionAdapter(this);
        adapter.setTips(getIntent().getStringArrayListExtra("tips"));
        adapter.setPermissions(labels);
        ((ListView) findViewById(R.id.m_list_lv)).setAdapter(adapter);
        TextView go = findViewById(R.id.m_sure_tv);
        go.setText("去授权");
        go.setVisibility(android.view.View.VISIBLE);
        go.setOnClickListener(v -> request());
    }

    private void request() {
        // On API 30 and up, all-files access cannot come from the runtime dialog. If it is in the
        // list, only that settings page opens, and the other permissions are not asked for here.
        if (permissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT >= 30) {
            startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + getPackageName())));
            finish();
        } else {
            requestPermissions(permissions.toArray(new String[0]), 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Finishes whatever the user chose; the grants are not checked. The code 100 matches the
        // one used in request().
        if (requestCode == 100) finish();
    }
}
