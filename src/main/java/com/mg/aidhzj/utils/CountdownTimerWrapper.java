package com.mg.aidhzj.utils;

import android.os.CountDownTimer;

/**
 * A restartable countdown: ticks every interval with the time left, then ends. Starting it again
 * cancels the running count; the tag names the running count.
 */
public class CountdownTimerWrapper {
    private final long totalMs;
    private final long intervalMs;
    private CountDownTimer timer;
    private String tag;

    public interface CountdownListener {
        void onProgress(long remainingMillis);

        void onCountdownEnd();
    }

    public CountdownTimerWrapper(long totalMs, long intervalMs) {
        this.totalMs = totalMs;
        this.intervalMs = intervalMs;
    }

    public void startTimer(final CountdownListener listener, String tag) {
        cancel();
        this.tag = tag;
        timer = new CountDownTimer(totalMs, intervalMs) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onProgress(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                CountdownTimerWrapper.this.tag = null;
                listener.onCountdownEnd();
            }
        }.start();
    }

    public void cancel() {
        if (timer != null) timer.cancel();
        timer = null;
        tag = null;
    }

    public String getRunningTag() {
        return tag;
    }
}
