/*
 * Draws a 270-degree gauge: a grey track, a colored arc over it, and three centered lines of text.
 * setRatio sets targetSweep, resets currentSweep to 0 and restarts growRunnable. growRunnable
 * reposts itself every sleepTime ms, adding one degree and invalidating each time until it reaches
 * the target. onDraw only reads currentSweep, so what is drawn is the animation's current step.
 * Detaching removes the pending runnable, which ends the loop.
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
 * 电量弧形表：270 度的底弧上画出电量比例的进度弧（从 0 逐度增长到目标比例，
 * 每度间隔 sleepTime 毫秒），中间三行文字（车型、车牌、续航）
 */
public class CustomArcView extends View {

    /**
     * Angles run clockwise from 3 o'clock. Starting at 135 degrees (lower left) and sweeping 270
     * ends at 45 degrees (lower right), which leaves the 90-degree gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float MAX_SWEEP = 270f;

    private String txtTop = "";
    private String txtCenter = "";
    private String txtBottom = "";
    /**
     * Milliseconds between one-degree steps. A full 270-degree arc takes about 2.7 s at the
     * default 10 ms.
     */
    private int sleepTime = 10;
    /**
     * 目标角度与当前已画出的角度
     */
    private float targetSweep = 0f;
    private float currentSweep = 0f;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    private final Runnable growRunnable = new Runnable() {
        @Override
        public void run() {
            if (currentSweep < targetSweep) {
                // Math.min stops the last step from overshooting a fractional target. For example,
                // a target of 202.5 goes 201, 202, then 202.5.
                currentSweep = Math.min(currentSweep + 1, targetSweep);
                invalidate();
                // The runnable reposts only while below the target, so the loop ends on its own
                // once the arc is complete.
                postDelayed(this, sleepTime);
            }
        }
    };

    public CustomArcView(Context context) {
        this(context, null);
    }

    public CustomArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(dp(8));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTxtTop(String txtTop) {
        this.txtTop = txtTop;
        invalidate();
    }

    public void setTxtCenter(String txtCenter) {
        this.txtCenter = txtCenter;
        invalidate();
    }

    public void setTxtBottom(String txtBottom) {
        this.txtBottom = txtBottom;
        invalidate();
    }

    /**
     * 进度弧每增长一度的间隔（毫秒）
     */
    public void setSleepTime(int sleepTime) {
        // The new interval applies from the next step, including in an animation already running.
        this.sleepTime = sleepTime;
    }

    /**
     * 电量比例 0..1，进度弧从 0 开始增长到该比例
     */
    public void setRatio(double ratio) {
        // Clamps ratio to 0..1 before scaling. 0.75 gives 202.5 degrees, 1.4 gives 270, and -0.2
        // gives 0.
        targetSweep = (float) (MAX_SWEEP * Math.max(0, Math.min(1, ratio)));
        currentSweep = 0f;
        // Removing the pending runnable first keeps a single growth loop. Without it, repeated
        // calls would leave several runnables, each adding a degree per tick.
        removeCallbacks(growRunnable);
        post(growRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(growRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 200dp square by default. resolveSize lets an EXACTLY spec, or a smaller
        // AT_MOST spec, win.
        int size = dp(200);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = arcPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f + stroke;
        float top = (getHeight() - size) / 2f + stroke;
        // The oval fits the smaller side, centered. Each edge is inset by the stroke width so the
        // 8dp stroke, which is centered on the outline, stays inside the view.
        arcRect.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);

        arcPaint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawArc(arcRect, START_ANGLE, MAX_SWEEP, false, arcPaint);
        // While currentSweep is 0 only the grey track is drawn.
        if (currentSweep > 0) {
            arcPaint.setColor(Color.parseColor("#29BDC3"));
            canvas.drawArc(arcRect, START_ANGLE, currentSweep, false, arcPaint);
        }

        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        textPaint.setColor(Color.parseColor("#9DA7AB"));
        textPaint.setTextSize(sp(13));
        canvas.drawText(txtTop, cx, cy - sp(24), textPaint);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(sp(20));
        canvas.drawText(txtCenter, cx, cy + sp(7), textPaint);
        textPaint.setColor(Color.parseColor("#9DA7AB"));
        textPaint.setTextSize(sp(13));
        canvas.drawText(txtBottom, cx, cy + sp(34), textPaint);
    }

    /**
     * dp truncates to whole pixels, while sp keeps the fractional value for text sizes and
     * offsets.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
