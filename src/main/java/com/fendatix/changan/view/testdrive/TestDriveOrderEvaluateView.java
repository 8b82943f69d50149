/*
 * Evaluation screen contract: submitting a comment yields a raw BaseResult, while fetching one
 * yields a BaseResult typed to TestDrivingOrderCommentBean.
 */
package com.fendatix.changan.view.testdrive;

import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.TestDrivingOrderCommentBean;
import com.fendatix.common.base.RxBaseView;

public interface TestDriveOrderEvaluateView extends RxBaseView {

    void onSubmitCommentSuccess(BaseResult result);

    void onGetCommentSuccess(BaseResult<TestDrivingOrderCommentBean> commentBean);
}
