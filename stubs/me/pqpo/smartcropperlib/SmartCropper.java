// Stand-in for SmartCropper (the real one finds a document's edges with native OpenCV): here the
// corners are the image bounds, in the order top-left, top-right, bottom-right, bottom-left.
package me.pqpo.smartcropperlib;

import android.graphics.Bitmap;
import android.graphics.Point;

public class SmartCropper {
    /** The four corners of the bitmap, or null when there is no bitmap. */
    public static Point[] scan(Bitmap bitmap) {
        if (bitmap == null) return null;
        int r = bitmap.getWidth() - 1, b = bitmap.getHeight() - 1;
        return new Point[]{new Point(0, 0), new Point(r, 0), new Point(r, b), new Point(0, b)};
    }
}
