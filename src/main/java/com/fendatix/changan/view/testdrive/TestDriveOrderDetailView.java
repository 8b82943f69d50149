/*
 * Declares the same three callbacks, with identical signatures, as TestDriveDeepOrderDetailView:
 * order data, the order-state result and the start-drive result.
 */
package com.fendatix.changan.view.testdrive;

import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.TestDriveOrderBean;
import com.fendatix.common.base.RxBaseView;

public interface TestDriveOrderDetailView extends RxBaseView {

    void testDriveOrderData(TestDriveOrderBean bean);

    void orderOperStaResult(CommonResultBean bean);

    void startDriveResult(CommonResultBean bean);
}
