/*
 * Draws the scanner overlay and animates it by redrawing itself. onDraw lays a translucent mask
 * around a square frame worked out from the view size, then draws corner marks and a laser line
 * that moves down one step per draw. It adds the optional text, then schedules the next draw of
 * the frame area. The setters called from ScannerView change the look and ask for a redraw.
 */
package com.fendatix.changan.widget.zxingscanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

/**
 * The overlay above the camera preview: a dimmed mask around a centred square, the square's four
 * corner marks, a laser line moving down through the square, and an optional text under it (or
 * above it).
 */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 20L;
    /**
     * In ARGB this is black with alpha 0x60, so the preview shows through the mask.
     */
    private static final int MASK_COLOR = 0x60000000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect frame;
    private int laserTop;
    private Bitmap laserLine;
    private int laserFrameBoundColor = Color.GREEN;
    private boolean hideLaserFrame;
    private String drawText = "";
    private boolean drawTextOnBottom = true;
    private int drawTextColor = Color.WHITE;

    public ViewfinderView(Context context) {
        super(context);
    }

    void setLaserLineResId(int resId) {
        // Resource id 0 clears the bitmap, and onDraw then falls back to a plain bar in the bound
        // colour.
        laserLine = resId == 0 ? null : BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    void setLaserFrameBoundColor(int color) {
        laserFrameBoundColor = color;
        invalidate();
    }

    void setHideLaserFrame(boolean hide) {
        hideLaserFrame = hide;
        invalidate();
    }

    void setDrawText(String text, boolean onBottom) {
        drawText = text == null ? "" : text;
        drawTextOnBottom = onBottom;
        invalidate();
    }

    void setDrawTextColor(int color) {
        drawTextColor = color;
        invalidate();
    }

    private Rect getFrame() {
        int width = getWidth();
        int height = getHeight();
        // Before layout the size is 0 and nothing can be placed, so onDraw draws nothing.
        if (width == 0 || height == 0) {
            return null;
        }
        // Recomputed on first use or when the view shrinks below the old frame; otherwise the
        // square and laserTop carry over between draws.
        if (frame == null || frame.right > width || frame.bottom > height) {
            // A centred square of 70% of the shorter side: a 1080 by 1920 view gives side 756,
            // left 162 and top 582.
            int side = Math.min(width, height) * 7 / 10;
            int left = (width - side) / 2;
            int top = (height - side) / 2;
            frame = new Rect(left, top, left + side, top + side);
            laserTop = top;
        }
        return frame;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = getFrame();
        if (frame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // Four bands cover everything outside the frame: full-width strips above and below it, and
        // side strips only as high as the frame.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        if (!hideLaserFrame) {
            // For side 756 the corner marks are 75 long and 9 thick; the thickness is never under
            // 4 px.
            int corner = frame.width() / 10;
            int thick = Math.max(4, frame.width() / 80);
            paint.setColor(laserFrameBoundColor);
            canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
            canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
            canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
            canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
            canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
            canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
            canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
            canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

            // Each draw moves the line down by max(2, height/100), which is 7 px for side 756, and
            // the line starts again at the top before it reaches the bottom mark.
            laserTop += Math.max(2, frame.height() / 100);
            if (laserTop >= frame.bottom - thick) {
                laserTop = frame.top;
            }
            if (laserLine != null) {
                // The bitmap is stretched to the frame width and to half its own height, but is
                // never thinner than a corner mark.
                Rect line = new Rect(frame.left, laserTop, frame.right, laserTop + Math.max(thick, laserLine.getHeight() / 2));
                canvas.drawBitmap(laserLine, null, line, paint);
            } else {
                // Without a bitmap, this draws a bar inset by the mark thickness and thick/2 + 1
                // high, in the bound colour set above.
                canvas.drawRect(frame.left + thick, laserTop, frame.right - thick, laserTop + thick / 2 + 1, paint);
            }
        }

        if (drawText.length() > 0) {
            paint.setColor(drawTextColor);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
            float textWidth = paint.measureText(drawText);
            // Below the frame, the baseline sits two text sizes under it; above the frame, one
            // text size over it. Either way the text is centred across the whole view.
            float gap = paint.getTextSize() * 2;
            float y = drawTextOnBottom ? frame.bottom + gap : frame.top - gap / 2;
            canvas.drawText(drawText, (width - textWidth) / 2, y, paint);
        }

        if (!hideLaserFrame) {
            // Only the frame area is redrawn next; with the frame hidden no redraw is scheduled,
            // so the laser stops and laserTop stays where it is.
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
        }
    }
}
