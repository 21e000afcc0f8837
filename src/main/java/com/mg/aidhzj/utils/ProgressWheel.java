/*
 * Draws a 270-degree arc that moves 10 degrees per frame and redraws itself every 16 ms while
 * visible, so one turn takes 36 frames, about 0.6 s.
 */
package com.mg.aidhzj.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An indeterminate spinner: an arc that turns while the view is shown.
 */
public class ProgressWheel extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float angle;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#5E8BFF"));
        paint.setStrokeWidth(4);
    }

    public void setBarWidth(int width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        // The stroke is centred on the arc's path, so insetting by half its width keeps it inside
        // the view; a width of 4 gives bounds 2 px in.
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(bounds, angle, 270, false, paint);
        angle = (angle + 10) % 360;
        // Once the view is not VISIBLE no further frame is scheduled, so the spinner stops until
        // it is drawn again.
        if (getVisibility() == VISIBLE) postInvalidateDelayed(16);
    }
}
