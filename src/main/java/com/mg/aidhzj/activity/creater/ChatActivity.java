/*
 * Hosts ChatFragment2 for a chat screen whose title and starting text come from the TITLE and TEXT
 * intent extras. initView styles the bar, sets up the 重置 button that forwards to the fragment's
 * onResetClicked, and attaches the fragment under the tag ChatFragment. onActivityResult takes the
 * first image returned for ConfirmDialog.REQUEST_PICK_IMAGE and opens CropActivity with its path.
 */
package com.mg.aidhzj.activity.creater;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.dmcbig.mediapicker.entity.Media;
import com.gyf.immersionbar.ImmersionBar;
import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.R;
import com.mg.aidhzj.activity.home.CropActivity;
import com.mg.aidhzj.dialog.ConfirmDialog;
import com.mg.aidhzj.fragment.ChatFragment2;
import com.mg.aidhzj.utils.Utils;

import java.util.ArrayList;

public class ChatActivity extends BaseActivity {

    /**
     * Kept so the reset button can reach the fragment; it is null until initView assigns it, which
     * is why onResetClick checks it.
     */
    private ChatFragment2 chatFragment;

    ArrayList<Media> selectedMedia;
    String imagePath;

    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    private void onResetClick(View view) {
        if (chatFragment != null) {
            chatFragment.onResetClicked();
        }
    }

    @Override
    protected void initView() {
        // Pads the root layout for the status bar and resizes the window when the soft keyboard
        // opens, so the content above the keyboard stays in view.
        ImmersionBar.with(this)
                .titleBar(mRootLl)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        mRightTv.setText("重置");
        // Puts the reset icon to the left of the label, sized 17 by 17 dp converted to pixels.
        Utils.setLeftDrawable(this, mRightTv, R.mipmap.icon_reset,
                com.bigkoo.convenientbanner.utils.ScreenUtil.dip2px(this, 17.0F),
                com.bigkoo.convenientbanner.utils.ScreenUtil.dip2px(this, 17.0F));
        Intent intent = getIntent();
        String title = intent.getStringExtra("TITLE");
        String text = intent.getStringExtra("TEXT");
        initTitleBar();
        setTitleText(title);

        //开始创建Fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a configuration change, the fragment manager restores the fragment under this tag.
        // Looking it up first reuses that fragment instead of creating a second one from the same
        // extras.
        chatFragment = (ChatFragment2) fragmentManager.findFragmentByTag("ChatFragment");
        if (null == chatFragment) {
            chatFragment = ChatFragment2.newInstance(title, text);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment is already in content_fl before adding this one, so
        // only one chat fragment is attached.
        transaction.replace(R.id.content_fl, chatFragment, "ChatFragment");
        transaction.commit();

        mRightTv.setOnClickListener(v -> ChatActivity.this.onResetClick(v));
    }

    /**
     * Handle activity results
     *
     * @param requestCode code for activity result
     * @param resultCode code for activity result
     * @param data intent from activity result
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ConfirmDialog.REQUEST_PICK_IMAGE) {
            // Get a list of picked images
            if (data != null) {
                selectedMedia = data.getParcelableArrayListExtra("select_result");
                // Only the first picked item is used; an empty or missing list does nothing.
                if (selectedMedia != null && selectedMedia.size() > 0) {
                    imagePath = selectedMedia.get(0).path;
                    Intent intent = new Intent();
                    intent.setClass(this, CropActivity.class);
                    intent.putExtra("imagePath", imagePath);
                    startActivity(intent);
                }
            } else if (resultCode != RESULT_CANCELED) {
                showToast("视频文件出错，请重新选择文件！");
            }
        }
    }

}
