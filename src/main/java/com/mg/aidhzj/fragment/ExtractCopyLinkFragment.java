/*
 * Lets the user paste a video share link, get its narration text and copy it to the clipboard. An
 * extract click checks for an empty link, a login and, for non-VIP users, a free-use limit. It
 * then looks for the link in a JSON history array kept through SPUtils. A match shows the stored
 * text; otherwise startExtract fetches the link with a ParseCallback, which downloads and checks
 * the media before asking recordTrans to transcribe it. The recordTrans error callback, on code 2,
 * counts the use, appends the result to history and posts it to the result field through
 * resultHandler. The extracted flag is shared with ParseCallback and marks that the current link's
 * text is shown or is being fetched.
 */
package com.mg.aidhzj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.mg.aidhzj.BaseFragment;
import com.mg.aidhzj.listener.ErrorCallback;
import com.mg.aidhzj.listener.OnItemsClickListener;
import com.mg.aidhzj.R;
import com.mg.aidhzj.activity.mine.ChargeActivity;
import com.mg.aidhzj.adnet.UrlRequester;
import com.mg.aidhzj.cloud.AccountManager;
import com.mg.aidhzj.cloud.ChargeQuota;
import com.mg.aidhzj.cloud.ClipboardHelper;
import com.mg.aidhzj.cloud.VipManager;
import com.mg.aidhzj.user.UserSession;
import com.mg.aidhzj.utils.CommonSetting;
import com.mg.aidhzj.utils.RecordTrans;
import com.mg.aidhzj.utils.SPUtils;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.aidhzj.utils.Utils;
import com.mg.baseutils.util.ToastUtils;

import com.mg.aidhzj.utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExtractCopyLinkFragment extends BaseFragment {

    @BindView(R.id.m_link_et)
    EditText mLinkEt;
    @BindView(R.id.m_result_et)
    EditText mResultEt;
    @BindView(R.id.m_tip_tv)
    TextView mTipTv;

    /**
     * Created in initViews; ParseCallback reaches it through package access once the download
     * passes its checks.
     */
    RecordTrans recordTrans;
    /**
     * Key under which the history array of {link, content} objects is read with SPUtils.getLink
     * and written with putLink.
     */
    private static final String LINK_DATA_KEY = "LINK_DATA";
    /**
     * Cleared by any edit of the link field, by the clear-link button, by a blocked limit check
     * and by ParseCallback, so the next click searches history or the server again.
     */
    boolean extracted=false;
    String sourceLink;
    String extractedText;
    String copyText;
    /**
     * Reloaded from storage on every extract click before the lookup, so saveHistory appends to
     * the copy read at that click; "[]" stands for an empty history.
     */
    private String historyJson = "[]";
    /**
     * Handler(Callback) without a Looper binds to the Looper of the thread that builds the
     * fragment. The callback ignores the message code and just shows extractedText. Returning
     * false lets Handler's own no-op handleMessage run as well.
     */
    Handler resultHandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            mResultEt.setText(extractedText);
            return false;
        }
    });


    /**
     * Must run after ButterKnife.bind, because it touches the bound views directly.
     */
    private void initViews() {
        recordTrans = new RecordTrans(getActivity(), new ErrorCallback() {
            @Override
            public void onError(int code, String errorMsg) {
                dismissLoading();

                // Codes 3 and 4 show errorMsg to the user; any other code only dismisses the
                // loading dialog.
                if (code==3){
                    showMessage(errorMsg);
                }else if (code==2){
                    // 2: 提取成功，errorMsg 为提取出的文案
                    int number= (int) SPUtils.get("RemoveCopyExtraction",0);
                    SPUtils.put("RemoveCopyExtraction",++number);
                    ChargeQuota.getInstance().setNeedRefresh(true);
                    // Uses sourceLink captured at click time, so edits to the field during
                    // extraction do not change the saved key.
                    saveHistory(sourceLink, errorMsg);
                    extractedText=errorMsg;
                    // The message code 1000 is never read; any message makes the handler show
                    // extractedText.
                    resultHandler.sendEmptyMessage(1000);
                }else if (code==4){
                    showMessage(errorMsg);
                }
            }
        });
        mLinkEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                extracted=false;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // While the result field can scroll vertically, the parent is asked not to intercept
        // touches until ACTION_UP, so the text scrolls instead of the page. Returning false leaves
        // normal EditText touch handling in place.
        mResultEt.setOnTouchListener((v,event)->{
            boolean flag = Utils.canVerticalScroll(mResultEt);
            Logger.log(flag);
            if (flag) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            } else {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
        // Integer division turns bytes into MB and milliseconds into minutes, dropping fractions:
        // 52428800 bytes gives 50 and 600000 ms gives 10.
        long fileSize= AccountManager.getInstance().getMaxFileSize()/1024/1024;
        long durationMax=AccountManager.getInstance().getMaxDuration()/1000/60;
        mTipTv.setText("1.本工具均可用于短视频链接/音视频等文件，提取解说旁白"+"\n"+"2.提取文案的音视频大小需小于"+fileSize+"M,时长需小于"+durationMax+"分钟"+"\n"+"3.不支持图文链接");


    }

    private void startExtract(){

        // When the limit check reports a block, extracted is cleared so a later click goes through
        // the lookup again.
        if (Utils.limitToRemoveCopyExtraction(getActivity(),this)){
            extracted=false;
            return;
        }

        showLoading("解析中...");
        UrlRequester urlRequester = new UrlRequester(getActivity());
        // The request sends the current field text; ParseCallback keeps this fragment to drive the
        // download and transcription.
        urlRequester.fetchUrl(mLinkEt.getText().toString(), new ParseCallback(this));
    }

    /**
     * Appends one {link, content} entry to the last loaded history and stores the trimmed array;
     * the historyJson field itself is not updated.
     */
    private void saveHistory(String sourceLink, String msg) {
        int maxCount= AccountManager.with(getActivity()).getMaxHistoryCount();
        try {
            // 将历史数据转换为JSONArray
            JSONArray historyArray = new JSONArray(historyJson);
            // 创建新的JSONObject，并填入新的key-value对
            JSONObject newEntry = new JSONObject();
            newEntry.put("link", sourceLink);
            newEntry.put("content", msg);
            // 将新的JSONObject添加到JSONArray的末尾，超出上限时移除最早的记录
            historyArray.put(newEntry);
            // Trims oldest first: with maxCount 3 and 4 entries, index 0 is removed once; a
            // maxCount of 0 or less empties the array.
            while (historyArray.length() > maxCount) {
                historyArray.remove(0);
            }
            SPUtils.putLink(LINK_DATA_KEY, historyArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.m_clear_link_ll, R.id.m_clear_txt_ll, R.id.m_extract_tv,R.id.m_sure_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_clear_link_ll:
                extracted=false;
                mLinkEt.setText("");
                break;
            case R.id.m_clear_txt_ll:
                mResultEt.setText("");
                break;
            case R.id.m_extract_tv:
                sourceLink=mLinkEt.getText().toString();
                // Fresh read so the lookup below sees entries saved by earlier extractions.
                historyJson= (String) SPUtils.getLink(LINK_DATA_KEY, "[]");
                if (StringUtil.isEmpty(sourceLink)){
                    ToastUtils.show(getActivity(),"请粘贴平台的视频分享链接");
                    return;
                }

                if (!UserSession.getInstance().isLoggedIn()) {
                    Utils.showTip(requireContext(),"您尚未登录，请先登录!","取消","登录",new OnItemsClickListener(){
                        @Override
                        public void onItemsClick(int index) {
                            if (index==1){
                                Utils.goLogin(requireActivity());
                            }
                        }
                    });
                    return;
                }

                // For a non-VIP user, once the extraction count reaches freeLimit (e.g. 3 >= 3), a
                // VIP prompt replaces the extraction. isFastDoubleClick(500) keeps rapid clicks
                // from stacking dialogs.
                int time= CommonSetting.instance().getExtractCopyNum();
                int freeLimit = AccountManager.with(getActivity()).getFreeExtractLimit();
                if (!VipManager.with(getActivity()).isVip() && time>=freeLimit){
                    if (Utils.isFastDoubleClick(500)){
                        return;
                    }
                    Utils.showTip(getActivity(),"使用此功能需要开通VIP会员!","取消","开通",new OnItemsClickListener() {
                        @Override
                        public void onItemsClick(int index) {
                            // Index 1 is the second button, the one that opens the charge screen.
                            if (index==1){
                                startActivity(new Intent(getActivity(),ChargeActivity.class));

                            }
                        }
                    });
                    return;
                }

                // When extracted is already set, only the last extractedText is shown again and no
                // lookup or request is made.
                if (!extracted) {
                    //从本地保存的历史记录中读取
                    try {
                        // 将JSON数据解析为JSONArray
                        JSONArray historyArray = new JSONArray(historyJson);
                        // 遍历历史数据，查找链接相同的项
                        JSONObject entryToUpdate = null;
                        for (int i = 0; i < historyArray.length(); i++) {
                            JSONObject entry = historyArray.getJSONObject(i);
                            String content = entry.getString("link");
                            // Both sides are trimmed before comparing, and the loop breaks on the
                            // first match, which is the oldest stored entry for that link.
                            if (mLinkEt.getText().toString().trim().equals(content.trim())) {
                                entryToUpdate = entry;
                                break;
                            }
                        }
                        if (entryToUpdate != null) {
                            // 如果找到链接相同的项，则直接显示已保存的文案
                            extracted=true;
                            extractedText=entryToUpdate.getString("content");
                            mResultEt.setText(extractedText);
                        } else {
                            // 如果没有找到链接相同的项，则从服务器提取
                            if (!extracted) {
                                // Set before the request starts so clicks during the fetch take
                                // the else branch; ParseCallback clears it when the request ends.
                                extracted = true;
                                startExtract();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    mResultEt.setText(extractedText);
                }
                break;
            case R.id.m_sure_tv:
                // Copies the field's current text, including any edits the user made to the
                // extracted result.
                copyText = mResultEt.getText().toString();
                if (StringUtil.isEmpty(copyText)){
                    ToastUtils.show(getActivity(),"无效文案");
                    return;
                }
                ClipboardHelper.with(getActivity()).copy(getContext(), copyText);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // RxBus registration here is paired with unregister in onDestroy.
        View mBaseView = inflater.inflate(R.layout.fragment_extract_copy_link, null);
        RxBus.get().register(this);
        ButterKnife.bind(this, mBaseView);
        initViews();
        return mBaseView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any queued result message so no text is set after the fragment is destroyed.
        resultHandler.removeCallbacksAndMessages(null);
        RxBus.get().unregister(this);
    }
}
