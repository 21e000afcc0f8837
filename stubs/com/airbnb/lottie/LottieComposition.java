// Stand-in for Lottie's LottieComposition: the frame rate and length of an animation.
package com.airbnb.lottie;

public class LottieComposition {
    public final float frameRate;
    public final float frames;

    public LottieComposition(float frameRate, float frames) {
        this.frameRate = frameRate;
        this.frames = frames;
    }

    public long getDuration() {
        return frameRate <= 0 ? 0 : (long) (frames / frameRate * 1000);
    }
}
