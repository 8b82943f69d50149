/*
 * Decodes a region of camera frames on a dedicated background looper and reports each outcome
 * through a Callback on the main looper. The constructor sets format hints on one
 * MultiFormatReader and starts the thread. decode queues frames on that thread, where they are
 * decoded one at a time in the order posted. The reader is used only on that thread. quit drops
 * the work that is still queued.
 */
package com.fendatix.changan.widget.zxingscanner.decoding;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Decodes preview frames off the main thread. Each frame is answered on the main thread with
 * either onDecodeSucceeded or onDecodeFailed.
 */
public final class DecodeThread {

    public interface Callback {
        void onDecodeSucceeded(Result result, Bitmap thumbnail);

        void onDecodeFailed();
    }

    private final HandlerThread thread;
    private final Handler handler;
    /**
     * Carries results back to the main looper; quit clears it, so results not yet delivered are
     * dropped.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Callback callback;

    /**
     * scanMode "QR_CODE" reads QR codes only; any other value (or null) reads every format zxing
     * knows.
     */
    public DecodeThread(String scanMode, Callback callback) {
        this.callback = callback;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        Collection<BarcodeFormat> formats = "QR_CODE".equals(scanMode)
                ? EnumSet.of(BarcodeFormat.QR_CODE)
                : EnumSet.allOf(BarcodeFormat.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        // A zxing hint that spends more time searching each frame in exchange for finding more
        // codes.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
        thread = new HandlerThread("zxing-decode");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * data is a preview frame in the camera's default NV21 format; only rect is read.
     */
    public void decode(final byte[] data, final int width, final int height, final Rect rect, final boolean withThumbnail) {
        // The byte array is read later, on the decode thread, so the caller must not overwrite it
        // before this task has run.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Result result = null;
                Bitmap thumbnail = null;
                try {
                    // The final false means no horizontal flip. The rect must fit inside width by
                    // height; otherwise zxing throws IllegalArgumentException, which is caught
                    // below and reported as a failure.
                    PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                            rect.left, rect.top, rect.width(), rect.height(), false);
                    result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                    if (withThumbnail) {
                        // renderThumbnail produces a reduced greyscale image of the cropped area
                        // only, not of the whole frame.
                        int[] pixels = source.renderThumbnail();
                        thumbnail = Bitmap.createBitmap(pixels, source.getThumbnailWidth(), source.getThumbnailHeight(),
                                Bitmap.Config.ARGB_8888);
                    }
                } catch (ReaderException | IllegalArgumentException e) {
                    // A code that was not found and a crop that did not fit both end in
                    // onDecodeFailed.
                    result = null;
                } finally {
                    // Clears the state that decodeWithState keeps between calls, so each frame
                    // starts fresh whether or not it decoded.
                    reader.reset();
                }
                // Final copies that the main-thread runnable can capture.
                final Result found = result;
                final Bitmap foundThumbnail = thumbnail;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (found != null) {
                            callback.onDecodeSucceeded(found, foundThumbnail);
                        } else {
                            callback.onDecodeFailed();
                        }
                    }
                });
            }
        });
    }

    public void quit() {
        // Removes queued frames and undelivered results. A frame that is being decoded at this
        // moment can still post its result afterwards.
        handler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        // The looper stops after its current message. Frames posted to the handler after this
        // point are not run.
        thread.quit();
    }
}
