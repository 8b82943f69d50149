/*
 * Event that bundles the number of selectable rental minutes with an instant car time value from
 * RecyclerCarsPageAdapter, each set through its own setter.
 */
package com.fendatix.changan.event;

import com.fendatix.changan.ui.adapter.RecyclerCarsPageAdapter;

/**
 * 即刻选车事件
 */

public class InstantBookCarSelectTimeEvent {
    //可租车时间
    private int canSelectMinute;
    /**
     * Null until setInstantCarTime runs, while canSelectMinute defaults to 0 when it is never set.
     */
    private RecyclerCarsPageAdapter.InstantCarTime instantCarTime;

    public int getCanSelectMinute() {
        return canSelectMinute;
    }

    public void setCanSelectMinute(int canSelectMinute) {
        this.canSelectMinute = canSelectMinute;
    }

    public RecyclerCarsPageAdapter.InstantCarTime getInstantCarTime() {
        return instantCarTime;
    }

    public void setInstantCarTime(RecyclerCarsPageAdapter.InstantCarTime instantCarTime) {
        this.instantCarTime = instantCarTime;
    }
}
