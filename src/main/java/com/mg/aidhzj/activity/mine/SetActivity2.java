/*
 * Settings screen that shows its title, adjusts the status bar and sends five clicks (back, reset,
 * clear cache, log out, unregister) through onViewClicked. The log-out and unregister controls are
 * visible only while UserSession reports a logged-in user, and this is rechecked on each resume.
 * Reset logs out, then empties the app root folder and the app's private cache, databases and
 * shared-preference folders before asking BaseApplication to reset. Clear cache empties the
 * config, music and image folders and restores the bundled track. logout revokes the WeChat
 * authorization, ends the session, posts a refresh event and closes the screen.
 */
package com.mg.aidhzj.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.BaseApplication;
import com.mg.aidhzj.listener.OnItemsClickListener;
import com.mg.aidhzj.R;
import com.mg.aidhzj.dialog.CommonTipsDialog;
import com.mg.aidhzj.dialog.ConfirmDialog;
import com.mg.aidhzj.event.AppState;
import com.mg.aidhzj.user.UserSession;
import com.mg.aidhzj.utils.CommonConfig;
import com.mg.aidhzj.utils.CommonSetting;
import com.mg.aidhzj.utils.FileUtil;
import com.mg.aidhzj.utils.SPUtils;
import com.mg.aidhzj.utils.Utils;
import com.mg.baseutils.util.ToastUtils;
import com.mg.baseutils.widget.GradientView;
import com.mingyang.jni.curl.utils.CryptographicUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

public class SetActivity2 extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_out_login_tv)
    GradientView mOutLoginTv;
    @BindView(R.id.m_unregister_ll)
    LinearLayout mUnregisterLl;

    /**
     * Fixed folders inside the private data directory of package com.mg.aidhzj; the reset action
     * empties each of them.
     */
    public static final String SHARED_PREFS_PATH = "/data/data/com.mg.aidhzj/shared_prefs";
    public static final String DATABASES_PATH = "/data/data/com.mg.aidhzj/databases";
    public static final String CACHE_PATH = "/data/data/com.mg.aidhzj/cache";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set2;
    }

    @Override
    protected void initView() {
        mTitleTv.setText("设置");
        Utils.setStatusBar(this, mRootLl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked in onResume rather than initView so the two controls update when the user
        // returns to this screen after the login state has changed.
        if (UserSession.getInstance(this).isLoggedIn()) {
            mUnregisterLl.setVisibility(View.VISIBLE);
            mOutLoginTv.setVisibility(View.VISIBLE);
        } else {
            mUnregisterLl.setVisibility(View.GONE);
            mOutLoginTv.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.m_back_iv, R.id.m_reset_ll, R.id.m_clear_ll, R.id.m_out_login_tv, R.id.m_unregister_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_reset_ll:
                Utils.showTip(this, "您是否要对应用进行重置？", "取消", "重置", new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        // Only position 1 of the tip dialog starts the reset; any other position
                        // leaves everything in place.
                        if (position == 1) {
                            // logout calls finish, which only schedules closing the screen, so the
                            // deletions below still run; the session is ended before its stored
                            // data is wiped.
                            logout();
                            FileUtil.delAllFile(CommonConfig.getRootPath());
                            FileUtil.delAllFile(CACHE_PATH);
                            FileUtil.delAllFile(DATABASES_PATH);
                            FileUtil.delAllFile(SHARED_PREFS_PATH);
                            BaseApplication.getInstance().resetApp();
                        }
                    }
                });
                break;
            case R.id.m_clear_ll:
                ConfirmDialog.show(this, "温馨提示", "是否要清除缓存？", "清除", "取消", new CommonTipsDialog.Listener() {
                    @Override
                    public void onRightClick() {
                        // These folders are emptied before the bundled diamond.mp3 is copied back
                        // below; the reverse order would delete the copy.
                        FileUtil.delAllFile(CommonConfig.getConfPath());
                        FileUtil.delAllFile(CommonConfig.getMusicPath());
                        FileUtil.delAllFile(CommonConfig.getImagePath());
                        // The stored music name is set to a fixed value because any track it named
                        // in the music folder has just been deleted.
                        CommonSetting.instance().setBackgroundMusicName("免费音乐");
                        ToastUtils.showToast(SetActivity2.this, "清除缓存成功!");
                        FileUtil.copyFilesFromRaw(SetActivity2.this, R.raw.diamond, "diamond.mp3", CommonConfig.getMusicPath());
                        SPUtils.clear("chat_data");
                    }

                    @Override
                    public void onLeftClick() {

                    }
                });
                break;
            case R.id.m_out_login_tv:
                logout();
                break;
            case R.id.m_unregister_ll:
                UnregisterActivity.launch(this);
                break;
        }
    }


    public void logout() {
        // Removes the WeChat authorization held by the Umeng share API; no listener is passed, so
        // the result is not observed.
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
        UserSession.getInstance(this).logout(this);

        // Subscribers on the "refresh" tag receive an AppState carrying "userinfo" and can redraw
        // user details after the logout.
        RxBus.get().post("refresh", new AppState("userinfo"));

        // Gives CryptographicUtils an empty user id in place of the logged-out user's id.
        new CryptographicUtils().setUserId("", this);

        finish();
    }
}
