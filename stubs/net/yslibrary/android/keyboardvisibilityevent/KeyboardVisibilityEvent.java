// Stand-in for net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent: reports the
// soft keyboard opening or closing, judged by the window's visible height after each layout.
package net.yslibrary.android.keyboardvisibilityevent;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

public class KeyboardVisibilityEvent {
    public static void setEventListener(Activity activity, KeyboardVisibilityEventListener listener) {
        final View root = activity.getWindow().getDecorView();
        final boolean[] shown = {false};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            boolean now = root.getHeight() - r.height() > root.getHeight() * 0.15;
            if (now != shown[0]) listener.onVisibilityChanged(shown[0] = now);
        });
    }

    public interface KeyboardVisibilityEventListener {
        void onVisibilityChanged(boolean isOpen);
    }
}
