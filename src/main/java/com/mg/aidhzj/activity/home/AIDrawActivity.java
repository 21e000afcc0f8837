/*
 * Shows the AI drawing screen by placing an AiDrawFragment into content_fl under a fixed title.
 * initView reuses a fragment found by the tag "AiDrawFragment" when one exists, such as after the
 * activity is recreated, and otherwise creates a new one. The replace uses the same tag, so the
 * next lookup finds it.
 */
package com.mg.aidhzj.activity.home;

import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.R;
import com.mg.aidhzj.fragment.AiDrawFragment;

public class AIDrawActivity extends BaseActivity {

    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    private AiDrawFragment fragment;

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(mRootLl).statusBarDarkFont(false).navigationBarDarkIcon(true).keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        initTitleBar();
        setTitleText("AI绘画");
        FragmentManager fm = getSupportFragmentManager();
        fragment = (AiDrawFragment) fm.findFragmentByTag("AiDrawFragment");
        if (fragment == null) {
            fragment = new AiDrawFragment();
        }
        FragmentTransaction transaction = fm.beginTransaction();
        // replace removes whatever content_fl held before, so repeated calls leave a single
        // fragment.
        transaction.replace(R.id.content_fl, fragment, "AiDrawFragment");
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragment = null;
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain content_fl for the replace above to find its container.
        return R.layout.activity_chat;
    }
}
