/*
 * A RadioGroup that places its children left to right and starts a new row when the next child
 * would pass the available width. onMeasure and onLayout walk the visible children with the same
 * wrap test. Measuring finds the widest row and sums the row heights, and layout places each child
 * at the running x on the current row's top. GONE children are skipped in both, and checked-state
 * handling stays with RadioGroup.
 */
package com.fendatix.changan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * 子控件自动换行的 RadioGroup：一行放不下时移到下一行（单选逻辑仍由 RadioGroup 负责）
 */
public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so rows never wrap.
        int availableWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : maxWidth - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int widestLine = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Each child is measured against the parent's full spec with no used space, so it is
            // never narrowed to fit what is left of its row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            // LayoutParams here is RadioGroup.LayoutParams, which carries the margins added below.
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 test puts a child wider than the row on its own row, instead of
            // leaving an empty row first. Example: with width 300 and children 120, 120, 120, the
            // third makes 360, so the first row closes at 240 and a new one starts.
            if (lineWidth > 0 && lineWidth + childWidth > availableWidth) {
                widestLine = Math.max(widestLine, lineWidth);
                totalHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Closes the last row, which the loop never closes. With no visible children both values
        // stay 0, and the height is only the padding.
        widestLine = Math.max(widestLine, lineWidth);
        totalHeight += lineHeight;

        // EXACTLY takes the given width. AT_MOST caps the widest row plus padding at the given
        // size. UNSPECIFIED uses the content width.
        int width = widthMode == MeasureSpec.EXACTLY
                ? maxWidth : Math.min(widestLine + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? maxWidth : Integer.MAX_VALUE);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the wrap test from onMeasure with the width the view was given, so children land in
        // the rows that were measured.
        int availableWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + childWidth > availableWidth) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            // x counts from the left padding, and each margin shifts the child inside its slot.
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
