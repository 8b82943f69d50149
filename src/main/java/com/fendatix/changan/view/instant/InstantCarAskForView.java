/*
 * Extends RxBaseView with two callbacks: a fee breakdown delivered as a plain String and a list of
 * InstantUnitTypeBean entries for unit usage.
 */
package com.fendatix.changan.view.instant;

import com.fendatix.changan.bean.InstantUnitTypeBean;
import com.fendatix.common.base.RxBaseView;

import java.util.List;

public interface InstantCarAskForView extends RxBaseView {
    /**
     * 获取车辆类型的费用明细
     *
     * @param data
     */
    void calculateFeeResult(String data);

    /**
     * 返回单位使用
     *
     * @param resultBean
     */
    void unitUsageResult(List<InstantUnitTypeBean> resultBean);
}
