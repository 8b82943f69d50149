/*
 * Paged order list typed to TestDriveOrderBean, with a setter for the total page count.
 */
package com.fendatix.changan.view.testdrive;

import com.fendatix.changan.bean.TestDriveOrderBean;
import com.fendatix.common.base.lcee.RxLceeView;

public interface TestDriveOrderFragmentView extends RxLceeView<TestDriveOrderBean> {

    void setTotalPage(int totalPage);
}
