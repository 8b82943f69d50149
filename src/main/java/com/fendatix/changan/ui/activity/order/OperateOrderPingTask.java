/*
 * Timer task that, on each run, logs and posts a ping write to the activity's UI thread using
 * fresh bytes from TransferCommandUtil.
 */
package com.fendatix.changan.ui.activity.order;

import com.fendatix.changan.support.BleLog;
import com.fendatix.changan.support.TransferCommandUtil;

import java.util.TimerTask;

class OperateOrderPingTask extends TimerTask {
    final OperateOrderActivity activity;
    OperateOrderPingTask(OperateOrderActivity activity){
        this.activity = activity;
    }

    public void run() {
        BleLog.e(activity.TAG, "在ping");
        activity.runOnUiThread(()->activity.writePing(TransferCommandUtil.getPingBytes()));
    }
}
