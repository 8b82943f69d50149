/*
 * Stand-in for Tencent's card-scan JNI bridge com.tencent.fujikoli.recdetectdemo.Jni.ScanRecNative (a native
 * library, not served, that cannot load here). A detector that finds nothing: no sharpness (0), no card corners
 * (the results array is left as it is), no distortion measure (0).
 */
package com.tencent.fujikoli.recdetectdemo.Jni;

public class ScanRecNative {
    public static void nativeYUV2RGB(byte[] data, int width, int height) {
    }

    public static double nativeBlurDetect(int left, int top, int right, int bottom) {
        return 0;
    }

    public static void nativeBankCardDetect(int left, int top, int right, int bottom, int[] results, double ratio, int mode) {
    }

    public static void nativeIDCardDetect(int left, int top, int right, int bottom, int[] results, double ratio, int mode) {
    }

    public static double nativeDistortionDetect(int[] results) {
        return 0;
    }
}
