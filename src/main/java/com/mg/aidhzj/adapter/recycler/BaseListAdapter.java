/*
 * Keeps RecyclerView rows in a single List and turns each change into the matching notify call, so
 * only the affected rows are redrawn. The list starts null and is created lazily by add, insert
 * and replace, while count and lookup treat null as an empty list. Subclasses supply their holders
 * as BaseViewHolder2 types and bind the data through getItem. Column count, the load-more flag and
 * the tag are only stored here and read back through their getters.
 */
package com.mg.aidhzj.adapter.recycler;

import android.content.Context;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter的基类，定义了一些常用的方法
 */
public abstract class BaseListAdapter<T> extends BaseItemAdapter<BaseItemAdapter<?>.BaseViewHolder2> {

    // RecyclerView 条目数据
    private List<T> items;
    // 是否启用了加载更多
    private boolean loadMoreEnabled;
    // RecyclerView 的列数，默认只有一列
    private int columnCount = 1;
    // 绑定 Tag 对象
    private Object tag;

    public BaseListAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * @return 列表条目总数
     */
    public int getDataCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * 设置列表新数据，已存在的数据会被清除
     *
     * @param list 数据集合
     */
    public void setItems(@Nullable List<T> list) {
        // Stores the caller's list itself, not a copy, so later add, insert and remove calls
        // change that list too; null makes the adapter show zero rows.
        this.items = list;
        notifyDataSetChanged();
    }

    /**
     * @return 列表数据结构
     */
    @Nullable
    public List<T> getItems() {
        return items;
    }

    /**
     * 获取指定下标的数据
     *
     * @param position 当前条目的下标
     */
    public T getItem(@IntRange(from = 0) int position) {
        // Returns null while no list is set; with a list, List.get throws for a position outside 0
        // to size - 1.
        return items == null ? null : items.get(position);
    }

    /**
     * 获取列表一行显示的条目数量
     */
    public int getColumnCount() {
        return columnCount;
    }

    /**
     * 追加一条数据到适配器
     *
     * @param item 数据
     */
    public void addItem(@NonNull final T item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // Inserting at size() takes the append branch of insertItem, so the new row is announced
        // at the last index.
        insertItem(items.size(), item);
    }

    /**
     * 追加数据集合到适配器
     */
    public void addItems(List<T> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // An empty or null list is replaced outright, so the adapter then holds the passed list
        // itself and rebinds every row.
        if (items == null || items.size() == 0) {
            setItems(list);
            return;
        }
        items.addAll(list);
        // The new rows start where the old list ended: with 3 rows and 2 added, size becomes 5 and
        // rows 3 and 4 are announced.
        notifyItemRangeInserted(items.size() - list.size(), list.size());
    }

    /**
     * 绑定一个 Tag 对象
     */
    public void setTag(@NonNull Object tag) {
        this.tag = tag;
    }

    /**
     * 设置是否启用加载更多
     *
     * @param enabled 是否启用加载更多
     */
    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    /**
     * 设置列表管理器显示的一行条目数量
     */
    public void setColumnCount(@IntRange(from = 0) int columnCount) {
        this.columnCount = columnCount;
    }

    @Override
    public int getItemCount() {
        // Row count follows the data, so a null list gives zero rows.
        return getDataCount();
    }

    /**
     * 获取绑定的 Tag 对象
     */
    @Nullable
    public Object getTag() {
        return tag;
    }

    /**
     * 移除指定下标的数据
     *
     * @param position 当前条目的下标
     */
    public void removeItemAt(@IntRange(from = 0) int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * 清除全部数据
     */
    public void clearItems() {
        // Skips the full rebind when there is nothing to clear.
        if (items == null || items.size() == 0) {
            return;
        }
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * 移除指定的数据
     */
    public void removeItem(@NonNull final T item) {
        // indexOf matches by equals, so only the first equal item is removed; -1 means absent and
        // nothing changes.
        int position = items.indexOf(item);
        if (position != -1) {
            removeItemAt(position);
        }
    }

    /**
     * 在指定的位置插入数据
     *
     * @param position 要插入的位置
     * @param item     数据
     */
    public void insertItem(@IntRange(from = 0) int position, @NonNull final T item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // A position past the end becomes an append: with 2 rows and position 7 the item lands at
        // index 2, and that index is the one announced, so the notification stays in range.
        if (position < items.size()) {
            items.add(position, item);
        } else {
            items.add(item);
            position = items.size() - 1;
        }
        notifyItemInserted(position);
    }

    /**
     * 替换指定下标的数据
     *
     * @param position 当前条目的下标
     * @param item     数据
     */
    public void replaceItem(@IntRange(from = 0) int position, @NonNull final T item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.set(position, item);
        notifyItemChanged(position);
    }

    /**
     * 是否包含了指定的下标数据
     */
    public boolean containsItemAt(@IntRange(from = 0) int position) {
        // True only when that slot holds a non-null item, since containsItem rejects null.
        return containsItem(getItem(position));
    }

    /**
     * 是否开启加载更多模式
     */
    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    /**
     * 是否包含了指定的数据
     */
    public boolean containsItem(T item) {
        return items != null && item != null && items.contains(item);
    }


    /**
     * 预留空位(占位)
     */
    public final class PlaceholderViewHolder extends BaseViewHolder2 {

        public PlaceholderViewHolder(@LayoutRes int id) {
            super(id);
        }

        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Binding does nothing, so a placeholder row shows its layout as inflated and ignores the
         * data at its position.
         */
        @Override
        public void bind(int position) {

        }
    }
}
