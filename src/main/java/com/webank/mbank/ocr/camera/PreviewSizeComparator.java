/*
 * Sorts camera preview sizes by width times height, biggest first.
 */
package com.webank.mbank.ocr.camera;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * Largest preview size (most pixels) first.
 */
final class PreviewSizeComparator implements Comparator<Camera.Size> {
    @Override
    public int compare(Camera.Size a, Camera.Size b) {
        // Long products avoid int overflow; 1920x1080 (2073600 pixels) sorts before 1280x720
        // (921600 pixels).
        long pixelsA = (long) a.width * a.height;
        long pixelsB = (long) b.width * b.height;
        return pixelsA < pixelsB ? 1 : (pixelsA == pixelsB ? 0 : -1);
    }
}
