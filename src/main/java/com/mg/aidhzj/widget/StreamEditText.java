package com.mg.aidhzj.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Shows streamed text typed out a few characters every 50 ms. reset() clears it and marks a stream
 * as being sent; the caller clears that flag when the stream ends. The finish listener hears each
 * time the queued text has all been typed.
 */
public class StreamEditText extends EditText {
    private static final long STEP_MS = 50;
    private static final int CHARS_PER_STEP = 3;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final StringBuilder pending = new StringBuilder();
    private boolean send;
    private boolean typing;
    private OnStreamListener listener;

    public interface OnStreamListener {
        void onTypingFinished();
    }

    public StreamEditText(Context context) {
        super(context);
    }

    public StreamEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (pending.length() == 0) {
                typing = false;
                if (listener != null) listener.onTypingFinished();
                return;
            }
            int n = Math.min(CHARS_PER_STEP, pending.length());
            append(pending.substring(0, n));
            pending.delete(0, n);
            handler.postDelayed(this, STEP_MS);
        }
    };

    public boolean isSend() {
        return send;
    }

    public void setSend(boolean send) {
        this.send = send;
    }

    /** Clears the text and the queue; a new stream is being sent. */
    public void reset() {
        handler.removeCallbacks(step);
        pending.setLength(0);
        typing = false;
        listener = null;
        setText("");
        send = true;
    }

    /** Queues the text to be typed after what is already queued. */
    public void setTypingText(String text) {
        if (text == null || text.isEmpty()) return;
        pending.append(text);
        if (!typing) {
            typing = true;
            handler.post(step);
        }
    }

    public void setOnStreamListener(OnStreamListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
