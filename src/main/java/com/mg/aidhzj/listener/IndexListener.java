package com.mg.aidhzj.listener;

import java.util.HashMap;

/** Taps in a chat list; type 1 is the question, 2 the answer. */
public interface IndexListener {
    void onIndexChanged(int position, int type);

    void onIndexMap(HashMap<Integer, Boolean> checkedMap);

    /** copy */
    void onIndexReset(int position, int type);

    /** delete */
    void onIndexSelected(int position, int type);
}
