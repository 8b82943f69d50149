/*
 * Paged list typed to TestDrivingListBean, plus a setter for the total page count.
 */
package com.fendatix.changan.view.testdrive;

import com.fendatix.changan.bean.TestDrivingListBean;
import com.fendatix.common.base.lcee.RxLceeView;

public interface TestDrivingOrderListView extends RxLceeView<TestDrivingListBean> {

    void setTotalPage(int totalPage);
}
