// Stand-in for androidx.recyclerview.widget.RecyclerView: creates and binds one row per adapter
// item (no recycling), stacked by its layout manager, so every bound holder can be looked up.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends LinearLayout here; the library class extends ViewGroup and places its children through
 * its layout manager.
 */
public class RecyclerView extends LinearLayout {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;
    private final List<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LayoutManager manager) {
        layoutManager = manager;
        // A null manager throws here, while the library accepts null; there is also none of the
        // library's check that rejects a manager already attached to another RecyclerView.
        manager.recyclerView = this;
        setOrientation(manager.orientation);
        if (manager.stackFromEnd) setGravity(Gravity.BOTTOM);
        rebuild();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
            this.adapter.onDetachedFromRecyclerView(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
            adapter.onAttachedToRecyclerView(this);
        }
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void scrollToPosition(int position) {
        if (position >= 0 && position < holders.size()) requestChildRectangle(holders.get(position).itemView);
    }

    public void smoothScrollToPosition(int position) {
        // Jumps at once with no animation, unlike the library's animated scroll.
        scrollToPosition(position);
    }

    private void requestChildRectangle(View child) {
        android.graphics.Rect rect = new android.graphics.Rect(0, 0, child.getWidth(), child.getHeight());
        child.requestRectangleOnScreen(rect, true);
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    public int getChildAdapterPosition(View child) {
        for (ViewHolder h : holders) if (h.itemView == child) return h.position;
        return -1;
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        holders.clear();
        if (adapter == null || layoutManager == null) return;
        int span = layoutManager.spanCount;
        LinearLayout row = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewGroup parent = this;
            if (span > 1) {
                if (i % span == 0) {
                    row = new LinearLayout(getContext());
                    row.setOrientation(HORIZONTAL);
                    addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                parent = row;
            }
            ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            holder.position = i;
            holder.itemViewType = adapter.getItemViewType(i);
            adapter.onBindViewHolder(holder, i);
            holders.add(holder);
            if (holder.itemView.getParent() == null) {
                if (span > 1) {
                    parent.addView(holder.itemView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                } else {
                    parent.addView(holder.itemView);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    void rebind(int position) {
        if (position < 0 || position >= holders.size() || adapter.getItemViewType(position) != holders.get(position).itemViewType) {
            rebuild();
            return;
        }
        adapter.onBindViewHolder(holders.get(position), position);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) recyclerView.rebuild();
        }

        public final void notifyItemChanged(int position) {
            if (recyclerView != null) recyclerView.rebind(position);
        }

        public final void notifyItemRangeChanged(int start, int count) {
            notifyDataSetChanged();
        }

        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeInserted(int start, int count) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        int itemViewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }

        public final int getLayoutPosition() {
            return position;
        }

        public final int getBindingAdapterPosition() {
            return position;
        }

        public final int getItemViewType() {
            return itemViewType;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;
        int orientation = VERTICAL;
        int spanCount = 1;
        boolean stackFromEnd;

        public abstract RecyclerView.LayoutParams generateDefaultLayoutParams();

        public int getItemCount() {
            return recyclerView == null || recyclerView.adapter == null ? 0 : recyclerView.adapter.getItemCount();
        }

        // Custom-layout hooks (WordWrapLayoutManager).
        public boolean isAutoMeasureEnabled() {
            return false;
        }

        /**
         * The RecyclerView here never calls this, so a custom manager's layout never runs; the
         * library calls it on each layout pass.
         */
        public void onLayoutChildren(Recycler recycler, State state) {
        }

        public void detachAndScrapAttachedViews(Recycler recycler) {
            if (recyclerView != null) recyclerView.removeAllViews();
        }

        public int getWidth() {
            return recyclerView == null ? 0 : recyclerView.getWidth();
        }

        public void addView(View child) {
            recyclerView.addView(child);
        }

        public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
            // Passes a bare UNSPECIFIED spec and ignores widthUsed, heightUsed and margins; the
            // library builds the specs from the parent's size, padding, margins and the space
            // already used.
            child.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        }

        public int getDecoratedMeasuredWidth(View child) {
            return child.getMeasuredWidth();
        }

        public int getDecoratedMeasuredHeight(View child) {
            return child.getMeasuredHeight();
        }

        public void layoutDecorated(View child, int left, int top, int right, int bottom) {
            child.layout(left, top, right, bottom);
        }
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    public static final class Recycler {
        RecyclerView recyclerView;

        @SuppressWarnings("unchecked")
        public View getViewForPosition(int position) {
            Adapter a = recyclerView.adapter;
            // Always creates and binds a new holder and leaves its position unset; the library
            // reuses a recycled holder when one matches.
            ViewHolder holder = a.onCreateViewHolder(recyclerView, a.getItemViewType(position));
            a.onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    public static class State {
    }
}
