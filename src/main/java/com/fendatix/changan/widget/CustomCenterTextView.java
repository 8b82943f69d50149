/*
 * A single-line TextView that centers its left icon and text as one block. When a left compound
 * drawable is present, it lays the content out from the start and shifts the canvas right by half
 * of the spare width. Without a left drawable it draws as a plain TextView.
 */
package com.fendatix.changan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 左侧图标与文字作为一个整体水平居中的 TextView（单行）
 */
public class CustomCenterTextView extends TextView {

    public CustomCenterTextView(Context context) {
        super(context);
    }

    public CustomCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Index 0 of getCompoundDrawables is the left drawable.
        Drawable drawableLeft = getCompoundDrawables()[0];
        if (drawableLeft != null) {
            // 按左对齐排版，再整体平移到中间
            setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            // The width is measured as one line of text, so the centering assumes the text does
            // not wrap.
            float textWidth = getPaint().measureText(getText().toString());
            float bodyWidth = textWidth + drawableLeft.getIntrinsicWidth() + getCompoundDrawablePadding();
            // Example: view width 300 with no padding, text 100, icon 40 and drawable padding 10
            // give a body of 150 and an offset of 75.
            float offset = (getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2f;
            // When the content is at least as wide as the space, there is no shift and it stays
            // start-aligned.
            if (offset > 0) {
                canvas.translate(offset, 0);
            }
        }
        super.onDraw(canvas);
    }
}
