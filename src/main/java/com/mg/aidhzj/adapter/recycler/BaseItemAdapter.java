/*
 * Subclasses supply holders extending BaseViewHolder2, and onBindViewHolder hands each holder its
 * position through bind. The RecyclerView reference is set only while attached; layout-id holders
 * inflate against it, and every listener receives it. Item and long-click listeners are single
 * fields read when the click happens. Child listeners live in a map keyed by view id, and a holder
 * wires only the ids present in that map when it is constructed, looking the listener up again at
 * each click.
 */
package com.mg.aidhzj.adapter.recycler;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's RecyclerView adapters: holders bind themselves by position, and item, long and
 * child clicks (by child id) reach the listeners with the holder's current position, whether the
 * listeners were set before or after the holders were made.
 */
public abstract class BaseItemAdapter<VH extends BaseItemAdapter<?>.BaseViewHolder2> extends RecyclerView.Adapter<VH> {
    private final Context context;
    /**
     * Null outside attach and detach; a holder inflated while it is null gets no parent layout
     * params.
     */
    private RecyclerView recyclerView;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private final SparseArray<ChildClickListener> childListeners = new SparseArray<>();

    public BaseItemAdapter(@NonNull Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public int getColor(@ColorRes int id) {
        // Resolves the colour against the context's theme, using the two-argument getColor
        // available from API 23.
        return context.getResources().getColor(id, context.getTheme());
    }

    public String getString(@StringRes int id) {
        return context.getString(id);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bind(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    /**
     * A second call with the same id replaces the listener; holders already wired for that id use
     * the new one on the next click.
     */
    public void setChildClickListener(@IdRes int id, ChildClickListener listener) {
        childListeners.put(id, listener);
    }

    /**
     * Alias of setChildClickListener.
     */
    public void setOnItemChildClickListener(@IdRes int id, ChildClickListener listener) {
        setChildClickListener(id, listener);
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView, View itemView, int position);
    }

    public interface ChildClickListener {
        void onChildClick(RecyclerView recyclerView, View childView, int position);
    }

    /** The same child click under its other name. */
    public interface OnChildClickListener extends ChildClickListener {
        /**
         * Implementing only onItemChildClick is enough, because the default onChildClick forwards
         * to it.
         */
        void onItemChildClick(RecyclerView recyclerView, View childView, int position);

        @Override
        default void onChildClick(RecyclerView recyclerView, View childView, int position) {
            onItemChildClick(recyclerView, childView, position);
        }
    }

    public abstract class BaseViewHolder2 extends RecyclerView.ViewHolder {
        public BaseViewHolder2(@LayoutRes int id) {
            // Inflates with the RecyclerView as parent but unattached, so the row gets that
            // parent's layout params. The adapter is already attached when RecyclerView calls
            // onCreateViewHolder.
            this(LayoutInflater.from(context).inflate(id, recyclerView, false));
        }

        public BaseViewHolder2(View itemView) {
            super(itemView);
            itemView.setOnClickListener(v -> {
                // The position is read at click time, so it follows moves; it is
                // RecyclerView.NO_POSITION if the holder is no longer bound.
                if (itemClickListener != null) itemClickListener.onItemClick(recyclerView, v, getAdapterPosition());
            });
            // Without a listener, the long click returns false and is not consumed.
            itemView.setOnLongClickListener(v -> itemLongClickListener != null
                    && itemLongClickListener.onItemLongClick(recyclerView, v, getAdapterPosition()));
            for (int i = 0; i < childListeners.size(); i++) {
                final int id = childListeners.keyAt(i);
                View child = itemView.findViewById(id);
                if (child != null) child.setOnClickListener(v -> {
                    // Looked up at each click rather than captured, so a replaced listener is used
                    // and a missing one is skipped.
                    ChildClickListener l = childListeners.get(id);
                    if (l != null) l.onChildClick(recyclerView, v, getAdapterPosition());
                });
            }
        }

        public abstract void bind(int position);

        @SuppressWarnings("unchecked")
        public <V extends View> V findViewById(@IdRes int id) {
            // Unchecked: the result's type comes from the caller's assignment, and a mismatch
            // throws ClassCastException there.
            return (V) itemView.findViewById(id);
        }
    }
}
