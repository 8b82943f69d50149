package com.webank.facelight.tools;

/**
 * Turns NV21 frames (a width x height Y plane, then interleaved V/U at half size).
 */
public class YuvUtil {

    /**
     * Turned by 180 degrees; same size.
     */
    public static byte[] rotate(byte[] data, int width, int height) {
        int frameSize = width * height;
        byte[] out = new byte[frameSize * 3 / 2];
        for (int i = 0; i < frameSize; i++) {
            out[frameSize - 1 - i] = data[i];
        }
        int pairs = frameSize / 4;
        for (int p = 0; p < pairs; p++) {
            int from = frameSize + 2 * p;
            int to = frameSize + 2 * (pairs - 1 - p);
            out[to] = data[from];
            out[to + 1] = data[from + 1];
        }
        return out;
    }

    /**
     * A landscape frame of the front camera turned upright (90 degrees counter-clockwise): the
     * result is height wide and width high.
     */
    public static byte[] rotateToPortrait(byte[] data, int width, int height) {
        int frameSize = width * height;
        byte[] out = new byte[frameSize * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                out[(width - 1 - x) * height + y] = data[y * width + x];
            }
        }
        int halfWidth = width / 2;
        int halfHeight = height / 2;
        for (int j = 0; j < halfHeight; j++) {
            for (int i = 0; i < halfWidth; i++) {
                int from = frameSize + j * width + 2 * i;
                int to = frameSize + (halfWidth - 1 - i) * height + 2 * j;
                out[to] = data[from];
                out[to + 1] = data[from + 1];
            }
        }
        return out;
    }
}
