/*
 * One calendar day cell showing its day number, formatted by a DayFormatter. setupSelection and
 * applyFacade record range, month and decorator state. Each then recomputes whether the cell can
 * be clicked and whether it is shown. While the cell is checked, onDraw adds a filled circle
 * behind the text.
 */
package com.fendatix.changan.widget.materialcalendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.CheckedTextView;

import com.fendatix.changan.widget.materialcalendarview.format.DayFormatter;

/**
 * The day number of one calendar cell. When checked, a filled circle in the selection color is
 * drawn behind the number.
 */
public class DayView extends CheckedTextView {

    private CalendarDay date;
    /**
     * Replaced by DayFormatter.DEFAULT when null is passed to setDayFormatter, so this is never
     * null.
     */
    private DayFormatter formatter = DayFormatter.DEFAULT;
    private final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @MaterialCalendarView.ShowOtherDates
    private int showOtherDates = MaterialCalendarView.SHOW_DEFAULTS;
    private boolean isInRange = true;
    private boolean isInMonth = true;
    private boolean isDecoratedDisabled = false;

    public DayView(Context context, CalendarDay day) {
        super(context);
        setGravity(Gravity.CENTER);
        selectionPaint.setColor(Color.GRAY);
        setDay(day);
    }

    public void setDay(CalendarDay date) {
        this.date = date;
        // A null date shows empty text.
        setText(date == null ? "" : formatter.format(date));
    }

    public CalendarDay getDate() {
        return date;
    }

    public void setDayFormatter(DayFormatter formatter) {
        this.formatter = formatter == null ? DayFormatter.DEFAULT : formatter;
        // Reformats the current date so the new formatter shows at once.
        setDay(date);
    }

    public void setSelectionColor(int color) {
        selectionPaint.setColor(color);
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Forces a redraw so the selection circle appears or disappears immediately.
        invalidate();
    }

    /**
     * A day outside the range, or disabled by a decorator, cannot be picked; it is shown only if
     * showOtherDates says so.
     */
    public void setupSelection(@MaterialCalendarView.ShowOtherDates int showOtherDates, boolean inRange, boolean inMonth) {
        this.showOtherDates = showOtherDates;
        this.isInMonth = inMonth;
        this.isInRange = inRange;
        setEnabled();
    }

    public void applyFacade(DayViewFacade facade) {
        this.isDecoratedDisabled = facade.areDaysDisabled();
        setEnabled();
        if (facade.getBackgroundDrawable() != null) {
            // Without a facade background, the current background is left as it was.
            setBackgroundDrawable(facade.getBackgroundDrawable());
        }
    }

    private void setEnabled() {
        // A day is visible by default only when it is in the month, in range and not disabled by a
        // decorator.
        boolean enabled = isInMonth && isInRange && !isDecoratedDisabled;
        // Clickability uses only range and decorator state; whether the day belongs to the month
        // affects visibility alone.
        super.setEnabled(isInRange && !isDecoratedDisabled);

        boolean shouldBeVisible = enabled;
        // Days outside the month are shown when other-month display is on, whatever their range.
        if (!isInMonth && MaterialCalendarView.showOtherMonths(showOtherDates)) {
            shouldBeVisible = true;
        }
        // An in-month day outside the range is shown, though not clickable, when out-of-range or
        // other-month display is on.
        if (!isInRange && (MaterialCalendarView.showOutOfRange(showOtherDates) || MaterialCalendarView.showOtherMonths(showOtherDates))) {
            shouldBeVisible |= isInMonth;
        }
        if (isDecoratedDisabled && MaterialCalendarView.showDecoratedDisabled(showOtherDates)) {
            // A day disabled by a decorator is still shown when showDecoratedDisabled is set,
            // provided it is in the month and in range.
            shouldBeVisible |= isInMonth && isInRange;
        }
        // INVISIBLE rather than GONE keeps the cell measured and laid out while hidden.
        setVisibility(shouldBeVisible ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isChecked()) {
            // The radius is half the shorter side, so the circle fits the cell. It is drawn before
            // super.onDraw so the number stays on top.
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, selectionPaint);
        }
        super.onDraw(canvas);
    }
}
