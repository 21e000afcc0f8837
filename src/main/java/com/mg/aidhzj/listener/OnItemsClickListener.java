package com.mg.aidhzj.listener;

/**
 * A choice in a two-button tip: 0 is the left button, 1 the right one.
 */
public interface OnItemsClickListener {
    void onItemsClick(int position);
}
