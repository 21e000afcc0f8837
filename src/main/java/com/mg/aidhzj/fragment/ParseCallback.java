/*
 * Receives UrlRequester's result for one extract request. A success response is parsed into
 * VideoParseInfo, and the media URL is downloaded to a fixed temp file. The file's size and
 * duration are checked against AccountManager limits before recordTrans is started through the
 * fragment's resultHandler. Each failure path dismisses the loading dialog, and success and
 * failure responses clear the fragment's extracted flag.
 */
package com.mg.aidhzj.fragment;

import com.google.gson.Gson;
import com.mg.aidhzj.listener.AudioUtils;
import com.mg.aidhzj.listener.ResultCallback;
import com.mg.aidhzj.cloud.AccountManager;
import com.mg.aidhzj.cloud.CloudUploader;
import com.mg.aidhzj.cloud.MediaInfoUtil;
import com.mg.aidhzj.network.bean.VideoParseInfo;
import com.mg.aidhzj.utils.CommonConfig;
import com.mg.aidhzj.utils.FileUtil;

import com.mg.aidhzj.utils.Logger;

class ParseCallback implements ResultCallback {
    /**
     * Package access lets this class set extracted and use resultHandler and recordTrans directly.
     */
    final ExtractCopyLinkFragment fragment;

    ParseCallback(ExtractCopyLinkFragment extractCopyLinkFragment) {
        this.fragment = extractCopyLinkFragment;
    }
    @Override
    public void onSuccess(String msg) {
        fragment.extracted = false;
        try {
            Gson gson = new Gson();
            VideoParseInfo videoParseInfo = gson.fromJson(msg, VideoParseInfo.class);
            // Gson returns null for empty input, in which case no download starts.
            if (videoParseInfo!=null){
                // The fixed name extract.mp4 means each extraction overwrites the previous temp
                // file.
                CloudUploader.getInstance().downloadFile(videoParseInfo.getData().getUrl(), CommonConfig.getVideoTmpPath(), "extract.mp4", new CloudUploader.ResultCallback() {
                    @Override
                    public void onSuccess() {
                                long fileSize= FileUtil.getFileSize(fragment.getActivity(),CommonConfig.getVideoTmpPath()+"extract.mp4");
                                long durationMs= MediaInfoUtil.getDuration(CommonConfig.getVideoTmpPath()+"extract.mp4");
                                // Size is compared in bytes and duration in milliseconds, the same
                                // units the fragment divides down for its tip text.
                                if (fileSize>AccountManager.getInstance().getMaxFileSize()){
                                    fragment.dismissLoading();
                                    fragment.showMessage("文件过大，无法进行提取，请更换链接");
                                    return;
                                }
                                if (durationMs>AccountManager.getInstance().getMaxDuration()){
                                    fragment.dismissLoading();
                                    fragment.showMessage("文件太大了，无法进行提取，请更换链接!");
                                    return;
                                }
                        fragment.extracted = false;
                        // Transcription is posted onto resultHandler's Looper thread. It is given
                        // the parsed remote URL, not the downloaded file path.
                        fragment.resultHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                fragment.recordTrans.startRecordTrans(videoParseInfo.getData().getUrl(), false);
                            }
                        });
                    }

                    @Override
                    public void onError(String error) {
                        Logger.logError("下载失败:info = "+error);
                        fragment.dismissLoading();
                        fragment.showMessage("下载失败，请重试");
                    }
                });

            }
        } catch (Exception e) {
            fragment.dismissLoading();
            e.printStackTrace();
        }
    }

    @Override
    public void onPartial(String code, String message) {
        // Partial results are handed to AudioUtils together with this callback.
        AudioUtils.dispatchPartial(this,code,message);
    }

    @Override
    public void onFailed(String msg) {
        // Clearing the flag lets the next extract click send a new request.
        fragment.extracted = false;
        fragment.dismissLoading();
    }
}
