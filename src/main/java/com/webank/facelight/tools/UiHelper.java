package com.webank.facelight.tools;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * Where the face frame of the face screen lies: a circle in the upper middle of the screen,
 * 70% of the screen width across.
 */
public class UiHelper {
    private final int screenWidth;
    private final int screenHeight;

    public UiHelper(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /**
     * The face frame in camera area coordinates (-1000..1000 across the preview), for focus
     * areas.
     */
    public Rect getFaceBgRect() {
        int radius = (int) (screenWidth * 0.35f);
        int centerX = screenWidth / 2;
        int centerY = (int) (screenHeight * 0.4f);
        return new Rect(toArea(centerX - radius, screenWidth), toArea(centerY - radius, screenHeight),
                toArea(centerX + radius, screenWidth), toArea(centerY + radius, screenHeight));
    }

    private static int toArea(int pixel, int size) {
        int value = size == 0 ? 0 : pixel * 2000 / size - 1000;
        return Math.max(-1000, Math.min(1000, value));
    }
}
