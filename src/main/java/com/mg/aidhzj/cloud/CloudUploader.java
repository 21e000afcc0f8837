/*
 * Moves files between the device and cloud storage: three upload methods give a local path to the
 * OssUploader singleton and turn its UploadCallback into a UrlCallback or ResultCallback, and
 * downloadFile wraps DownloadUtil the same way. Upload failures show the uploader's message in an
 * AlertDialog instead of reaching the caller's callback, so the Context passed in must be an
 * Activity. uploadWithProgress also drives a cancellable progress dialog and stores the uploaded
 * URL in CommonSetting.
 */
package com.mg.aidhzj.cloud;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.mg.aidhzj.utils.Logger;
import com.mg.aidhzj.R;
import com.mg.aidhzj.listener.UrlCallback;
import com.mg.aidhzj.dialog.CommonTipsDialog;
import com.mg.aidhzj.upload.OssUploader;
import com.mg.aidhzj.upload.UploadCallback;
import com.mg.aidhzj.utils.CommonSetting;
import com.mg.aidhzj.utils.DownloadUtil;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

public  class CloudUploader {
    Context context;
    public enum ShareType{
        ExportVideoAlbumType,
        ExportVideoType,
        ExportFileType,
        ExportLinkType,
        ExportCardType,
        ExportToQQ,
        ExportToWX,
        ExportToUStorage,
        ExportToOther,
        RealCardType,
        RealToQQ,
        RealToWX,
        RealToUStorage,
        RealToOther,
        RealAlbumType,
        RealVideoType
    }

    static final int MODE_NONE = 0;
    static final int MODE_ONE = 1;
    static final int MODE_TWO = 2;

    /**
     * Shared by every uploadWithProgress call on this instance; its callbacks read the field, so a
     * second call before the first finishes makes the first dismiss the second's dialog.
     */
    CommonTipsDialog progressDialog;

    public  interface ResultCallback{
        void onSuccess();
        void onError(String reason);
    }

    public interface SuccessCallback{
        void onSuccess();
    }

    /**
     * Uploads under the caller's fileKey and hands the returned data to callback.onSuccess; on
     * failure the callback is never called, only the message dialog shows.
     */
    void uploadFileForUrl(String fileName, String filePath, String fileKey, UrlCallback callback, Context context){
        OssUploader.getInstance(context).uploadAndroidFile(filePath, fileName, fileKey, "","" ,new UploadCallback() {
            @Override
            public void onUploadFinish(boolean success, String message, String data) {
                if (success){
                    callback.onSuccess(data);
                }
                else{
                    // The cast makes an Activity context a precondition; skipping a finishing
                    // activity avoids showing a dialog on a window that is going away.
                    if (!((Activity)context).isFinishing()){
                        new AlertDialog.Builder(context)
                                .setTitle(null)
                                .setMessage(message)
                                .setPositiveButton(CloudUploader.this.context.getString(R.string.OK), null).show();
                    }

                }
            }

            @Override
            public void onProgress(float percentage) {

            }
        });
    }

    /**
     * Same success and failure handling as uploadFileForUrl, but passes only the extension and
     * path to uploadTimeLimitedFile, with no name or key of its own.
     */
    void uploadFileSilently(Context context, String extension, String filePath, UrlCallback callback){
        OssUploader.getInstance(context).uploadTimeLimitedFile(extension, filePath,"", new UploadCallback() {
            @Override
            public void onUploadFinish(boolean success, String message, String data) {
                if (success){
                    callback.onSuccess(data);
                }
                else{
                    if (!((Activity)context).isFinishing()){
                        new AlertDialog.Builder(context)
                                .setTitle(null)
                                .setMessage(message)
                                .setPositiveButton(CloudUploader.this.context.getString(R.string.OK), null).show();
                    }

                }
            }

            @Override
            public void onProgress(float percentage) {
            }
        });

    }

    void uploadWithProgress(String fileName, String filePath, String extension, ResultCallback callback, Context context){
        progressDialog = new CommonTipsDialog(context, new CommonTipsDialog.Listener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                // The right button is the cancel path; the left one does nothing.
                OssUploader.getInstance(context).cancelUpload();
            }
        });
        progressDialog.showMessageWithRightButton(context.getString(R.string.UploadFileToCloud),"取消");
        progressDialog.showDeterminateProgress(0);
        // A random UUID gives each upload its own object key, even for the same file name.
        UUID uuid = UUID.randomUUID();
        OssUploader.getInstance(context).uploadAndroidFile(filePath, fileName, uuid.toString(), extension,null ,new UploadCallback() {
            @Override
            public void onUploadFinish(boolean success, String message, String data) {
                // Dismisses before branching so the dialog closes on success and failure alike,
                // but only while the activity is still alive.
                if (!((Activity)CloudUploader.this.context).isFinishing() && !((Activity)CloudUploader.this.context).isDestroyed()){
                    progressDialog.dismissDialog();
                }
                if (success){

                    // The extension picks which CommonSetting URL receives data: "mp3" the
                    // background music URL, "png" the feedback URL, anything else the video URL;
                    // extension must not be null.
                    if (extension.equals("mp3")){
                        CommonSetting.instance().setBackgroundMusicUrl(data);
                    }
                    else if (extension.equals("png")){
                        CommonSetting.instance().setFeedBackUrl(data);
                    }
                    else{
                        CommonSetting.instance().setVideoUrl(data);
                    }
                    callback.onSuccess();
                }
                else{
                    if (!((Activity)context).isFinishing()){
                        new AlertDialog.Builder(context)
                                .setTitle(null)
                                .setMessage(message)
                                .setPositiveButton(CloudUploader.this.context.getString(R.string.OK), null).show();
                    }
                }
            }

            @Override
            public void onProgress(final float percentage) {
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.updateProgress(100, (int)percentage * 100);
                    }
                });

            }
        });

    }

    /**
     * Not a singleton: each call returns a new object with no state from earlier calls.
     */
    public static CloudUploader getInstance() {
        return new CloudUploader();
    }

    /**
     * Builds a URL first; a malformed url reports onError at once, before DownloadUtil is reached.
     */
    public void downloadFile(String url, String path, String name, ResultCallback callback){
        try {
            DownloadUtil.get().download(new URL(url), path, name, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    Logger.log("onSuccess url = " + url);
                    callback.onSuccess();
                }

                @Override
                public void onDownloading(int progress) {

                }

                @Override
                public void onDownloadFailed(Exception e) {
                    // The exception message is passed on as is and may be null.
                    callback.onError(e.getMessage());
                }
            });
        } catch (MalformedURLException e) {
            callback.onError(e.getMessage());
            e.printStackTrace();
        }
    }



}
