/*
 * Finds the holder bound at the task's position and starts typeText on its text view when that
 * holder is an answer row.
 */
package com.mg.aidhzj.adapter.recycler;

import androidx.recyclerview.widget.RecyclerView;

class TypingStarter implements Runnable {
    final ScrollToPositionTask task;

    TypingStarter(ScrollToPositionTask task) {
        this.task = task;
    }


    @Override
    public void run() {
        RecyclerView.ViewHolder viewHolder =
                task.adapter.getRecyclerView().findViewHolderForAdapterPosition(task.position);

        // A null holder, a loading row or a user row fails this test, and the queued chunks stay
        // queued.
        if (viewHolder instanceof AiChatAdapter.AnswerHolder) {
            task.adapter.typeText(task.position, ((AiChatAdapter.AnswerHolder) viewHolder).contentTv);
        }
    }
}
