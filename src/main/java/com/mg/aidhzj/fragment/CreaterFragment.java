/*
 * Shows nine tabbed pages plus a search box that filters, by title, a list of entries read from
 * "sort.data". onCreateView binds the views, registers with the event bus and calls initContent.
 * initContent sets up the pager, loads sortList, and wires the search field and the three-column
 * result grid. Typing runs filterByTitle, which shows or hides the result panel; tapping a result
 * starts an activity chosen by the entry's promptId. The lists sortList, filteredList and
 * searchResults are reused across calls rather than rebuilt.
 */
package com.mg.aidhzj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.mg.aidhzj.R;
import com.mg.aidhzj.activity.home.AIDrawActivity;
import com.mg.aidhzj.activity.home.CreateActivity;
import com.mg.aidhzj.activity.home.CreaterActivity2;
import com.mg.aidhzj.activity.home.ExtractCopyActivity;
import com.mg.aidhzj.adapter.TabPagerAdapter;
import com.mg.aidhzj.adapter.recycler.BaseItemAdapter;
import com.mg.aidhzj.adapter.recycler.CreateAdapter;
import com.mg.aidhzj.network.bean.TextBean;
import com.mg.aidhzj.utils.FileUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreaterFragment extends Fragment {
    @BindView(R.id.m_search_et)
    EditText mSearchEt;
    @BindView(R.id.m_slide_tab)
    SlidingTabLayout mSlideTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.m_search_rv)
    RecyclerView mSearchRv;
    @BindView(R.id.m_search_ll)
    LinearLayout mSearchLl;
    private List<TextBean> filteredList;

    /**
     * Pager pages, one per tab title, cleared and refilled by initContent.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    TabPagerAdapter pagerAdapter;
    String[] tabTitles = {"全部", "热门", "媒体写作", "短视频", "教育", "电商", "营销广告", "网站", "文学"};
    private List<TextBean> sortList;
    private CreateAdapter searchAdapter;
    private void initContent(){
        fragments.clear();
        // Each page gets its tab index, so position 3 holds SortFragment2.newInstance(3), which
        // matches tabTitles[3].
        for (int i=0;i<tabTitles.length;i++){
            fragments.add(SortFragment2.newInstance(i));
        }
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Pages within four positions of the current one stay created; for example, pages 0 to 4
        // while page 0 is shown.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setCurrentItem(0);
        mSlideTab.setViewPager(mViewPager, tabTitles);

        //读取搜索分类列表
        loadSortData();

        // 设置输入框的过滤器
        mSearchEt.setFilters(new InputFilter[]{
                (source, start, end, dest, dstart, dend) -> {
                    // 只允许数字、字母、下划线和短横线
                    for (int i=start;i<end;i++){
                        // One disallowed character makes the filter return an empty string, which
                        // discards the whole inserted chunk, not only that character. For example,
                        // pasting "ab cd" inserts nothing because of the space. isLetterOrDigit
                        // also accepts non-Latin letters such as CJK characters.
                        if (!Character.isLetterOrDigit(source.charAt(i)) && !Character.toString(source.charAt(i)).equals("_") && !Character.toString(source.charAt(i)).equals("-")) {
                            return "";
                        }
                    }
                    return null;
                }
        });

        //实时监控输入框
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box hides the panel but leaves the adapter holding the last
                // matches.
                if (TextUtils.isEmpty(s)){
                    mSearchLl.setVisibility(View.GONE);
                } else {
                    filterByTitle(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //加载搜索列表
        searchAdapter = new CreateAdapter(requireContext());
        // filterByType reads sortList, so loadSortData must run before this line or it throws a
        // NullPointerException. Type 0 fills the grid with every entry.
        searchAdapter.setItems(filterByType(0));
        searchAdapter.setOnItemClickListener(new BaseItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                TextBean item = searchAdapter.getItem(position);
                Intent it = new Intent();
                // promptId "-1", "-2" and "-3" open three fixed activities with no extras. Any
                // other id opens CreaterActivity2 with the title, id and creaters list.
                if ("-1".equals(item.promptId)){
                    it.setClass(getActivity(), CreateActivity.class);
                } else if ("-2".equals(item.promptId)){
                    it.setClass(getActivity(), AIDrawActivity.class);
                } else if ("-3".equals(item.promptId)){
                    it.setClass(getActivity(), ExtractCopyActivity.class);
                } else {
                    it.setClass(getActivity(), CreaterActivity2.class);
                    it.putExtra("title",item.title);
                    it.putExtra("promptId",item.promptId);
                    // The creaters list's runtime type must be Serializable, or this cast throws
                    // ClassCastException.
                    it.putExtra("creaters", (Serializable) item.creaters);
                }
                startActivity(it);
            }
        });
        searchAdapter.setOnItemLongClickListener(new BaseItemAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(RecyclerView parent, View view, int position) {
                return false;
            }
        });
        mSearchRv.setAdapter(searchAdapter);
        mSearchRv.setLayoutManager(new GridLayoutManager(requireContext(), 3));
    }

    private void loadSortData() {
        // Parses the file as one TextBean and keeps its sorts list as the searchable entries.
        String json = FileUtil.readJson(getActivity(), "sort.data");
        Gson gson = new Gson();
        sortList = gson.fromJson(json,TextBean.class).sorts;
    }

    /**
     * One list reused on every keystroke and handed to the adapter as its items.
     */
    List<TextBean> searchResults = new ArrayList<>();

    /**
     * Type 0 copies all entries; any other value keeps only entries whose type equals it, so type
     * 2 keeps items with item.type == 2. The same filteredList instance is cleared and returned
     * each time, so an earlier result held by a caller changes too.
     */
    private List<TextBean> filterByType(int type){
        if (filteredList == null){
            filteredList = new ArrayList<>();
        } else {
            filteredList.clear();
        }
        if (type==0){
            filteredList.addAll(sortList);
        } else {
            for (TextBean item:sortList){
                if (item.type==type){
                    filteredList.add(item);
                }
            }
        }
        return filteredList;
    }

    private void filterByTitle(String keyword) {
        searchResults.clear();
        for (TextBean item : sortList) {
            // The match is a case-sensitive substring test, so "ab" matches "xabx" but not "AB".
            if (item.title.contains(keyword)) {
                searchResults.add(item);
            }
        }
        if (searchResults.size()==0){
            mSearchLl.setVisibility(View.GONE);
        } else {
            mSearchLl.setVisibility(View.VISIBLE);
            searchAdapter.setItems(searchResults);
            searchAdapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_creater, null);
        ButterKnife.bind(this, view);
        RxBus.get().register(this);

        initContent();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

}
