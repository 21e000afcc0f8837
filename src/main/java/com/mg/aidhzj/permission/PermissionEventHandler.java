/*
 * Handles permission-request events raised through the Unicorn event API. onEvent first drops
 * events whose activity is finishing, then maps the scene type to a list of manifest permissions
 * and a parallel list of explanation texts. It checks them with PermissionUtils and either reports
 * success to the event callback or passes both lists to Utils.goPermission. permissionNames turns
 * permissions into user-facing labels for joinPermissionLabels.
 */
package com.mg.aidhzj.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.widget.Toast;

import com.mg.aidhzj.utils.PermissionUtils;
import com.mg.aidhzj.utils.Utils;
import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PermissionEventHandler implements UnicornEventBase<RequestPermissionEventEntry> {

    private Context context;
    /**
     * Several permissions share one label: three storage permissions give 存储 and three media
     * permissions give 多媒体文件.
     */
    Map<String, String> permissionNames;

    public PermissionEventHandler(Context context) {
        this.context = context;
        this.permissionNames = new HashMap<>();
        permissionNames.put(Manifest.permission.RECORD_AUDIO, "麦克风");
        permissionNames.put(Manifest.permission.CAMERA, "相机");
        permissionNames.put(Manifest.permission.READ_EXTERNAL_STORAGE, "存储");
        permissionNames.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储");
        permissionNames.put(Manifest.permission.MANAGE_EXTERNAL_STORAGE, "存储");
        permissionNames.put(Manifest.permission.READ_MEDIA_AUDIO, "多媒体文件");
        permissionNames.put(Manifest.permission.READ_MEDIA_IMAGES, "多媒体文件");
        permissionNames.put(Manifest.permission.READ_MEDIA_VIDEO, "多媒体文件");
        permissionNames.put(Manifest.permission.POST_NOTIFICATIONS, "通知栏权限");
    }

    /**
     * 将权限列表转换为去重后的权限名称，以顿号分隔
     */
    private String joinPermissionLabels(List<String> permissions) {
        // A null or empty list yields an empty string.
        if (permissions == null || permissions.size() == 0) {
            return "";
        }
        // The set collapses shared labels, e.g. READ and WRITE external storage give a single 存储.
        // Set order is not fixed, so the joined order can vary.
        HashSet<String> labels = new HashSet<>();
        for (int i = 0; i < permissions.size(); i++) {
            // Permissions with no label in the map are skipped.
            if (!TextUtils.isEmpty(permissionNames.get(permissions.get(i)))) {
                labels.add(permissionNames.get(permissions.get(i)));
            }
        }

        if (labels.isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        Iterator<String> labelIter = labels.iterator();
        while (labelIter.hasNext()) {
            builder.append(labelIter.next());
            builder.append("、");
        }
        // Drops the trailing 、, e.g. [CAMERA, RECORD_AUDIO] gives 相机、麦克风 (order may differ).
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    @Override
    public void onEvent(RequestPermissionEventEntry requestPermissionEventEntry, Context eventContext, EventCallback<RequestPermissionEventEntry> eventCallback) {
        // Checks the context itself, or the base of a ContextWrapper, and returns without calling
        // the callback if that activity is finishing.
        if (eventContext instanceof Activity) {
            if (((Activity) eventContext).isFinishing()) return;
        } else if (eventContext instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) eventContext).getBaseContext();
            if (baseContext instanceof Activity) {
                if (((Activity) baseContext).isFinishing()) return;
            }
        }

        int scenesType = requestPermissionEventEntry.getScenesType();

        // Scene 10 only shows a toast and returns; the callback is not invoked.
        if(scenesType==10){
            Toast.makeText(context,"适配Android13,没有通知栏权限,需要给通知栏权限",Toast.LENGTH_SHORT).show();
            return;
        }
        //需要权限说明,权限类型
        ArrayList<String> preMsgs = new ArrayList<>();
        ArrayList<String> permissions = new ArrayList<>();
        // Each case adds the permissions and their explanation texts side by side. Case 1 asks for
        // two permissions, cases 2 to 6 ask only for WRITE_EXTERNAL_STORAGE with differing texts,
        // case 7 for the camera and case 8 for the microphone.
        switch (scenesType) {
            case 1:// 拍摄
                permissions.add(Manifest.permission.RECORD_AUDIO);
                permissions.add(Manifest.permission.CAMERA);
                preMsgs.add("录音权限用于使用拍摄视频时记录声音");
                preMsgs.add("相机权限用于使用拍摄视频时打开摄像头，拍摄视频");
                break;
            case 2:
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                preMsgs.add("读写权限用于获取图片及存储临时照片等");
                break;
            case 3:
                preMsgs.add("读写权限用于获取本地视频及存储临时视频等");
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case 4:
                preMsgs.add("读写权限用于获取本地视频及存储临时视频等");
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case 5:
                preMsgs.add("读写权限用于获取本地图片,音视频等");
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                break;
            case 6:
                preMsgs.add("读写权限用于获取图片及存储临时照片等");
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;

            case 7:
                //相机
                preMsgs.add("相机权限用于使用手机摄像头进行拍照，以便上传图片给客服");
                permissions.add(Manifest.permission.CAMERA);
                break;
            case 8:
                //录制音频
                preMsgs.add("录音权限用于使用麦克风记录声音,发送语音给客服");
                permissions.add(Manifest.permission.RECORD_AUDIO);
                break;
        }
        // Case 1 is the only scene in the switch that reaches this branch; its list is copied into
        // an array for the array form of checkPermission.
        if (permissions.size() > 1) {
            String[] strings = new String[permissions.size()];
            for (int i = 0; i < permissions.size(); i++) {
                strings[i] = permissions.get(i);
            }
            // When the check fails, goPermission receives both lists and the callback is not
            // called here; when it passes, success is reported at once.
            if (!PermissionUtils.checkPermission(eventContext, strings)) {
                Utils.goPermission(eventContext, preMsgs, permissions);
            } else {
                eventCallback.onProcessEventSuccess(requestPermissionEventEntry);
            }
        } else {
            // The single-permission path checks only the first entry.
            if (!PermissionUtils.checkPermission(eventContext, permissions.get(0))) {
                Utils.goPermission(eventContext, preMsgs, permissions);
            } else {
                eventCallback.onProcessEventSuccess(requestPermissionEventEntry);
            }
        }
    }

    /**
     * Returns true for every deny event, whatever the context or entry.
     */
    @Override
    public boolean onDenyEvent(Context context, RequestPermissionEventEntry requestPermissionEventEntry) {
        return true;
    }
}
