// Stand-in for Lottie's LottieAnimationView: an ImageView whose progress (0..1) runs in a repeating
// animator.
package com.airbnb.lottie;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float progress;

    public LottieAnimationView(Context context) {
        this(context, null);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> setProgress((Float) a.getAnimatedValue()));
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // Only rotates the view a full turn over 0..1; Lottie draws the animation's frame at that
        // progress instead.
        setRotation(progress * 360);
    }

    public float getProgress() {
        return progress;
    }

    public boolean isAnimating() {
        return animator.isRunning();
    }

    public void playAnimation() {
        animator.setCurrentFraction(progress);
        animator.start();
    }

    public void cancelAnimation() {
        animator.cancel();
    }
}
