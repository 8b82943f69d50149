/*
 * Deposit record list contract: RxLceeView fixed to DepositionOnlineBean, with no extra methods.
 */
package com.fendatix.changan.view.testdrive;

import com.fendatix.changan.bean.DepositionOnlineBean;
import com.fendatix.common.base.lcee.RxLceeView;

public interface TestDriveOnlineDepositionRecordListView extends RxLceeView<DepositionOnlineBean> {
}
