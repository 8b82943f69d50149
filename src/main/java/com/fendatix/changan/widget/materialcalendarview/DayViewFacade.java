package com.fendatix.changan.widget.materialcalendarview;

import android.graphics.drawable.Drawable;

/**
 * What a DayViewDecorator may change on a day: its background and whether it can be picked.
 */
public class DayViewFacade {

    private Drawable backgroundDrawable = null;
    private boolean daysDisabled = false;

    public void setBackgroundDrawable(Drawable drawable) {
        this.backgroundDrawable = drawable;
    }

    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public void setDaysDisabled(boolean daysDisabled) {
        this.daysDisabled = daysDisabled;
    }

    public boolean areDaysDisabled() {
        return daysDisabled;
    }
}
