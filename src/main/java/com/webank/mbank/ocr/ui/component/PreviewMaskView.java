/*
 * Draws the scanner overlay: four translucent strips around the card frame, a white outline, the
 * SDK's watermark text at the frame centre and the tip under it. The frame comes from DisplayUtils
 * for the SDK's current mode, measured on the real screen size, and is cached until the view's
 * size changes. setTipInfo stores the tip in a volatile field and calls postInvalidate, which
 * schedules the redraw on the UI thread.
 */
package com.webank.mbank.ocr.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.tools.DisplayUtils;

/**
 * Covers the camera preview but for the card frame, with a tip line under the frame and the
 * caller's watermark text inside it. setTipInfo may be called from any thread.
 */
public class PreviewMaskView extends View {
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint waterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile String tipInfo;
    private Rect frameRect;

    public PreviewMaskView(Context context) {
        this(context, null);
    }

    public PreviewMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are in dp: at density 3 the frame stroke is 6 px, the tip text 48 px and the
        // watermark 60 px.
        float density = getResources().getDisplayMetrics().density;
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        tipPaint.setColor(Color.WHITE);
        tipPaint.setTextSize(16 * density);
        tipPaint.setTextAlign(Paint.Align.CENTER);
        waterPaint.setColor(0x66ffffff);
        waterPaint.setTextSize(20 * density);
        waterPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTipInfo(String tip) {
        tipInfo = tip;
        postInvalidate();
    }

    public String getTipInfo() {
        return tipInfo;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Dropped so the next onDraw recomputes the frame for the new size.
        frameRect = null;
    }

    private Rect frameRect() {
        if (frameRect == null) {
            if (WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBankSide.equals(WbCloudOcrSDK.getInstance().getModeType())) {
                // Screen coordinates are used directly as view coordinates, so the frame lines up
                // only while this view covers the whole screen from its top left corner.
                frameRect = DisplayUtils.getBankCardFrameRect(getContext(), DisplayUtils.getScreenSize(getContext()));
            } else {
                frameRect = DisplayUtils.getIdCardFrameRect(getContext(), DisplayUtils.getScreenSize(getContext()));
            }
        }
        return frameRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect frame = frameRect();
        int width = getWidth();
        int height = getHeight();
        // The top and bottom strips span the full width and the side strips only the frame's
        // height, so the four cover everything but the frame without overlap.
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);
        canvas.drawRect(frame, framePaint);
        String water = WbCloudOcrSDK.getInstance().getWaterMaskText();
        if (!TextUtils.isEmpty(water)) {
            canvas.drawText(water, frame.centerX(), frame.centerY(), waterPaint);
        }
        // Copied once from the volatile field so the check and the draw use the same string.
        String tip = tipInfo;
        if (!TextUtils.isEmpty(tip)) {
            // The baseline sits two text sizes below the frame: 32 dp under frame.bottom at the 16
            // dp tip size.
            canvas.drawText(tip, frame.centerX(), frame.bottom + tipPaint.getTextSize() * 2, tipPaint);
        }
    }
}
