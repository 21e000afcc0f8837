/*
 * Shows one category tab of prompt templates in a grid. It reads the full list from a locally
 * stored JSON file and keeps only the entries whose type matches the tab index given at creation;
 * index 0 shows every entry. Tapping a cell opens CreaterActivity with that entry's title, prompt
 * id and creaters list. The fragment registers with the RxBus when its view is created and
 * unregisters in onDestroy.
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
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.mg.aidhzj.R;
import com.mg.aidhzj.activity.creater.CreaterActivity;
import com.mg.aidhzj.adapter.SortAdapter;
import com.mg.aidhzj.network.bean.TextBean;
import com.mg.aidhzj.utils.FileUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SortFragment extends Fragment {


    SortAdapter adapter;

    @BindView(R.id.m_sort_gv)
    GridView mSortGv;

    int index;
    /**
     * Holds the entries shown, in grid order. The adapter and onItemClick both index into it, so
     * grid positions and list indices must stay in step.
     */
    List<TextBean> sorts = new ArrayList<>();

    /**
     * Passing the index through the argument bundle lets it survive the system recreating the
     * fragment.
     */
    public static SortFragment newInstance(int index) {
        SortFragment fragment = new SortFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("index",index);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.fragment_sort, null);
        // Binding must come before loadSorts, because loadSorts sets the adapter on mSortGv.
        ButterKnife.bind(this, viewRoot);
        RxBus.get().register(this);
        loadSorts();
        return viewRoot;
    }

    private void loadSorts(){
        if (getArguments() != null) {
            index = getArguments().getInt("index");
        }
        String lastSortData = FileUtil.readJson(getActivity(), "sort.data");
        TextBean sortBean = new Gson().fromJson(lastSortData, TextBean.class);

        if (index == 0){
            // For index 0 the field becomes the parsed list itself, not a copy.
            sorts = sortBean.sorts;
        }else {
            // Example: with entry types 1, 2, 2, 3 and index 2, the two type 2 entries are kept in
            // their original order. Clearing first keeps a repeated call from appending them
            // twice.
            sorts.clear();
            for (int i = 0; i < sortBean.sorts.size(); i++) {
                if (index == sortBean.sorts.get(i).type) {
                    sorts.add(sortBean.sorts.get(i));
                }
            }
        }

        adapter = new SortAdapter(getActivity());
        adapter.setData(sorts);
        mSortGv.setAdapter(adapter);
    }




    @OnItemClick(R.id.m_sort_gv)
    public void onItemClick(int position){
        Intent intent = new Intent();
        intent.setClass(getActivity(), CreaterActivity.class);
        intent.putExtra("title",sorts.get(position).title);
        intent.putExtra("promptId",sorts.get(position).promptId);
        // The list is cast to Serializable so it can travel as an intent extra under the key
        // creaters.
        intent.putExtra("creaters",(Serializable) sorts.get(position).creaters);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

}
