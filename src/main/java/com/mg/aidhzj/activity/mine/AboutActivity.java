/*
 * Runs the About screen. It shows the title and version, shows two optional rows (a filings row
 * for one build channel, and a ban row when the account is banned), and sends every tappable row
 * through one click handler to another screen, an in-app web page or a toast.
 * AboutActivity_ViewBinding attaches the listeners that call onViewClicked and fills the view
 * fields used here. Three taps on the logo within one second show the build's channel string,
 * tracked with a small array of tap times in clickTimes. Static helpers check whether a package is
 * installed and open an app's store page, optionally in one chosen store app.
 */
package com.mg.aidhzj.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.mg.aidhzj.AppState;
import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.R;
import com.mg.aidhzj.activity.personal.PersonalActivity;
import com.mg.aidhzj.cloud.BanManager;
import com.mg.aidhzj.utils.Utils;
import com.mg.baseutils.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;

    @BindView(R.id.m_version_num_tv)
    TextView mVersionNumTv;

    @BindView(R.id.m_company_tv)
    TextView mCompanyTv;
    @BindView(R.id.blocked_ll)
    LinearLayout mBlockedLl;
    @BindView(R.id.ll_filings)
    LinearLayout llFilings;
    /**
     * Number of logo taps needed for the hidden channel toast; it also sets the length of
     * clickTimes.
     */
    final int clickWindowSize = 3;
    /**
     * Uptime stamps of the last clickWindowSize logo taps, oldest at index 0. A zero slot means no
     * tap yet, and it only counts as inside the window if the device has been up for less than the
     * window length.
     */
    long[] clickTimes = new long[clickWindowSize];

    /**
     * 使用包名启动应用市场
     *
     * @param appPackageName 要在应用市场中打开的应用包名
     */
    public static void openMarket(Context ctx, String appPackageName, String marketPackageName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPackageName)) {
                goToMarket.setPackage(marketPackageName);
            }
            // NEW_TASK lets ctx be an application or service context, not only an Activity.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(goToMarket);
        } catch (Exception e) {
            // Any failure, including no app able to handle the URI, is only printed, so the caller
            // has no result to check.
            e.printStackTrace();
        }
    }

    //判断是手机上否存在这个软件包
    public static boolean isAppInstalled(Context context, String packagename) {
        // Copies every installed package name into a list and then checks membership. A null
        // package list leaves the list empty, so the result is false. Each call queries the full
        // package list again.
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        List<PackageInfo> listPackageInfo = pm.getInstalledPackages(0);
        List<String> appList = new ArrayList<>();// 用来存储获取的应用信息数据
        if (listPackageInfo != null) {
            for (int i = 0; i < listPackageInfo.size(); i++) {
                String packName = listPackageInfo.get(i).packageName;
                appList.add(packName);
            }
        }
        if (appList.contains(packagename)) {
            installed = true;
        } else {
            installed = false;
        }
        return installed;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    private void jumpToAppMarket() {
        String packageName = "com.tencent.android.qqdownloader";
        boolean isInstalledYYB = isAppInstalled(AboutActivity.this, packageName);
        if (isInstalledYYB) {
            openMarket(AboutActivity.this, "com.mg.aidhzj", packageName);
        } else {
            packageName = "com.huawei.appmarket";
            boolean isInstalledByHW = isAppInstalled(AboutActivity.this, packageName);
            if (isInstalledByHW) {
                openMarket(AboutActivity.this, "com.mg.aidhzj", packageName);
            } else {
                packageName = "com.bbk.appstore";
                boolean isInstalledVW = isAppInstalled(AboutActivity.this, packageName);
                if (isInstalledVW) {
                    openMarket(AboutActivity.this, "com.mg.aidhzj", packageName);
                } else {
                    packageName = "com.oppo.market";
                    boolean isInstalledOP = isAppInstalled(AboutActivity.this, packageName);
                    if (isInstalledOP) {
                        openMarket(AboutActivity.this, "com.mg.aidhzj", packageName);
                    } else {
                        packageName = "com.sec.android.app.samsungapps";
                        boolean isInstalledSamsung = isAppInstalled(AboutActivity.this, packageName);
                        if (isInstalledSamsung) {
                            openMarket(AboutActivity.this, "com.mg.aidhzj", packageName);
                        } else {
                            packageName = "com.xiaomi.market";
                            boolean isInstalledXM = isAppInstalled(AboutActivity.this, packageName);
                            if (isInstalledXM) {
                                openMarket(AboutActivity.this, "com.mg.aidhzj", packageName);
                            } else {
                                packageName = "com.qihoo.appstore";
                                boolean isInstalled360 = isAppInstalled(AboutActivity.this, packageName);
                                if (isInstalled360) {
                                    openMarket(AboutActivity.this, "com.mg.aidhzj", packageName);
                                } else {
                                    packageName = "com.wandoujia.phoenix2";
                                    boolean isInstalledDJ = isAppInstalled(AboutActivity.this, packageName);
                                    if (isInstalledDJ) {
                                        openMarket(AboutActivity.this, "com.mg.aidhzj", packageName);
                                    } else {
                                        packageName = "com.taobao.appcenter";
                                        boolean isInstalledTB = isAppInstalled(AboutActivity.this, packageName);
                                        if (isInstalledTB) {
                                            openMarket(AboutActivity.this, "com.mg.aidhzj", packageName);
                                        } else {

                                            packageName = "com.hiapk.marketpho";
                                            boolean isInstalledJF = isAppInstalled(AboutActivity.this, packageName);
                                            if (isInstalledJF) {
                                                openMarket(AboutActivity.this, "com.mg.aidhzj", packageName);
                                            } else {

                                                packageName = "cn.goapk.market";
                                                boolean isInstalledGG = isAppInstalled(AboutActivity.this, packageName);
                                                if (isInstalledGG) {
                                                    openMarket(AboutActivity.this, "com.mg.aidhzj", packageName);
                                                } else {

                                                    packageName = "com.baidu.appsearch";
                                                    boolean isInstalledBIDU = isAppInstalled(AboutActivity.this, packageName);
                                                    if (isInstalledBIDU) {
                                                        openMarket(AboutActivity.this, "com.mg.aidhzj", packageName);
                                                    }
                                                }
                                            }


                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    // 在 millis 毫秒内连续点击 clickWindowSize 次时显示渠道号
    private void checkRapidClicks(int clickWindowSize, long millis) {
        // Shifts the window left by one, dropping the oldest tap, so the newest tap goes in the
        // last slot. Example with a window of 3 and 1000 ms: taps at uptime 50000, 50300 and 50800
        // give [50000, 50300, 50800]. Since 50000 >= 50800 - 1000 = 49800, the toast shows. Had
        // the first tap been at 49700, then 49700 < 49800 and nothing shows.
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
        // True only when the oldest tap in the window falls within millis of now, which means all
        // the taps in the window happened within that span.
        if (clickTimes[0] >= (SystemClock.uptimeMillis() - millis)) {
            // Resets to zeros so the next toast needs a full fresh set of taps, not just one more.
            // The new length comes from the parameter, which equals the field at the only shown
            // call.
            clickTimes = new long[clickWindowSize];
            Toast.makeText(this, Utils.getAppChannel(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void initView() {
        mTitleTv.setText("关于");
        Utils.setStatusBar(AboutActivity.this, mRootLl);
        // The filings row appears for one specific channel value only; every other channel hides
        // it.
        if (AppState.channel.equals("oppo")) {
            llFilings.setVisibility(View.VISIBLE);
        } else {
            llFilings.setVisibility(View.GONE);
        }
        mVersionNumTv.setText("版本号：" + Utils.getVersionName());
        // The ban row is only ever made visible here, never hidden. When the account is not
        // banned, or has no ban details, the layout's default visibility applies.
        if(BanManager.getInstance().isBanned() && BanManager.getInstance().getBanInfo() != null){
            mBlockedLl.setVisibility(View.VISIBLE);
        }
    }


    /**
     * One handler for all thirteen bound ids. Each case opens an activity, opens an in-app web
     * page through HelpActivity.openUrl, shows a toast, or closes the screen. An id not listed in
     * the switch does nothing.
     */
    @OnClick({R.id.m_back_iv, R.id.m_eva_ll, R.id.m_contact_ll, R.id.m_privacy_ll, R.id.m_share_sdk_ll, R.id.m_user_statement_ll, R.id.m_log_ll, R.id.logo, R.id.m_version_ll, R.id.m_personal_ll, R.id.m_icp_tv, R.id.blocked_ll, R.id.ll_filings})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_personal_ll:
                startActivity(new Intent(AboutActivity.this, PersonalActivity.class));

                break;
            case R.id.m_eva_ll:
                startActivity(new Intent(AboutActivity.this, EvaActivity.class));

                break;
            case R.id.m_contact_ll:
                startActivity(new Intent(AboutActivity.this, ContactActivity.class));
                break;
            case R.id.m_privacy_ll:
                // The page title joins the localized app name with the privacy-policy suffix.
                HelpActivity.openUrl(AboutActivity.this, AboutActivity.this.getString(R.string.app_name) + "隐私政策", Utils.getPrivacyUrl());
                break;
            case R.id.m_user_statement_ll:
                HelpActivity.openUrl(AboutActivity.this, "用户服务条款", Utils.getUserStatementUrl());
                break;
            case R.id.m_share_sdk_ll:
                HelpActivity.openUrl(AboutActivity.this, "第三方SDK列表", Utils.getShareSdkUrl());
                break;
            case R.id.m_log_ll:
                Intent intent = new Intent();
                intent.setClass(AboutActivity.this, LogActivity.class);
                startActivity(intent);

                break;
            case R.id.logo:
                // Each logo tap feeds the three-tap, one-second detector.
                checkRapidClicks(clickWindowSize, 1000);
                break;
            case R.id.m_version_ll:
                // The version row only shows a toast pointing to the app market; no update check
                // happens here.
                ToastUtils.show(AboutActivity.this, "请到应用市场下载最新版!");
                break;
            case R.id.m_icp_tv:
                HelpActivity.openUrl(AboutActivity.this, "ICP备案", "https://beian.miit.gov.cn/#");
                break;
            case R.id.blocked_ll:
                startActivity(new Intent(AboutActivity.this, BanActivity.class));
                break;
            case R.id.ll_filings:
                startActivity(new Intent(AboutActivity.this, PublicityActivity.class));
                break;
        }
    }
}
