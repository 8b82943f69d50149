package com.webank.facelight.tools;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A soft blur: the picture is shrunk to an eighth and scaled back up with filtering.
 */
public class BlurUtil {
    private static final int SCALE = 8;

    public static Bitmap blur(Context context, Bitmap source) {
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, width / SCALE), Math.max(1, height / SCALE), true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, width, height, true);
        if (small != blurred && small != source) {
            small.recycle();
        }
        return blurred;
    }
}
