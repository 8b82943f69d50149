/*
 * Keeps one shared recorder: init fixes the file in the cache folder, start opens it, each preview
 * frame is appended as raw bytes, and stop closes it. The three calls are synchronized, so a frame
 * never writes into a stream being closed or reopened. Frames before start or after stop are
 * dropped, and start before init does nothing.
 */
package com.webank.record;

import android.content.Context;

import com.webank.normal.tools.WLogger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Records the preview of a face check: between start and stop each frame is appended, as the
 * camera gives it (NV21), to the file at getH264Path().
 */
public class WeMediaManager {
    private static final String TAG = "WeMediaManager";
    private static final WeMediaManager INSTANCE = new WeMediaManager();

    private String h264Path;
    /**
     * Non-null exactly while recording; the other methods test it instead of a separate flag.
     */
    private OutputStream out;
    private int frameCount;

    public static WeMediaManager getInstance() {
        return INSTANCE;
    }

    /**
     * The recording goes to the app's cache folder.
     */
    public void init(Context context) {
        h264Path = new File(context.getCacheDir(), "wbcf_video.nv21").getAbsolutePath();
    }

    public String getH264Path() {
        return h264Path;
    }

    public synchronized void start() {
        if (out != null || h264Path == null) {
            return;
        }
        try {
            // FileOutputStream truncates the file, so each start replaces the last recording.
            out = new BufferedOutputStream(new FileOutputStream(h264Path));
            frameCount = 0;
        } catch (IOException e) {
            WLogger.e(TAG, "cannot record: " + e);
        }
    }

    public synchronized void onPreviewFrame(byte[] frame, int rotation) {
        if (out == null || frame == null) {
            return;
        }
        try {
            out.write(frame);
            // The post-increment logs only for the first frame, when the count goes from 0 to 1.
            if (frameCount++ == 0) {
                WLogger.d(TAG, "recording, camera rotation " + rotation);
            }
        } catch (IOException e) {
            WLogger.e(TAG, "record frame failed: " + e);
        }
    }

    public synchronized void stop() {
        if (out == null) {
            return;
        }
        try {
            out.close();
        } catch (IOException e) {
            WLogger.e(TAG, "close record failed: " + e);
        }
        // Cleared even when close failed, so a later start can open the file again.
        out = null;
        WLogger.d(TAG, "recorded " + frameCount + " frames");
    }
}
