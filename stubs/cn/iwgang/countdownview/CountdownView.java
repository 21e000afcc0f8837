// Stand-in for iwgang CountdownView: a text view counting down to zero once a second, showing the
// fields its DynamicConfig selects, and telling its end listener when the time is up.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView showing plain text, unlike the library's view, which draws each time field itself.
 */
public class CountdownView extends TextView {
    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DynamicConfig config = new DynamicConfig.Builder().setShowHour(true).setShowMinute(true).setShowSecond(true).build();
    private OnCountdownEndListener endListener;
    private long endAt;
    private final Runnable tick = this::update;

    public CountdownView(Context context) { super(context); }

    public CountdownView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void dynamicShow(DynamicConfig config) {
        this.config = config;
        update();
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) { endListener = listener; }

    public void start(long millis) {
        handler.removeCallbacks(tick);
        endAt = SystemClock.uptimeMillis() + Math.max(0, millis);
        update();
    }

    public void stop() { handler.removeCallbacks(tick); }

    public long getRemainTime() { return Math.max(0, endAt - SystemClock.uptimeMillis()); }

    private void update() {
        long left = getRemainTime();
        long s = left / 1000;
        StringBuilder sb = new StringBuilder();
        if (config.showDay) sb.append(s / 86400).append("天");
        if (config.showHour) sb.append(String.format("%02d", config.showDay ? s / 3600 % 24 : s / 3600)).append(":");
        if (config.showMinute) sb.append(String.format("%02d", s / 60 % 60)).append(":");
        if (config.showSecond) sb.append(String.format("%02d", s % 60));
        if (config.showMillisecond) sb.append(".").append(left % 1000 / 100);
        setText(sb);
        handler.removeCallbacks(tick);
        if (endAt == 0) return;
        // Ticks at most once a second even when tenths are shown, which the library updates every
        // 10 ms.
        if (left > 0) handler.postDelayed(tick, Math.min(1000, left));
        else {
            endAt = 0;
            if (endListener != null) endListener.onEnd(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
