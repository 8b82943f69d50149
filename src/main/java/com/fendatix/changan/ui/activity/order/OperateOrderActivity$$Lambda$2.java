/*
 * Turns OperateOrderActivity into a checked-change listener that passes the button and its new
 * state to onBleCheckedChanged; the only state is the activity captured at creation.
 */
package com.fendatix.changan.ui.activity.order;

import android.widget.CompoundButton;

final class OperateOrderActivity$$Lambda$2 implements CompoundButton.OnCheckedChangeListener {
    private final OperateOrderActivity activity;

    private OperateOrderActivity$$Lambda$2(OperateOrderActivity operateOrderActivity) {
        this.activity = operateOrderActivity;
    }

    private static CompoundButton.OnCheckedChangeListener get$Lambda(OperateOrderActivity operateOrderActivity) {
        return new OperateOrderActivity$$Lambda$2(operateOrderActivity);
    }

    public static CompoundButton.OnCheckedChangeListener lambdaFactory$(OperateOrderActivity operateOrderActivity) {
        return new OperateOrderActivity$$Lambda$2(operateOrderActivity);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.activity.onBleCheckedChanged(compoundButton, isChecked);
    }
}
