/*
 * Order-operation callbacks: separate success and error methods, a loading indicator shown with a
 * message and closed by its own call, a car position, and an order-state result.
 */
package com.fendatix.changan.view.order;

import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.common.base.RxBaseView;

public interface OperateOrderView extends RxBaseView {

    void onOperatingSuccess(CommonResultBean commonResultBean);

    void onOperatingError(Throwable throwable);

    void showLoading(String msg);

    /**
     * Both coordinates arrive as String values, not numbers.
     */
    void locateCar(String lat, String lng);

    void closeLoading();

    void orderOperStaResult(CommonResultBean bean);
}
