/*
 * Draws a circular progress stroke driven by one ValueAnimator. startLoading and finishLoading
 * both go through animateTo, which starts from the current progress, so a finish after a start
 * continues the arc instead of jumping. A replaced or detached animator is silenced before it is
 * cancelled.
 */
package com.webank.facelight.ui.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress arc round the face frame: startLoading runs it towards 90%, finishLoading to 100%
 * and then tells the listener.
 */
public class ArcLoadingView extends View {

    public interface LoadingListener {
        void onLoadingFinished();
    }

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private float progress;
    private ValueAnimator animator;

    public ArcLoadingView(Context context) {
        this(context, null);
    }

    public ArcLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        // A stroke of 4 dp converted to pixels, e.g. 8 px at density 2; onDraw also uses it as the
        // inset.
        arcPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        arcPaint.setColor(Color.parseColor("#409eff"));
    }

    /**
     * 0..100.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void startLoading(int durationMillis) {
        animateTo(90f, durationMillis, null);
    }

    public void finishLoading(int durationMillis, LoadingListener listener) {
        animateTo(100f, durationMillis, listener);
    }

    private void animateTo(float target, int durationMillis, final LoadingListener listener) {
        if (animator != null) {
            // Listeners are removed before cancel because cancel still fires onAnimationEnd, which
            // would call the old finish listener for an arc that never reached its target.
            animator.removeAllListeners();
            animator.cancel();
        }
        // Starts from the current progress: a startLoading that reached 60, followed by
        // finishLoading, runs from 60 to 100.
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((Float) animation.getAnimatedValue());
            }
        });
        if (listener != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onLoadingFinished();
                }
            });
        }
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = arcPaint.getStrokeWidth();
        // Inset by the stroke width so the stroke is not clipped at the view's edges.
        arcRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Starts at the top (-90°) and sweeps clockwise in proportion to progress: 90 gives 324°,
        // and 100 gives a full circle.
        canvas.drawArc(arcRect, -90f, 360f * progress / 100f, false, arcPaint);
    }
}
