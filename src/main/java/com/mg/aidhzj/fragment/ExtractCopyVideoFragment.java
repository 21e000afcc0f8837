/*
 * Lets a logged-in user pick a media file, extracts its spoken text through RecordTrans, and shows
 * it in an editable box that can be cleared or copied to the clipboard. Picking happens in
 * AddMediaActivity, and the chosen file comes back as an RxBus "refresh" event, which onRefresh
 * turns into handler message 1000. That message first looks up the file path in a JSON link
 * history kept in SPUtils and shows the stored text on a hit. On a miss, parseLocalFile checks
 * size and quota and starts extraction. RecordTrans answers through the ErrorCallback built in
 * initView, whose code 2 saves the text to the history and posts message 2000 to display it.
 */
package com.mg.aidhzj.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mg.aidhzj.BaseApplication;
import com.mg.aidhzj.BaseFragment;
import com.mg.aidhzj.R;
import com.mg.aidhzj.activity.home.AddMediaActivity;
import com.mg.aidhzj.activity.mine.ChargeActivity;
import com.mg.aidhzj.cloud.AccountManager;
import com.mg.aidhzj.cloud.ChargeQuota;
import com.mg.aidhzj.cloud.ClipboardHelper;
import com.mg.aidhzj.cloud.VipManager;
import com.mg.aidhzj.event.AppState;
import com.mg.aidhzj.listener.ErrorCallback;
import com.mg.aidhzj.listener.OnItemsClickListener;
import com.mg.aidhzj.manager.bean.LocalMusic;
import com.mg.aidhzj.network.bean.Mp3Info;
import com.mg.aidhzj.user.UserSession;
import com.mg.aidhzj.utils.CommonSetting;
import com.mg.aidhzj.utils.FileUtil;
import com.mg.aidhzj.utils.PermissionUtils;
import com.mg.aidhzj.utils.RecordTrans;
import com.mg.aidhzj.utils.SPUtils;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.aidhzj.utils.Utils;
import com.mg.baseutils.util.ToastUtils;

import com.mg.aidhzj.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提取播音文案
 * */
public class ExtractCopyVideoFragment extends BaseFragment {

    /**
     * Assigned by ExtractCopyVideoFragment_ViewBinding when ButterKnife.bind runs in onCreateView,
     * and set back to null by its unbind.
     */
    @BindView(R.id.m_result_et)
    EditText mResultEt;
    @BindView(R.id.m_add_ll)
    LinearLayout mAddLl;
    @BindView(R.id.m_choice_ll)
    LinearLayout mChoiceLl;
    @BindView(R.id.m_name_tv)
    TextView mNameTv;
    @BindView(R.id.m_time_tv)
    TextView mTimeTv;

    @BindView(R.id.m_tip_tv)
    TextView mTipTv;
    /**
     * Created in initView, which runs in onCreateView before any pick can reach parseLocalFile,
     * the only caller of startRecordTrans.
     */
    RecordTrans recordTrans;

    /**
     * Path most recently delivered through message 1000; the code 2 callback saves its result
     * under this path, so it must be set before extraction starts.
     */
    String linkUrl;
    String copiedText;
    /**
     * Hands the extracted text from the RecordTrans callback to message 2000, which writes it into
     * mResultEt.
     */
    String resultText;

    /**
     * SPUtils key under which the link history JSON array is stored through putLink and getLink.
     */
    private String linkStoreKey="audioLinkData";
    /**
     * Array text as last read in message 1000; saveLinkHistory appends to this copy rather than
     * reading storage again, so a save writes back what was read plus one entry.
     */
    String linkHistoryJson = "[]";

    /**
     * Static, so it is shared by all instances; saveLinkHistory overwrites it from AccountManager
     * before every trim, so the 10 only holds until the first save.
     */
    private static int maxHistoryCount =10;//链接记录的最大条数，默认10条

    /**
     * Created with only a callback, so it uses the looper of the thread that constructs the
     * fragment. Message 1000 carries a file path in obj; message 2000 only signals that resultText
     * is ready.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(@NonNull Message msg) {

            switch (msg.what) {
                case 1000:
                    linkUrl=(String)msg.obj;
                    linkHistoryJson = (String) SPUtils.getLink(linkStoreKey, "[]");
                    try {
                        JSONArray jsonArray = new JSONArray(linkHistoryJson);
                        JSONObject savedEntry = null;
                        // Linear scan comparing trimmed links. The first match wins, so a
                        // duplicate later in the array is never read. A hit reuses the stored text
                        // and skips both extraction and its quota check.
                        for(int i=0;i<jsonArray.length();i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String link = jsonObject.getString("link");
                            if(linkUrl.trim().equals(link.trim())) {
                                savedEntry=jsonObject;
                                break;
                            }
                        }
                        if(savedEntry!=null) {
                            String content = savedEntry.getString("content");
                            mResultEt.setText(content);
                        }else {
                            // Only a path with no stored result reaches the existence, size and
                            // quota checks.
                            parseLocalFile(linkUrl);
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2000:
                    mResultEt.setText(resultText);
                    break;
            }
            return false;
        }
    });

    private void initView() {
        // Every callback first hides the loading shown by parseLocalFile. Codes 3 and 4 show
        // errStr as a message, code 2 carries the extracted text, and any other code only hides
        // the loading.
        recordTrans=new RecordTrans(getActivity(), new ErrorCallback() {
            @Override
            public void onError(int errCode, String errStr) {
                hideLoading();
                if(errCode==3) {
                    showMessage(errStr);
                }else if(errCode==2) {

                    if (!TextUtils.isEmpty(errStr)) {
                        // Removes every bracketed run, e.g. "a[x]b[yz]c" becomes "abc"; a lone "["
                        // with no closing "]" stays.
                        errStr = errStr.replaceAll("\\[[^\\]]+\\]", "");
                    }
                    // Counts successful extractions locally and flags ChargeQuota as changed,
                    // before saving and displaying the text.
                    Integer pointNum=(Integer)SPUtils.get("RemoveCopyExtraction",0);
                    pointNum=pointNum+1;
                    SPUtils.put("RemoveCopyExtraction",pointNum);
                    ChargeQuota.getInstance().setUpdated(true);
                    saveLinkHistory(linkUrl,errStr);
                    resultText=errStr;
                    // Display goes through the handler, so setText runs on the handler's looper
                    // whatever thread calls onError.
                    handler.sendEmptyMessage(2000);
                }else if(errCode==4) {
                    showMessage(errStr);
                }
            }
        });
        mResultEt.setOnTouchListener(this::handleResultTouch);
        // Limits come in bytes and milliseconds and are shown in whole megabytes and minutes by
        // integer division, e.g. 52428800 bytes gives 50 and 600000 ms gives 10.
        long fileSize=AccountManager.getInstance().getMaxFileSize()/(1024*1024);
        long minute=AccountManager.getInstance().getMaxDuration()/(60*1000);
        mTipTv.setText("1.本工具均可用于短视频链接/音视频等文件，提取解说旁白\n2.提取文案的音视频大小需小于"+fileSize+"M,时长需小于"+minute+"分钟");
    }
    /**
     * Appends {link, content} to the end of the cached array, then drops entries from the front
     * until the limit holds. For example, with a limit of 10 and 10 stored, the new entry makes 11
     * and index 0 is removed. A repeated link is added again, not replaced.
     */
    private void saveLinkHistory(String videoUrl, String content)  {
        maxHistoryCount = AccountManager.with (getActivity()).getMaxLinkHistory();
        try {
            JSONArray jsonArray = new JSONArray(linkHistoryJson);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("link", videoUrl );
            jsonObject.put("content", content); // 明确添加 content 字段
            jsonArray.put(jsonObject);
            //循环移除超出最大行数的部分，保留最新记录
            while (jsonArray.length() > maxHistoryCount) {
                jsonArray.remove(0); // 移除最旧的记录
            }
            SPUtils.putLink(linkStoreKey, jsonArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Checks run in order: existence, then size, then quota. Only if all pass does it show loading
     * and start RecordTrans, whose callback hides the loading again.
     */
    private void parseLocalFile(String url) {
        if(!FileUtil.isExist(url)) {
            showMessage("文件不存在，或不支持");
            return;
        }
        long fileSize= FileUtil.getFileSize(BaseApplication.getContext(),url);
        long maxFileSize =AccountManager.getInstance().getMaxFileSize()/(1024)/(1024);
        // Compares raw bytes, while the toast's megabyte figure is rounded down, so a limit of
        // 52953088 bytes reads as 50M.
        if(fileSize>AccountManager.getInstance().getMaxFileSize()) {
            ToastUtils.show(getActivity(),"文件不能超过"+maxFileSize+"M");
            return;
        }
        // When this returns true the extraction is refused and no loading is shown.
        if(Utils.limitToRemoveCopyExtraction(getActivity(),this)) {
            return;
        }
        showLoading("解析中...");
        recordTrans.startRecordTrans(url,true);
    }

    /**
     * While the box can scroll vertically, the parent is told not to intercept, so drags scroll
     * the text instead of the parent; the block is lifted on ACTION_UP. Returning false leaves the
     * EditText's own touch handling in place.
     */
    private boolean handleResultTouch(View v, MotionEvent event) {
        boolean canScroll = Utils.canVerticalScroll(mResultEt);
        Logger.log(canScroll);
        if (canScroll) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        } else {
            v.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }

    @OnClick({
            R.id.m_add_ll, R.id.m_choice_ll,
            R.id.m_clear_txt_ll, R.id.m_sure_tv
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_add_ll:
            case R.id.m_choice_ll:
                // Both panels open the picker, after three gates in this order: login, storage
                // permission, then the free-use count for non-VIP users.
                if(!UserSession.getInstance().isLoggedIn()) {
                    Utils.showTip(requireContext(), "您尚未登录，请先登录!", "取消", "登录", new OnItemsClickListener() {
                        @Override
                        public void onItemsClick(int position) {
                            if(position==1) {
                                Utils.goLogin(requireActivity());
                            }
                        }
                    });
                    return;
                }
                if(!PermissionUtils.checkPermission(getActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    ArrayList<String> content1=new ArrayList<>();
                    content1.add("存储权限用于获取SD卡中的文件,视频等!");
                    ArrayList<String> permissionsList=new ArrayList<>();
                    permissionsList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    Utils.goPermission(getActivity(),content1,permissionsList);
                    return;
                }

                int timesCount= CommonSetting.instance().getExtractCopyNum();
                int totalCount = AccountManager.with (getActivity()).getFreeExtractCount ();

                // A non-VIP user with, say, 3 free uses and 3 already used is stopped here; VIP
                // users skip the count entirely.
                if( !(VipManager.getInstance(getActivity()).isVip())&&timesCount>=totalCount) {
                    if(!Utils.isFastDoubleClick(500)) {
                        Utils.showTip(getActivity(), "使用此功能需要开通VIP会员!", "取消", "开通", new OnItemsClickListener() {
                            @Override
                            public void onItemsClick(int position) {
                                if (position == 1) {
                                    startActivity(new Intent(getActivity(), ChargeActivity.class));
                                }
                            }
                        });
                    }
                    return;
                }
                // The picked file returns through the RxBus "refresh" event, and onRefresh only
                // reacts when that event's note is "video".
                Intent intent = new Intent(getActivity(), AddMediaActivity.class);
                intent.putExtra("type", "video");
                startActivity(intent);
                break;
            case R.id.m_clear_txt_ll:
                mResultEt.setText("");
                break;
            case R.id.m_sure_tv:
                // Copies whatever the box holds, user edits included, not resultText.
                copiedText = mResultEt.getText().toString();
                if(StringUtil.isEmpty(copiedText)) {
                    ToastUtils.show(getActivity(),"无效文案");
                    return;
                }
                ClipboardHelper.getInstance(getActivity()).copyText(getContext(), copiedText);
                break;

        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_extract_copy_video,null);
        // Registration is undone in onDestroy.
        RxBus.get().register(this);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Reacts only to token "update_audio" with note "video". It shows the title and duration,
     * swaps the add panel for the chosen-file panel, and hands the file URL to message 1000.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("refresh")
            }
    )
    public void onRefresh(AppState state) {
        if(state.token.equals("update_audio")) {
            Mp3Info mp3Info=state.getMp3Info();
            if(state.getNote().equals("video")) {
                mNameTv.setText(mp3Info.getTitle());
                mTimeTv.setText("时长："+LocalMusic.formatTime((int)mp3Info.getDuration()));
                mChoiceLl.setVisibility(View.VISIBLE);
                mAddLl.setVisibility(View.GONE);
                Message message=new Message();
                message.what=1000;
                message.obj=mp3Info.getUrl();
                handler.sendMessage(message);
            }
        }
    }
}
