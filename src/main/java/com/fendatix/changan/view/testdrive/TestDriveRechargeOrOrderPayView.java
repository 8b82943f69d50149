/*
 * Payment screen callbacks: two String results through unionPayTn and payUrlResult, a WxPayBean of
 * parameters, and a DeepOrderPriceBean price.
 */
package com.fendatix.changan.view.testdrive;

import com.fendatix.changan.bean.DeepOrderPriceBean;
import com.fendatix.changan.bean.WxPayBean;
import com.fendatix.common.base.RxBaseView;

public interface TestDriveRechargeOrOrderPayView extends RxBaseView {

    void unionPayTn(String bean);

    void wxParamsResult(WxPayBean bean);

    void orderPrice(DeepOrderPriceBean bean);

    void payUrlResult(String bean);
}
