/*
 * Order detail contract that pairs a success and a failure callback for each of four operations:
 * cancel, start driving, submit comment and get comment. Each failure carries the Throwable.
 */
package com.fendatix.changan.view.testdrive;

import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.TestDrivingOrderCommentBean;
import com.fendatix.common.base.RxBaseView;

public interface TestDrivingOrderDetailView extends RxBaseView {

    void onCancelOrderSuccess(BaseResult result);

    void onCancelOrderFailure(Throwable t);

    void onStartTestDrivingSuccess(BaseResult result);

    void onStartTestDrivingFailure(Throwable t);

    void onSubmitCommentSuccess(BaseResult result);

    void onSubmitCommentFailure(Throwable t);

    void onGetCommentFailure(Throwable t);

    /**
     * This is the only typed success, here to TestDrivingOrderCommentBean; the other successes use
     * a raw BaseResult.
     */
    void onGetCommentSuccess(BaseResult<TestDrivingOrderCommentBean> commentBean);
}
