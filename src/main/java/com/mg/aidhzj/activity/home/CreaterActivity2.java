/*
 * Builds a form screen from a list of CreaterInfo entries passed in the intent, adding one row per
 * entry: a selectable grid for type 1 and a text field for every other type. Each row writes its
 * current value into conditions at the entry's promptIndex, so that list mirrors the form. Tapping
 * create checks that no condition is empty and that the user is logged in, then asks
 * Utils.writeRequestHelp to proceed. On success the prompt id and conditions are serialized with
 * Gson and handed to ResultShowActivity. A Handler shows tips for messages coded 3000, 2500 and
 * 1000, and its queue is cleared in onDestroy.
 */
package com.mg.aidhzj.activity.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.listener.ModeListener;
import com.mg.aidhzj.listener.OnItemsClickListener;
import com.mg.aidhzj.R;
import com.mg.aidhzj.activity.mine.ChargeActivity;
import com.mg.aidhzj.adapter.TableAdapter;
import com.mg.aidhzj.network.bean.CreaterInfo;
import com.mg.aidhzj.network.bean.ParamsInfos;
import com.mg.aidhzj.user.UserSession;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.aidhzj.utils.Utils;
import com.mg.baseutils.util.ToastUtils;
import com.mg.baseutils.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * description: 输入界面
 */
public class CreaterActivity2 extends BaseActivity {

    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.layout)
    LinearLayout layout;

    /**
     * title fills the header; promptId is copied into the submitted ParamsInfos.
     */
    String title, promptId;
    String content;
    /**
     * Form entries read from the intent extra "creaters" with an unchecked cast, so that extra
     * must hold a List of CreaterInfo before initView runs.
     */
    List<CreaterInfo> creaters;
    /**
     * One slot per entry, indexed by each entry's promptIndex rather than by its position in
     * creaters, so every promptIndex must lie between 0 and creaters.size() - 1.
     */
    List<String> conditions = new ArrayList<>();
    
    @Override
    protected void initView() {
        // The SOFT_INPUT_ADJUST_RESIZE keyboard mode shrinks the window above the keyboard, so
        // lower input rows stay reachable while typing.
        ImmersionBar.with(this).titleBar(mRootLl).statusBarDarkFont(true).navigationBarDarkIcon(true).keyboardEnable(
                true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        title = getIntent().getStringExtra("title");
        promptId = getIntent().getStringExtra("promptId");
        creaters = (List<CreaterInfo>) getIntent().getSerializableExtra("creaters");

        mTitleTv.setText(title);
        // Fills the list with creaters.size() nulls so that later set calls by index succeed; set
        // on an empty ArrayList throws IndexOutOfBoundsException. With 3 entries, conditions
        // becomes [null, null, null].
        conditions.addAll(Arrays.asList(new String[creaters.size()]));
        for (int i = 0; i < creaters.size(); i++) {
            // Type 1 gets a choice grid; any other type value, including 0, gets a free-text row.
            if (creaters.get(i).type==1) {
                addTableRow(i, creaters.get(i));
            }else{
                addInputRow(i, creaters.get(i));
            }
        }
    }

    Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Once the activity is finishing, no dialog is shown on the closing window.
            if (isFinishing()) {
                return false;
            }
            if (msg.what == 3000) {
                String word = (String) msg.obj;
                // Long flagged text is cut to its first and last six characters. A 20-character
                // word shows characters 0–5, then "...", then characters 14–19. Code 3000 leaves
                // any loading indicator in place, unlike codes 2500 and 1000.
                if (word.length() > 15) {
                    Utils.showTip(CreaterActivity2.this, "'" + word.substring(0, 6) + "..." + word.substring(word.length() - 6, word.length()) + "'以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                } else {
                    Utils.showTip(CreaterActivity2.this, "'" + word + "'以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                }
            } else if (msg.what == 2500) {
                String word = (String) msg.obj;
                Utils.showTip(CreaterActivity2.this, word, "取消", "知道了", null);
                dismissLoading();
            } else if (msg.what == 1000) {
                String word = (String) msg.obj;
                dismissLoading();
                // Code 1000 always hides loading, but it shows the generic violation tip only when
                // the payload is empty.
                if (StringUtil.isEmpty(word)) {
                    Utils.showTip(CreaterActivity2.this, "创作内容违规，请重试!", "取消", "知道了", null);
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so that none is delivered to a destroyed activity.
        messageHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Packs an empty content, promptId and the conditions list into ParamsInfos. Its JSON is
     * passed as "key_index", with "key" set to "1038", to ResultShowActivity. Because the JSON
     * string is built here, later edits to the form do not change what was sent.
     */
    private void submitParams() {
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.content = "";
        paramsInfos.promptId = promptId;
        paramsInfos.conditions = conditions;
        String json = new Gson().toJson(paramsInfos);

        Intent intent = new Intent(this, ResultShowActivity.class);
        intent.putExtra("key", "1038");
        intent.putExtra("key_index", json);
        startActivity(intent);
        dismissLoading();
    }

    /**
     * Inflates one choice row: a title, an optional star, and a grid of creater.infos in which the
     * tapped cell becomes the selected one.
     */
    private void addTableRow(int index, CreaterInfo creater) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_table, null);

        View space = view.findViewById(R.id.space);
        TextView mNameTv = view.findViewById(R.id.m_name_tv);
        ImageView mStarIv = view.findViewById(R.id.m_star_iv);
        GridViewForScrollView mTableGv = view.findViewById(R.id.m_table_gv);
        // Only the first row shows the top spacer.
        if (index == 0) {
            space.setVisibility(View.VISIBLE);
        } else {
            space.setVisibility(View.GONE);
        }

        mNameTv.setText(creater.title);
        if (creater.isShowStar) {
            mStarIv.setVisibility(View.VISIBLE);
        } else {
            mStarIv.setVisibility(View.GONE);
        }
        // Preselects the first option so a grid row is never unset. infos must have at least one
        // element, or this line throws ArrayIndexOutOfBoundsException.
        conditions.set(creater.promptIndex, creater.infos[0]);
        TableAdapter tableAdapter = new TableAdapter(this);
        tableAdapter.setNames(creater.infos);
        mTableGv.setAdapter(tableAdapter);
        mTableGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid is redrawn only when the selection actually changes, but the condition
                // is rewritten on every tap.
                if (tableAdapter.selectedPosition != position) {
                    tableAdapter.selectedPosition = position;
                    tableAdapter.notifyDataSetChanged();
                }
                String text = creater.infos[position];
                conditions.set(creater.promptIndex, text);
            }
        });
        layout.addView(view);
    }

    /**
     * Inflates a text-input row. Its value reaches conditions only through the TextWatcher, so the
     * slot stays null until the user types.
     */
    private void addInputRow(int index, CreaterInfo creater) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_input, null);

        View space = view.findViewById(R.id.space);
        TextView mNameTv = view.findViewById(R.id.m_name_tv);
        ImageView mStarIv = view.findViewById(R.id.m_star_iv);
        EditText mInputEt = view.findViewById(R.id.m_input_et);
        TextView mSizeTv = view.findViewById(R.id.m_size_tv);
        if (index == 0) {
            space.setVisibility(View.VISIBLE);
        } else {
            space.setVisibility(View.GONE);
        }

        mNameTv.setText(creater.title);
        if (creater.isShowStar) {
            mStarIv.setVisibility(View.VISIBLE);
        } else {
            mStarIv.setVisibility(View.GONE);
        }
        mInputEt.setHint(creater.hintStr);
        // limit is both the character cap and the counter total here. In onTextChanged it also
        // serves as the numeric maximum when isNumber is set. A limit of 0 or less still shows the
        // counter but adds no length filter.
        if (creater.isLimitNumber) {
            mSizeTv.setVisibility(View.VISIBLE);
            mSizeTv.setText("0/" + creater.limit);
            if (creater.limit > 0) {
                InputFilter[] filters = {new InputFilter.LengthFilter(creater.limit)};
                mInputEt.setFilters(filters);
            }
        } else {
            mSizeTv.setVisibility(View.GONE);
        }
        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clamps numbers above limit: with a limit of 100, typing 150 replaces the text
                // with 100 and moves the cursor to the end. The setText call re-enters this method
                // with 100, which no longer exceeds the limit, so the clamping stops there.
                // Unparseable text, such as an empty field, throws NumberFormatException, which is
                // caught and leaves the text unchanged.
                if (creater.isNumber && creater.limit > 0) {
                    try {
                        double number = Double.parseDouble(s.toString());
                        if (number > creater.limit) {
                            mInputEt.setText(creater.limit + "");
                            mInputEt.setSelection(mInputEt.getText().length());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (creater.isLimitNumber) {
                    mSizeTv.setText(s.length() + "/" + creater.limit);
                }
                // Reads the field rather than s, so the stored value reflects any clamping just
                // applied.
                conditions.set(creater.promptIndex, mInputEt.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (creater.isNumber) {
            mInputEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // inputHeight is given in dp and converted to pixels for the minimum height.
        mInputEt.setMinHeight(Utils.dip2px(this, creater.inputHeight));
        mInputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the field itself can scroll, the parent is told not to take the gesture, so
                // the text scrolls instead of the page. The block is lifted on ACTION_UP.
                // Returning false keeps normal EditText touch handling.
                if (Utils.canVerticalScroll(mInputEt)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        layout.addView(view);
    }

    @OnClick({R.id.m_back_iv, R.id.m_create_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_create_tv:
                // Any unfilled slot, including an input row that was never typed into, stops
                // submission with a toast.
                for (int i = 0; i < conditions.size(); i++) {
                    if (StringUtil.isEmpty(conditions.get(i))) {
                        ToastUtils.show(this, "请输入你想输入的内容！");
                        return;
                    }
                }
                // 登陆状态下
                if (!UserSession.getInstance(this).isLoggedIn()) {
                    Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new OnItemsClickListener() {
                        @Override
                        public void onItemsClick(int position) {
                            // Position 1 is the second button, labelled 登录.
                            if (position == 1) {
                                Utils.goLogin(CreaterActivity2.this);
                            }
                        }
                    });
                    return;
                }

                // Only the success callback leads to submitParams; every failure path first hides
                // loading.
                Utils.writeRequestHelp(1, new ModeListener() {
                    @Override
                    public void onSuccess(int code) {
                        submitParams();
                    }

                    @Override
                    public void onFailure(int code) {
                        dismissLoading();
                        // Code 3 only shows a toast, code 5 also opens ChargeActivity, and other
                        // codes do nothing further.
                        switch (code){
                            case 3:
                                ToastUtils.show(CreaterActivity2.this, R.string.today_trial_procedure);
                                break;
                            case 5:
                                ToastUtils.show(CreaterActivity2.this, R.string.trial_procedure);
                                startActivity(new Intent(CreaterActivity2.this, ChargeActivity.class));
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }
}
