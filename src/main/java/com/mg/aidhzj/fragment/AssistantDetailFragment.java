/*
 * Builds one page of the assistant list. It reads its page index from the fragment arguments and
 * takes the assistants from Utils.getPrivateAssistant(). Index 0 keeps every assistant; any other
 * index keeps only those whose type equals it. The rows are shown through CreateAdapter2 in a
 * vertical RecyclerView. onCreateView binds the views with ButterKnife before setupList runs, and
 * tapping a row opens ChatActivity with that row's title and text.
 */
package com.mg.aidhzj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mg.aidhzj.R;
import com.mg.aidhzj.BaseFragment;
import com.mg.aidhzj.activity.creater.ChatActivity;
import com.mg.aidhzj.adapter.recycler.BaseItemAdapter;
import com.mg.aidhzj.adapter.recycler.CreateAdapter2;
import com.mg.aidhzj.network.bean.TextBean;
import com.mg.aidhzj.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AssistantDetailFragment extends BaseFragment {

    /**
     * Full assistant list fetched on the latest setupList call.
     */
    List<TextBean> assistants;
    private CreateAdapter2 adapter;
    /**
     * Page index from the arguments; it stays 0 when there are no arguments, so such a page lists
     * every assistant.
     */
    int type;
    @BindView(R.id.m_details_rv)
    RecyclerView mDetailsRv;
    /**
     * List handed to the adapter; for index 0 it becomes the same object as assistants instead of
     * this initial ArrayList.
     */
    List<TextBean> items = new ArrayList<>();

    /**
     * The index goes into the arguments bundle, which the framework restores if the fragment is
     * recreated.
     */
    public static AssistantDetailFragment newInstance(int i) {
        AssistantDetailFragment fragment = new AssistantDetailFragment();
        Bundle args = new Bundle();
        args.putInt("index", i);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupList() {
        if (getArguments() != null) {
            type = getArguments().getInt("index");
        }
        assistants = Utils.getPrivateAssistant();
        // Type 0 shows every assistant; other types are filtered
        if (type == 0) {
            items = assistants;
        } else {
            // Cleared first so a second setupList, from a rebuilt view, does not append
            // duplicates; e.g. index 2 over assistants of types [1, 2, 2, 3] leaves exactly the
            // two type-2 entries.
            items.clear();
            for (int i = 0; i < assistants.size(); i++) {
                if (type == assistants.get(i).type) {
                    items.add(assistants.get(i));
                }
            }
        }
        adapter = new CreateAdapter2(requireContext(), R.layout.item_peivate_assistant);
        adapter.setItems(items);
        adapter.setOnItemClickListener(new BaseItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Position is the adapter position, so getItem returns the matching entry of
                // items.
                TextBean textBean = adapter.getItem(position);
                Intent intent = new Intent(requireActivity(), ChatActivity.class);
                intent.putExtra("TITLE", textBean.title);
                intent.putExtra("TEXT", textBean.text);
                startActivity(intent);
            }
        });
        adapter.setOnItemLongClickListener(new BaseItemAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(RecyclerView recyclerView, View itemView, int position) {
                return false;
            }
        });
        mDetailsRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        mDetailsRv.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assistant_detail, null);
        // Binding must come first because setupList uses mDetailsRv, which is null until bound.
        ButterKnife.bind(this, view);
        setupList();
        return view;
    }

}
