/*
 * Shows the assistant screen: a ViewPager of four AssistantDetailFragment pages driven by a
 * SlidingTabLayout, plus a search box that filters assistants by title into a separate list.
 * onCreateView binds the views, then initViews wires the pager, the text watcher and the search
 * adapter. Each text change reruns filterSearch over a freshly fetched assistant list, and tapping
 * a result opens ChatActivity and resets the search.
 */
package com.mg.aidhzj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.mg.aidhzj.R;
import com.mg.aidhzj.BaseFragment;
import com.mg.aidhzj.activity.creater.ChatActivity;
import com.mg.aidhzj.adapter.TabPagerAdapter;
import com.mg.aidhzj.adapter.recycler.BaseItemAdapter;
import com.mg.aidhzj.adapter.recycler.CreateAdapter2;
import com.mg.aidhzj.network.bean.TextBean;
import com.mg.aidhzj.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AssistantFragment extends BaseFragment {

    @BindView(R.id.m_input_et)
    EditText mInputEt;
    @BindView(R.id.m_slide_tab)
    SlidingTabLayout mSlideTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.m_search_rv)
    RecyclerView mSearchRv;
    @BindView(R.id.m_search_ll)
    LinearLayout mSearchLl;

    TabPagerAdapter pagerAdapter;

    /**
     * Page fragments given to pagerAdapter; cleared at the start of initViews so a rebuilt view
     * does not double the pages.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Four titles; each title's position is the index its page filters on, and position 0 shows
     * all.
     */
    String[] tabTitles = new String[]{"全部", "工作助理", "娱乐助理", "学习助理"};

    private void initViews() {
        fragments.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            // Page i receives index i, pairing it with tabTitles[i].
            fragments.add(AssistantDetailFragment.newInstance(i));
        }
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 4 covers every neighbour of any page, so all pages stay
        // created after they first load.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setCurrentItem(0);
        // Called after the pager has its adapter; titles pair with pages by position.
        mSlideTab.setViewPager(mViewPager, tabTitles);
        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text, including after deleting the last character, hides the results
                // without filtering.
                if (TextUtils.isEmpty(s)) {
                    mSearchLl.setVisibility(View.GONE);
                } else {
                    filterSearch(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Created without items; filterSearch supplies them once a query matches.
        adapter = new CreateAdapter2(requireContext(), R.layout.item_peivate_assistant);
        adapter.setOnItemClickListener(new BaseItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                TextBean textBean = adapter.getItem(position);
                Intent intent = new Intent(requireActivity(), ChatActivity.class);
                intent.putExtra("TITLE", textBean.title);
                intent.putExtra("TEXT", textBean.text);
                startActivity(intent);
                // Setting the text to "" also fires onTextChanged with empty text, which hides the
                // list again.
                mSearchLl.setVisibility(View.GONE);
                mInputEt.setText("");
            }
        });
        adapter.setOnItemLongClickListener(new BaseItemAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(RecyclerView recyclerView, View itemView, int position) {
                return false;
            }
        });
        mSearchRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        mSearchRv.setAdapter(adapter);
    }

    /**
     * Reused across searches and passed to the adapter as its item list.
     */
    List<TextBean> searchResults = new ArrayList<>();
    private CreateAdapter2 adapter;

    // Shows assistants whose title contains the query, hiding the list when none match
    private void filterSearch(String s) {
        // Cleared so each query starts from no results.
        searchResults.clear();
        List<TextBean> assistants = Utils.getPrivateAssistant();
        for (TextBean assistant : assistants) {
            // contains is a case-sensitive substring test: "Ai" matches "Ai writer" but not "ai
            // writer".
            if (assistant.title.contains(s)) {
                searchResults.add(assistant);
            }
        }
        // On no match, the adapter keeps its previous items, but they stay hidden.
        if (searchResults.size() == 0) {
            mSearchLl.setVisibility(View.GONE);
        } else {
            mSearchLl.setVisibility(View.VISIBLE);
            // notifyDataSetChanged follows setItems so every row is redrawn for the new results.
            adapter.setItems(searchResults);
            adapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_private_assistant, null);
        // Binding must precede initViews, which uses every bound field.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

}
