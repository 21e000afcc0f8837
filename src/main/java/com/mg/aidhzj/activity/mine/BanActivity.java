/*
 * Shows the keys of BanManager's ban map as a single-select list under the title "封装列表", and
 * copies the text of a tapped entry to the clipboard. initView runs with the bound views in place.
 * It fills beans from the key set, passes the list to the adapter, and then attaches a vertical
 * LinearLayoutManager so the RecyclerView can lay the rows out.
 */
package com.mg.aidhzj.activity.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mg.aidhzj.utils.Logger;

import com.mg.aidhzj.BaseActivity;
import com.mg.aidhzj.R;
import com.mg.aidhzj.adapter.recycler.BaseItemAdapter;
import com.mg.aidhzj.adapter.recycler.SingleSelectAdapter;
import com.mg.aidhzj.cloud.BanManager;
import com.mg.aidhzj.cloud.ClipboardHelper;
import com.mg.aidhzj.network.bean.TextBean;
import com.mg.aidhzj.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BanActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;

    private SingleSelectAdapter adapter;

    /**
     * Holds one TextBean per ban key, in the key set's iteration order. It is filled only inside
     * initView, so it reflects the bans present at that moment.
     */
    private List<TextBean> beans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.title_recycler_view;
    }

    @Override
    protected void initView() {
        Utils.setStatusBar(this, mRootLl);
        initTitleBar();
        setToolbarTitle("封装列表");

        for (String id : BanManager.getInstance().getBans().keySet()) {
            beans.add(new TextBean(id));
        }

        adapter = new SingleSelectAdapter(this);
        adapter.setItems(beans);
        adapter.setOnItemClickListener(new BaseItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                Logger.log("position = " + position);

                // The item is read from the adapter at the clicked position. The cast holds
                // because only TextBeans are ever given to the adapter.
                TextBean textBean = (TextBean) adapter.getItem(position);
                ClipboardHelper.getInstance(BanActivity.this).copy(BanActivity.this, textBean.title);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

}
