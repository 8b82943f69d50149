/*
 * Holds a Euclidean point distance and a bitmap rotation that replaces its input bitmap.
 */
package com.webank.mbank.ocr.tools;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;

public class GeometryUtils {

    public static double distance(Point a, Point b) {
        double dx = a.x - b.x;
        double dy = a.y - b.y;
        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * A new bitmap turned clockwise by degrees; the original is recycled. Null stays null.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        // Multiples of 360 (0, 360, -720) need no turn, so the same bitmap comes back unrecycled.
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can return the source itself, and recycling it then would ruin the result.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
