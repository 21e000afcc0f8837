/*
 * Shows a two-pane browser of drawing tutorials read through FileUtil.readJson from
 * ai_curses.data. The JSON is parsed into a list of AiCursesBean categories, and the left list
 * shows the categories. Choosing one shows its type name and fills the right list with that
 * category's items. On start the first category is chosen, when there is at least one.
 */
package com.mg.aidhzj.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.R;
import com.mg.aidhzj.adapter.AiCursesAdapter;
import com.mg.aidhzj.adapter.CursesLeftAdapter;
import com.mg.aidhzj.network.bean.AiCursesBean;
import com.mg.aidhzj.utils.FileUtil;
import com.mg.aidhzj.utils.GsonUtils;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.aidhzj.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AIDrawCursesActivity extends BaseActivity {

    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.left_rv)
    RecyclerView mLeftRv;
    @BindView(R.id.right_rv)
    RecyclerView mRightRv;
    @BindView(R.id.type_tv)
    TextView mTypeTv;

    /**
     * leftAdapter backs the category list mLeftRv, and rightAdapter backs the item list mRightRv.
     */
    private AiCursesAdapter leftAdapter;
    private CursesLeftAdapter rightAdapter;
    /**
     * Flat list of every item from every category, filled in loadCurses.
     */
    private List<AiCursesBean.ListDTOX> curses = new ArrayList<>();
    private List<AiCursesBean> datas = new ArrayList<>();

    @Override
    protected void initView() {
        Utils.setStatusBar(this, mRootLl);
        loadCurses();
    }

    private void loadCurses() {
        String json = FileUtil.readJson(this, "ai_curses.data");
        // An empty read leaves both adapters null and both lists empty, so onItemClick must not
        // run in that case.
        if (!StringUtil.isEmpty(json)) {
            datas = GsonUtils.jsonToList(json, AiCursesBean.class);
            leftAdapter = new AiCursesAdapter(this);
            rightAdapter = new CursesLeftAdapter(this);
            mRightRv.setLayoutManager(new LinearLayoutManager(this));
            mRightRv.setAdapter(rightAdapter);
            leftAdapter.setItems(datas);
            leftAdapter.setOnItemClickListener((parent, view, position) -> onItemClick(parent, view, position));
            mLeftRv.setLayoutManager(new LinearLayoutManager(this));
            mLeftRv.setAdapter(leftAdapter);

            for (AiCursesBean cursesBean : datas) {
                curses.addAll(cursesBean.getList());
            }
            // Selects index 0 by hand so the right pane is filled before any tap. The emptiness
            // check keeps get(0) from throwing.
            if (!datas.isEmpty()) onItemClick(mLeftRv, null, 0);
        }
    }

    /**
     * position must be a valid index into datas. It marks that row on the left, then copies the
     * category's name and items to the right.
     */
    private void onItemClick(RecyclerView parent, View view, int position) {
        leftAdapter.selectItem(position);
        // The right pane lists the tutorials of the chosen category.
        mTypeTv.setText(datas.get(position).getTypeName());
        rightAdapter.setItems(datas.get(position).getList());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_draw_curses;
    }

    @OnClick(R.id.m_back_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            default:
                break;
        }
    }
}
