/*
 * Builds one bitmap that puts an optional image and optional text side by side, sized to fit both,
 * so they can be shown together as a compound drawable.
 */
package com.fendatix.common.utils.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Text drawn into bitmaps, for compound drawables.
 */
public class ViewTextUtils {

    /**
     * A bitmap holding leftBitmap (may be null) followed by text (may be null or empty) in the
     * given color and size (px), both centred vertically.
     */
    public static Bitmap getTextBitmap(Context context, String text, int color, float size, Bitmap leftBitmap) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(size);
        Paint.FontMetrics metrics = paint.getFontMetrics();

        boolean hasText = text != null && text.length() > 0;
        // The 4 dp gap appears only when there is both an image and text.
        int padding = hasText && leftBitmap != null ? DimensUtils.dp2px(context, 4) : 0;
        int bitmapWidth = leftBitmap == null ? 0 : leftBitmap.getWidth();
        int bitmapHeight = leftBitmap == null ? 0 : leftBitmap.getHeight();
        int textWidth = hasText ? (int) Math.ceil(paint.measureText(text)) : 0;
        int textHeight = hasText ? (int) Math.ceil(metrics.descent - metrics.ascent) : 0;

        // Each side is at least 1 because createBitmap rejects zero; with no image and no text the
        // result is a 1x1 transparent bitmap.
        int width = Math.max(bitmapWidth + padding + textWidth, 1);
        int height = Math.max(Math.max(bitmapHeight, textHeight), 1);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        if (leftBitmap != null) {
            canvas.drawBitmap(leftBitmap, 0, (height - bitmapHeight) / 2f, paint);
        }
        if (hasText) {
            // The text box is descent minus ascent tall, since ascent is negative. For height 40,
            // ascent -16 and descent 4 the baseline is (40-20)/2 + 16 = 26.
            float baseline = (height - (metrics.descent - metrics.ascent)) / 2f - metrics.ascent;
            canvas.drawText(text, bitmapWidth + padding, baseline, paint);
        }
        return result;
    }
}
