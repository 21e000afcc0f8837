/*
 * Holds a mutable start/end integer pair, plus three playback-mode constants that are independent
 * of that pair.
 */
package com.mg.aidhzj.event;

public class PlayMode {
    public static final int MODE_SEQUENTIAL = 1;
    /**
     * The numbering differs from the declaration order: loop-one is 3 and loop-all is 2.
     */
    public static final int MODE_LOOP_ONE = 3;
    public static final int MODE_LOOP_ALL = 2;

    /**
     * Nothing checks that start does not exceed end.
     */
    public PlayMode(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getEnd() {
        return end;
    }

    public int getStart() {
        return start;
    }

    private int start;
    private int end;

    public void setEnd(int end) {
        this.end = end;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
