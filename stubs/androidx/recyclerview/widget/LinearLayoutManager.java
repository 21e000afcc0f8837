// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: rows one after the other.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
        this(context, RecyclerView.VERTICAL, false);
    }

    /**
     * reverseLayout is ignored; the library lays the items out from the end when it is true.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setStackFromEnd(boolean stackFromEnd) {
        this.stackFromEnd = stackFromEnd;
        if (recyclerView != null) recyclerView.setGravity(stackFromEnd ? Gravity.BOTTOM : Gravity.TOP);
    }

    /** Every row is laid out, so the last one counts as visible. */
    public int findLastVisibleItemPosition() {
        return getItemCount() - 1;
    }
}
