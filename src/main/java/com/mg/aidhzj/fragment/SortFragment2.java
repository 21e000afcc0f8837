/*
 * Builds a grid of prompt categories on top of BaseFragment and NewSortAdapter. It reads sort.data
 * and filters the entries by the tab index stored in the fragment's arguments. Taps are routed by
 * each entry's prompt id: three reserved ids open separate screens with no extras. Any other id
 * opens CreaterActivity2 with the entry's title, prompt id and creaters list. It registers with
 * the RxBus when its view is built and unregisters in onDestroy.
 */
package com.mg.aidhzj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.mg.aidhzj.BaseFragment;
import com.mg.aidhzj.R;
import com.mg.aidhzj.activity.home.AIDrawActivity;
import com.mg.aidhzj.activity.home.CreateActivity;
import com.mg.aidhzj.activity.home.CreaterActivity2;
import com.mg.aidhzj.activity.home.ExtractCopyActivity;
import com.mg.aidhzj.adapter.NewSortAdapter;
import com.mg.aidhzj.network.bean.TextBean;
import com.mg.aidhzj.utils.FileUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SortFragment2 extends BaseFragment {


    private NewSortAdapter adapter;

    @BindView(R.id.m_sort_gv)
    GridView mSortGv;

    int index;
    /**
     * Grid positions match indices in this list, and onItemClick relies on that.
     */
    List<TextBean> sorts = new ArrayList<>();

    /**
     * The tab index goes into the argument bundle under the key index, and loadSorts reads it back
     * from there.
     */
    public static SortFragment2 newInstance(int index) {
        SortFragment2 fragment = new SortFragment2();

        Bundle bundle = new Bundle();
        bundle.putInt("index",index);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.fragment_sort, null);
        ButterKnife.bind(this, viewRoot);
        RxBus.get().register(this);
        // Runs after binding, because it sets the adapter on mSortGv.
        loadSorts();
        return viewRoot;
    }

    private void loadSorts(){
        if (getArguments() != null) {
            index = getArguments().getInt("index");
        }
        // The whole file is parsed into one TextBean whose sorts field holds every entry.
        String lastSortData = FileUtil.readJson(getActivity(), "sort.data");
        TextBean sortBean = new Gson().fromJson(lastSortData, TextBean.class);

        // Index 0 keeps the parsed list as it is. Any other index keeps only the entries with that
        // type; for example, types 1, 3, 3 with index 3 leave the last two.
        if (index == 0){
            sorts = sortBean.sorts;
        }else {
            sorts.clear();
            for (int i = 0; i < sortBean.sorts.size(); i++) {
                if (index == sortBean.sorts.get(i).type) {
                    sorts.add(sortBean.sorts.get(i));
                }
            }
        }

        adapter = new NewSortAdapter(getActivity());
        adapter.setData(sorts);
        mSortGv.setAdapter(adapter);
    }




    @OnItemClick(R.id.m_sort_gv)
    public void onItemClick(int position){
        Intent intent = new Intent();
        // Negative prompt ids open dedicated screens instead of the generic creator
        if ("-1".equals(sorts.get(position).promptId)) {
            // Calling equals on the literal means a null promptId falls through to the generic
            // branch instead of throwing. Only the exact strings -1, -2 and -3 are special, so -4
            // opens CreaterActivity2.
            intent.setClass(getActivity(), CreateActivity.class);
        } else if ("-2".equals(sorts.get(position).promptId)) {
            intent.setClass(getActivity(), AIDrawActivity.class);
        } else
        if ("-3".equals(sorts.get(position).promptId)) {
            intent.setClass(getActivity(), ExtractCopyActivity.class);
        } else {
            // Only this branch puts extras on the intent; the three dedicated screens start with
            // none.
            intent.setClass(getActivity(), CreaterActivity2.class);
            intent.putExtra("title", sorts.get(position).title);
            intent.putExtra("promptId", sorts.get(position).promptId);
            intent.putExtra("creaters", (Serializable) sorts.get(position).creaters);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

}
