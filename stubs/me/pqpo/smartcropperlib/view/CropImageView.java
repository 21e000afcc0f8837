// Stand-in for SmartCropper's CropImageView: shows the image to crop with its four crop points;
// crop() cuts out the points' bounding box (the real one also straightens the quadrilateral).
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private Bitmap bitmap;
    private Point[] points;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropPoints(Point[] points) {
        this.points = points;
        invalidate();
    }

    public Point[] getCropPoints() {
        return points;
    }

    public void setImageToCrop(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
    }

    /** The part of the image inside the crop points, or null when there is nothing to crop. */
    public Bitmap crop() {
        if (bitmap == null || points == null || points.length != 4) return null;
        int l = Integer.MAX_VALUE, t = Integer.MAX_VALUE, r = Integer.MIN_VALUE, b = Integer.MIN_VALUE;
        for (Point p : points) {
            l = Math.min(l, p.x);
            t = Math.min(t, p.y);
            r = Math.max(r, p.x);
            b = Math.max(b, p.y);
        }
        l = Math.max(l, 0);
        t = Math.max(t, 0);
        r = Math.min(r, bitmap.getWidth() - 1);
        b = Math.min(b, bitmap.getHeight() - 1);
        if (r <= l || b <= t) return null;
        return Bitmap.createBitmap(bitmap, l, t, r - l + 1, b - t + 1);
    }
}
