/*
 * Lists plain strings, one per row, each set as the text of content_tv in the example item layout;
 * the list is held by the base list adapter and read back through getItem.
 */
package com.mg.aidhzj.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mg.aidhzj.R;
import com.mg.aidhzj.adapter.recycler.BaseItemAdapter;
import com.mg.aidhzj.adapter.recycler.BaseListAdapter;

public class AiDrawExampleAdapter extends BaseListAdapter<String> {

    public AiDrawExampleAdapter(Context context) {
        super(context);
    }


    @NonNull
    @Override
    public BaseItemAdapter<?>.BaseViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExampleHolder();
    }

    private final class ExampleHolder extends BaseViewHolder2 {
        private final TextView contentView;

        private ExampleHolder() {
            super(R.layout.item_ai_draw_example);
            // The view is looked up once when the holder is built and reused on each bind.
            contentView = findViewById(R.id.content_tv);
        }

        @Override
        public void bind(int position) {
            String bean=getItem(position);
            contentView.setText(bean);
        }
    }

}
