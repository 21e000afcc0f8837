/*
 * Scrolls the list to the answer row, then posts a TypingStarter for the same position.
 */
package com.mg.aidhzj.adapter.recycler;

import androidx.recyclerview.widget.RecyclerView;

class ScrollToPositionTask implements Runnable {
    final AiChatAdapter adapter;
    final RecyclerView recyclerView;
    final int position;

    ScrollToPositionTask(AiChatAdapter adapter, RecyclerView recyclerView, int position) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public void run() {
        recyclerView.scrollToPosition(position);
        // Posting again defers the holder lookup, because scrollToPosition only requests the
        // scroll.
        recyclerView.post(new TypingStarter(this));
    }
}
