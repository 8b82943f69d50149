/*
 * A ring-shaped progress view. A full grey circle is the track, and a colored arc starts at 12
 * o'clock and runs clockwise for progress percent of 360 degrees. setProgress clamps the value and
 * invalidates, and onDraw sizes the ring to the smaller side, centered. It asks for a 120dp square
 * by default.
 */
package com.fendatix.changan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆环进度（押金退还剩余天数的百分比），从顶部顺时针画出；环中间的文字由布局里另外的 TextView 显示
 */
public class RefundDepositionProgressRing extends View {

    private int progress = 0;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public RefundDepositionProgressRing(Context context) {
        this(context, null);
    }

    public RefundDepositionProgressRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(dp(6));
    }

    /**
     * @param progress 0..100
     */
    public void setProgress(int progress) {
        // Clamps to 0..100. For example, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = dp(120);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f + stroke;
        float top = (getHeight() - size) / 2f + stroke;
        // The square fits the smaller side, and each edge is inset by the stroke width so the 6dp
        // stroke stays inside the view.
        rect.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);

        ringPaint.setColor(Color.parseColor("#E5E5E5"));
        // The full track is drawn first so the progress arc paints over it.
        canvas.drawArc(rect, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.parseColor("#29BDC3"));
        // -90 degrees is 12 o'clock. For example, progress 25 sweeps 90 degrees, ending at 3
        // o'clock.
        canvas.drawArc(rect, -90, 360f * progress / 100f, false, ringPaint);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
