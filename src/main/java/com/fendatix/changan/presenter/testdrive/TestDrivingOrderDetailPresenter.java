/*
 * Backs the test-drive order detail screen with three TestDriveDao requests: load the order's
 * comment, submit a comment, and cancel the order. Each request sends the caller's map unchanged.
 * The whole result goes to a matching success callback and any error to a matching failure
 * callback on the view, after ResponseSubscriber's own handling through super. The DAO is fetched
 * in onViewAttached, so these calls must come after attachment.
 */
package com.fendatix.changan.presenter.testdrive;

import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.TestDrivingOrderCommentBean;
import com.fendatix.changan.dao.TestDriveDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.testdrive.TestDrivingOrderDetailView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.Map;

/**
 * 功能:试驾详情presenter
 */
public class TestDrivingOrderDetailPresenter
        extends RxBasePresenter<TestDrivingOrderDetailView> {

    private TestDriveDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(TestDriveDao.class);
    }

    /**
     * The entire BaseResult goes to onGetCommentSuccess, so unwrapping the
     * TestDrivingOrderCommentBean is left to the view.
     */
    public void getTestDrivingOrderComment(Map<String, Object> map) {
        getView().showModalLoading();
        mSubscriptions.add(manager.getTestDrivingOrderComment(map)
                .compose(new ResponseTransformer<BaseResult<TestDrivingOrderCommentBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<TestDrivingOrderCommentBean>>(getView()) {
                    @Override
                    public void success(BaseResult<TestDrivingOrderCommentBean> testDrivingOrderCommentBeanBaseResult) {
                        super.success(testDrivingOrderCommentBeanBaseResult);
                        getView().onGetCommentSuccess(testDrivingOrderCommentBeanBaseResult);
                    }

                    // error is overridden so that, after the shared handling in super.error, the
                    // view also learns the load failed.
                    @Override
                    public void error(Throwable e) {
                        super.error(e);
                        getView().onGetCommentFailure(e);
                    }
                }));
    }

    /**
     * The response is read as a raw BaseResult with no data type, and is passed whole to
     * onSubmitCommentSuccess.
     */
    public void submitTestDrivingOrderComment(Map<String, Object> map) {
        getView().showModalLoading();
        mSubscriptions.add(manager.submitTestDrivingOrderComment(map)
                .compose(new ResponseTransformer<BaseResult>())
                .subscribe(new ResponseSubscriber<BaseResult>(getView()) {
                    @Override
                    public void success(BaseResult baseResult) {
                        super.success(baseResult);
                        getView().onSubmitCommentSuccess(baseResult);
                    }

                    @Override
                    public void error(Throwable e) {
                        super.error(e);
                        getView().onSubmitCommentFailure(e);
                    }
                }));
    }

    /**
     * Unlike the other two requests, this one shows no modal loader before the cancel is sent.
     */
    public void cancelOrder(Map<String, Object> map) {
        mSubscriptions.add(manager.cancelOrder(map)
                .compose(new ResponseTransformer<BaseResult>())
                .subscribe(new ResponseSubscriber<BaseResult>(getView()) {
                    @Override
                    public void success(BaseResult baseResult) {
                        super.success(baseResult);
                        getView().onCancelOrderSuccess(baseResult);
                    }

                    @Override
                    public void error(Throwable e) {
                        super.error(e);
                        getView().onCancelOrderFailure(e);
                    }
                }));
    }

}
