/*
 * Builds the AI drawing screen. It has a prompt field capped at 255 characters, a row of example
 * prompts that fill that field, a style picker and a picture ratio picker. Submitting checks login
 * first, then either the VIP free count or the charge quota, and sends the prompt, style id and
 * ratio through ChatApiClient. A 200 reply consumes usage and opens the result screen. VIP state
 * controls the free-channel labels; updateAisleStatus fetches their count one second later and
 * runs on view creation, after a successful draw and on a "refresh" RxBus event with token
 * "userinfo".
 */
package com.mg.aidhzj.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mg.aidhzj.BaseFragment;
import com.mg.aidhzj.R;
import com.mg.aidhzj.activity.home.AIDrawCursesActivity;
import com.mg.aidhzj.activity.home.AIDrawResultActivity;
import com.mg.aidhzj.activity.mine.ChargeActivity;
import com.mg.aidhzj.adapter.AiDrawExampleAdapter;
import com.mg.aidhzj.adapter.StyleAdapter;
import com.mg.aidhzj.adapter.TextSelectAdapter;
import com.mg.aidhzj.adnet.ChatApiClient;
import com.mg.aidhzj.adnet.ConsumeApi;
import com.mg.aidhzj.listener.AudioUtils;
import com.mg.aidhzj.listener.OnItemsClickListener;
import com.mg.aidhzj.listener.ResultCallback;
import com.mg.aidhzj.cloud.BanManager;
import com.mg.aidhzj.cloud.ChargeQuota;
import com.mg.aidhzj.cloud.VipManager;
import com.mg.aidhzj.dialog.ConfirmDialog;
import com.mg.aidhzj.event.AppState;
import com.mg.aidhzj.network.bean.AIDrawBean;
import com.mg.aidhzj.network.bean.FreeNumBean;
import com.mg.aidhzj.network.bean.TextBean;
import com.mg.aidhzj.user.UserSession;
import com.mg.aidhzj.utils.GsonUtils;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.aidhzj.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ai绘图
 */
public class AiDrawFragment extends BaseFragment {
    @BindView(R.id.nested_scrollview)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.input_et)
    EditText mInputEt;
    @BindView(R.id.example_rv)
    RecyclerView mExampleRv;
    @BindView(R.id.style_rv)
    RecyclerView mStyleRv;
    @BindView(R.id.picture_scale_rv)
    RecyclerView mPictureScaleRv;
    @BindView(R.id.describe_ll)
    LinearLayout mDescribeLl;
    @BindView(R.id.number_tv)
    TextView mNumberTv;
    @BindView(R.id.aisle_tv)
    TextView mAisleTv;
    @BindView(R.id.aisle_tv2)
    TextView mAisleTv2;
    private AiDrawExampleAdapter exampleAdapter;
    private StyleAdapter styleAdapter;
    private TextSelectAdapter pictureScaleAdapter;
    /**
     * Upper bound on prompt length, enforced by the text watcher and shown in the counter as
     * "n/255".
     */
    private final int maxLength = 255;
    /**
     * Remaining free-channel uses for VIP users. It starts at 0 and is only set from a successful
     * fetchFreeCount reply, so a VIP submit is refused until that reply has arrived with a
     * positive number.
     */
    private int freeCount = 0;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_ai_draw, null);
        // Binding has to happen before initViews, which reads the injected views and adapters'
        // target RecyclerViews.
        ButterKnife.bind(this, inflate);
        // Registration lets onRefresh receive bus events; onDestroy undoes it.
        RxBus.get().register(this);
        initViews();
        return inflate;
    }

    @OnClick({R.id.submit_gv, R.id.clear_tv, R.id.curses_gv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.curses_gv:
                startActivity(new Intent(requireActivity(), AIDrawCursesActivity.class));
                break;
            case R.id.submit_gv:
                // Gate order: a user who is not logged in is sent to login. VIP users spend the
                // daily free count. Everyone else needs a positive charge quota or is sent to the
                // charge screen. Example: a non-VIP user with quota 0 lands on ChargeActivity and
                // no request is sent.
                if (UserSession.getInstance().isLoggedIn()) {
                    if (VipManager.getInstance().isVip()) {
                        // freeCount is refreshed asynchronously, so it reflects the last fetch
                        // rather than the current server value.
                        if (this.freeCount > 0) {
                            submitPrompt();
                        } else {
                            showToast("每日使用次数已用尽!");
                        }
                    } else {
                        if (ChargeQuota.getInstance().getCount() > 0) {
                            submitPrompt();
                        } else {
                            startActivity(new Intent(requireActivity(), ChargeActivity.class));
                        }
                    }
                }else {
                    Utils.goLogin(getActivity());
                }
                break;
            case R.id.clear_tv:
                // Position 1 is the second button, the "清空" choice, which is the only one that
                // clears the field.
                Utils.showTip(requireActivity(), "是否要清空文本？", "取消", "清空", new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        if (position == 1) {
                            mInputEt.setText("");
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreateView; without it the bus keeps delivering to,
        // and referencing, a destroyed fragment.
        RxBus.get().unregister(this);
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("refresh")
            }
    )
    public void onRefresh(AppState state) {
        // Only the "userinfo" token re-evaluates VIP state and other tokens are ignored. A null
        // token would throw NullPointerException here.
        if (state.token.equals("userinfo")) {
            updateAisleStatus();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        //初始化例词
        String[] example = getResources().getStringArray(R.array.ai_draw_example);
        // Example prompts come from a string array resource and are shown in a horizontal list;
        // tapping one goes to onExampleItemClick.
        exampleAdapter = new AiDrawExampleAdapter(requireContext());
        exampleAdapter.setItems(Arrays.asList(example));
        exampleAdapter.setOnItemClickListener((recyclerView, itemView, position) -> onExampleItemClick(recyclerView, itemView, position));
        mExampleRv.setAdapter(exampleAdapter);
        mExampleRv.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));

        //添加风格选择
        styleAdapter = new StyleAdapter(requireContext());
        styleAdapter.setItems(createStyleItems());
        // Each style row holds two choices in child views ll and ll2. The second argument of
        // selectStyle tells the adapter which half of the pair was tapped.
        styleAdapter.setOnItemChildClickListener(R.id.ll, (recyclerView, itemView, position) -> onStyleOneClick(recyclerView, itemView, position));
        styleAdapter.setOnItemChildClickListener(R.id.ll2, (recyclerView, itemView, position) -> onStyleTwoClick(recyclerView, itemView, position));
        mStyleRv.setAdapter(styleAdapter);
        mStyleRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        //添加图片比例
        pictureScaleAdapter = new TextSelectAdapter(getContext());
        pictureScaleAdapter.setItems(createRatioItems());
        pictureScaleAdapter.setOnItemClickListener((recyclerView, itemView, position) -> onRatioItemClick(recyclerView, itemView, position));
        mPictureScaleRv.setAdapter(pictureScaleAdapter);
        mPictureScaleRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        mInputEt.setOnTouchListener((v, event) -> onMInputTouch(v, event));

        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = mInputEt.getText().toString();
                // Example: pasting 300 characters keeps the first 255, writes them back and shows
                // a dialog. setText re-enters this method, but the second pass sees exactly 255
                // characters and only updates the counter.
                if (str.length() > maxLength) {
                    str = str.substring(0, maxLength);
                    mInputEt.setText(str);
                    ConfirmDialog.show(requireActivity(), null, "您输入的字数超过最大支持字数255字，已经为您截短！");
                }
                // Runs on every change, so the counter always shows the current length, such as
                // "120/255".
                mNumberTv.setText(str.length() + "/" + maxLength);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mInputEt.setOnTouchListener((v, event) -> onInputTouch(v, event));
        updateAisleStatus();
    }

    private boolean onMInputTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.m_input_et && Utils.canVerticalScroll(mInputEt)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    private boolean onInputTouch(View v, MotionEvent event) {
        // When the field can scroll vertically, the parent is told not to intercept touches so the
        // text scrolls instead of the outer NestedScrollView. The request is released on
        // ACTION_UP. Returning false leaves the event for the EditText's own handling.
        if (v.getId() == R.id.input_et && Utils.canVerticalScroll(mInputEt)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    private void onExampleItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Puts the tapped example into the field, replacing any text, and moves the cursor to its
        // end.
        if (exampleAdapter.getItems() != null) {
            String str = exampleAdapter.getItems().get(position);
            mInputEt.setText(str);
            int length = mInputEt.getText().toString().length();
            mInputEt.setSelection(length);
        }
    }

    /**
     * 执行绘图提交
     */
    private void submitPrompt() {
        String text = mInputEt.getText().toString();
        // An empty prompt stops here, before the loading indicator or any request.
        if (StringUtil.isEmpty(text)) {
            showToast("请输入具体描述");
            return;
        }

        // The loading indicator is hidden again in onSuccess or onFailed.
        showLoading("生成中");
        // Held for the reply, which may come after the user has left the screen.
        Activity activity = requireActivity();
        ChatApiClient chatApiClient = new ChatApiClient();
        Map<String, String> param = new HashMap<>();
        param.put("prompt", text);
        // The selected style's numeric id is sent as a string. The ratio label's "x" becomes ":",
        // so the default "768x768" is sent as resolution "768:768".
        param.put("styles", styleAdapter.getSelected().id + "");
        param.put("resolution", pictureScaleAdapter.getSelectedItem().text.replace("x", ":"));
        chatApiClient.requestAiImage(param, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                AIDrawBean bean = GsonUtils.jsonToBean(response, AIDrawBean.class);
                // Code 200 is success. Usage is consumed, the result screen opens with the
                // returned results as "TITLE" and the prompt as "TEXT", and the free-channel state
                // is refreshed. Code 406 shows the ban dialog for the current user. Any other code
                // shows the server's message.
                if (bean.getCode() == 200) {
                    //消耗次数
                    ConsumeApi consumeApi = new ConsumeApi(activity);
                    consumeApi.consume(4);//AI绘图
                    // Uses the activity captured before the request rather than requireActivity,
                    // which would throw if the fragment had been detached by the time the reply
                    // arrives.
                    Intent intent = new Intent(activity, AIDrawResultActivity.class);
                    intent.putExtra("TITLE", bean.getData().getResults());
                    intent.putExtra("TEXT", text);
                    activity.startActivity(intent);

                    //更新数据
                    runOnUi(()->{
                        refreshAisleStatus();
                    });
                } else if (bean.getCode() == 406) {
                    //封禁
                    BanManager.getInstance().showBanDialog(activity, UserSession.userId);
                }else{
                    showToast(bean.getMessage());
                }
            }

            @Override
            public void onPartial(String code, String message) {
                // Partial replies are handed to AudioUtils together with this callback.
                AudioUtils.handlePartial(this, code, message);
            }

            @Override
            public void onFailed(String error) {
                hideLoading();
                showToast(error);
            }

            private void refreshAisleStatus() {
                updateAisleStatus();
            }
        });
    }


    /**
     * 风格类型
     */
    private List<TextBean> createStyleItems() {
        // Each TextBean is one list row pairing a primary style with a second one; the last row
        // has a null second entry. The ids are what submitPrompt sends as "styles". Only the first
        // row is built with the extra true flag.
        List<TextBean> childTypes = new ArrayList<>();
        childTypes.add(new TextBean(401, "不限定", R.mipmap.ic_ai_draw_example, true, new TextBean(202, "怪兽风格", R.mipmap.ic_ai_draw_example_gsfg)));
        childTypes.add(new TextBean(201, "日系动漫", R.mipmap.ic_ai_draw_example_rxdm, new TextBean(301, "游戏卡通手绘", R.mipmap.ic_ai_draw_example_yxktsh)));
        childTypes.add(new TextBean(101, "水墨", R.mipmap.ic_ai_draw_example_sm, new TextBean(102, "概念艺术", R.mipmap.ic_ai_draw_example_gnys)));
        childTypes.add(new TextBean(103, "油画", R.mipmap.ic_ai_draw_example_yh, new TextBean(104, "水彩画", R.mipmap.ic_ai_draw_example_sch)));
        childTypes.add(new TextBean(106, "厚涂", R.mipmap.ic_ai_draw_example_ht, new TextBean(107, "插图", R.mipmap.ic_ai_draw_example_ct)));
        childTypes.add(new TextBean(108, "剪纸风格", R.mipmap.ic_ai_draw_example_jzfg, new TextBean(109, "印象派", R.mipmap.ic_ai_draw_example_yxp)));
        childTypes.add(new TextBean(110, "2.5D人物", R.mipmap.ic_ai_draw_example_rw, new TextBean(111, "肖像画", R.mipmap.ic_ai_draw_example_xxh)));
        childTypes.add(new TextBean(112, "黑白素描", R.mipmap.ic_ai_draw_example_hbsm, new TextBean(113, "赛博朋克", R.mipmap.ic_ai_draw_example_sbpk)));
        childTypes.add(new TextBean(114, "科幻风格", R.mipmap.ic_ai_draw_example_khfg, null));
        return childTypes;
    }

    private void onStyleOneClick(RecyclerView recyclerView, View itemView, int position) {
        styleAdapter.selectStyle(position, 1);
    }

    private void onStyleTwoClick(RecyclerView recyclerView, View itemView, int position) {
        styleAdapter.selectStyle(position, 2);
    }

    /**
     * 添加图片比例
     */
    private List<TextBean> createRatioItems() {
        List<TextBean> childTypes = new ArrayList<>();
        // The square ratio starts selected, so submitPrompt has a selected item before the user
        // picks one. Texts are width x height, converted to "w:h" at submit.
        TextBean item1 = new TextBean(0, "方图", "768x768", R.drawable.selector_ai_draw_img_ratio_1);
        item1.selected = true;
        childTypes.add(item1);
        childTypes.add(new TextBean(0, "竖图", "768x1024", R.drawable.selector_ai_draw_img_ratio_2));
        childTypes.add(new TextBean(0, "横图", "1024x768", R.drawable.selector_ai_draw_img_ratio_3));
        return childTypes;
    }

    private void onRatioItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The adapter handles the switch between ratio items; the fragment only forwards the
        // position.
        pictureScaleAdapter.selectItem(position);
    }

    private void updateAisleStatus() {
        // VIP users see both free-channel labels and get the count fetched one second later.
        // Others have both labels hidden; freeCount keeps its last value but is not read on the
        // non-VIP submit path.
        if (VipManager.getInstance().isVip()) {
            //显示免费通道
            mAisleTv.setVisibility(View.VISIBLE);
            mAisleTv2.setVisibility(View.VISIBLE);
            runDelayed(()-> {
                fetchFreeCount();
            }, 1000);

        } else {
            mAisleTv.setVisibility(View.GONE);
            mAisleTv2.setVisibility(View.GONE);
        }
    }

    /**
     * 获取免费通道次数
     */
    private void fetchFreeCount() {
        // Skipped while the fragment is not visible, so the label and freeCount stay as they were
        // until the next updateAisleStatus.
        if(!isVisible()){
            return;
        }
        ChatApiClient client = new ChatApiClient();
        client.requestFreeTimes(new ResultCallback() {
            @SuppressLint("StringFormatMatches")
            @Override
            public void onSuccess(String response) {
                // Checked again on reply, because the user may have left the screen while the
                // request was in flight.
                if(!isVisible()){
                    return;
                }
                runOnUi(()->{
                    FreeNumBean bean = GsonUtils.jsonToBean(response, FreeNumBean.class);
                    if (bean.getData() == null) {
                        // Missing data shows 0 but leaves freeCount unchanged, so an earlier
                        // positive count still allows a VIP submit.
                        mAisleTv2.setText(getString(R.string._60s_0, "0"));
                    } else {
                        // The results field must be a numeric string, or parseInt throws
                        // NumberFormatException. Example: "3" sets freeCount to 3 and formats the
                        // label with 3.
                        freeCount = Integer.parseInt(bean.getData().getResults());
                        mAisleTv2.setText(getString(R.string._60s_0, freeCount));
                    }
                });

            }

            @Override
            public void onFailed(String error) {
                runOnUi(()->{
                    // On failure the label shows 0 while freeCount keeps its previous value.
                    mAisleTv2.setText(getString(R.string._60s_0, "0"));
                });

            }

            @Override
            public void onPartial(String code, String message) {
                AudioUtils.handlePartial(this, code, message);
            }
        });
    }
}
