// Stand-in for Umeng share (com.umeng.socialize.ShareAction): hands the image to the platform's app
// with ACTION_SEND; reports an error when that app is not installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMImage image;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) listener.onStart(platform);
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*").setPackage(platform.getAppPackage());
        if (image != null) send.putExtra(Intent.EXTRA_STREAM, image.getUri());
        if (send.resolveActivity(activity.getPackageManager()) == null) {
            if (listener != null) listener.onError(platform, new Throwable("没有安装应用"));
            return;
        }
        activity.startActivity(send);
        // Reports success as soon as the send intent starts, unlike Umeng, whose share callback
        // comes after the target app returns.
        if (listener != null) listener.onResult(platform);
    }
}
