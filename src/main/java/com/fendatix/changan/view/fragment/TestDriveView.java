package com.fendatix.changan.view.fragment;

import com.fendatix.changan.bean.TestDriveMainResultBean;
import com.fendatix.common.base.RxBaseView;

/**
 * 提交试驾视图View接口
 */
public interface TestDriveView extends RxBaseView {

    /**
     * 记录是否已经预约过试驾
     *
     * @param recodeBean
     */
    void testDriveMainResult(TestDriveMainResultBean recodeBean);
}
