/*
 * Shows a finished drawing with its prompt text and saves the image to the gallery on request. The
 * image URL arrives in the "TITLE" extra and the text in "TEXT". The image is loaded with
 * ImageLoader, and the submit button passes the same URL to downloadImage. Saving needs the
 * storage permission; without it the user is sent to the permission screen and nothing downloads.
 */
package com.mg.aidhzj.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.BaseApplication;
import com.mg.aidhzj.R;
import com.mg.aidhzj.utils.CommonConfig;
import com.mg.aidhzj.utils.DownloadUtil;
import com.mg.aidhzj.utils.FileUtil;
import com.mg.aidhzj.utils.PermissionUtils;
import com.mg.aidhzj.utils.Utils;
import com.mg.baseutils.image.ImageLoader;

import com.mg.aidhzj.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class AIDrawResultActivity extends BaseActivity {


    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.imageView)
    ImageView mImageView;
    @BindView(R.id.call_word_tv)
    TextView mCallWordTv;


    @Override
    protected void initView() {
        Utils.setStatusBar(this, mRootLl);
        mTitleTv.setText("绘画结果");
        Intent intent = getIntent();
        // The URL is read from the extra named "TITLE", so the launching code must put it under
        // that key.
        String imageUrl = intent.getStringExtra("TITLE");
        String text = intent.getStringExtra("TEXT");
        mCallWordTv.setText(text);

        ImageLoader.with(this).request().load(imageUrl)
                .into(mImageView);

        findViewById(R.id.m_back_iv).setOnClickListener(view -> {
            onBackClick(view);
        });
        findViewById(R.id.submit_gv).setOnClickListener(view -> {
            downloadImage(imageUrl, view);
        });
    }

    private void downloadImage(String imageUrl, View view) {
        // Checked on every tap. When the permission is missing, the rationale and the permission
        // name go to Utils.goPermission, and the tap ends without a download.
        boolean isGranted = PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE");
        if (!isGranted) {
            ArrayList<String> tips = new ArrayList<>();
            tips.add("存储权限用于保存无水印图片到本地sd卡");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(this, tips, permissions);
            return;
        }
        showToast("下载中");
        DownloadUtil downloader = DownloadUtil.get();
        try {
            // Downloads to the fixed name play.png in CommonConfig.getTmpPath(), so each download
            // reuses the same temp file.
            downloader.download(new URL(imageUrl), CommonConfig.getTmpPath(), "play.png", new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    try {
                        // insertImage copies the file into the media store, which lets the temp
                        // file be deleted right after. An insert failure is only logged.
                        MediaStore.Images.Media.insertImage(BaseApplication.getInstance().getContentResolver(), file.getAbsolutePath(), "png", null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    BaseApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
                    // The path is built the same way as in the download call, so this removes the
                    // file just saved.
                    FileUtil.delFile(CommonConfig.getTmpPath() + "play.png");
                    showToast("文件已添加到相册");
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    showToast(R.string.download_failed);
                }

                @Override
                public void onDownloading(int progress) {
                    Logger.log("progress = " + progress);
                }
            });
        } catch (MalformedURLException e) {
            // A malformed URL is only logged, and the user sees nothing beyond the earlier
            // download toast.
            e.printStackTrace();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_draw_result;
    }
}
