/*
 * A pill-shaped on/off switch drawn directly on a canvas. Each click flips toggleOn, requests a
 * redraw and then reports the new state to the listener, if one is set. The state starts off and
 * changes only through clicks.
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
 * 开关按钮：点击在开、关之间切换，并通知 OnToggleChanged
 */
public class ToggleButton extends View {

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    private boolean toggleOn = false;
    private OnToggleChanged listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int onColor = Color.parseColor("#29BDC3");
    private final int offColor = Color.parseColor("#DADBDA");

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
        listener = onToggleChanged;
    }

    /**
     * The redraw is requested before the listener runs, and the listener receives the new state as
     * its argument.
     */
    private void toggle() {
        toggleOn = !toggleOn;
        invalidate();
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to 50 by 30 dp when the parent leaves the size open; resolveSize lets an exact
        // or at-most spec take precedence.
        int w = resolveSize(dp(50), widthMeasureSpec);
        int h = resolveSize(dp(30), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Half the height gives fully rounded ends. With a 30 dp height the radius is 15 dp, and
        // the knob, inset by the 2 dp border, has radius 13 dp.
        float radius = h / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(toggleOn ? onColor : offColor);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float border = dp(2);
        // The knob sits at the left end when off and the right end when on, its centre one radius
        // in from the edge.
        float cx = toggleOn ? w - radius : radius;
        canvas.drawCircle(cx, radius, radius - border, paint);
    }

    private int dp(float value) {
        // Converts dp to pixels for the current screen density, truncating to an int.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
