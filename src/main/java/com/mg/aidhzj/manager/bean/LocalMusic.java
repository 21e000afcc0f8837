package com.mg.aidhzj.manager.bean;

/**
 * A local audio file; formats its length for display.
 */
public class LocalMusic {
    /** Milliseconds as "mm:ss" (e.g. 65000 gives "01:05"). */
    public static String formatTime(int ms) {
        int s = Math.max(ms, 0) / 1000;
        return String.format(java.util.Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
