/*
 * Supplies one stateless click listener that calls the static
 * OperateOrderActivity.onBleUsedFalseClick. It needs no activity, so lambdaFactory$ returns the
 * same shared instance on every call.
 */
package com.fendatix.changan.ui.activity.order;

import android.view.View;

final class OperateOrderActivity$$Lambda$5 implements View.OnClickListener {
    private static final OperateOrderActivity$$Lambda$5 instance = new OperateOrderActivity$$Lambda$5();

    private OperateOrderActivity$$Lambda$5() {
    }

    public static View.OnClickListener lambdaFactory$() {
        return instance;
    }

    @Override
    public void onClick(View view) {
        OperateOrderActivity.onBleUsedFalseClick(view);
    }
}
