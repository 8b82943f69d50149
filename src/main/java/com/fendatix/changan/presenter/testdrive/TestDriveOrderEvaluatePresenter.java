/*
 * Fetches and submits the user's comment on a test-drive order. Both requests send a parameter map
 * built by the caller to TestDriveDao unchanged, block the screen with a modal loading indicator,
 * and on success pass the whole BaseResult to the view, which reads what it needs from it.
 */
package com.fendatix.changan.presenter.testdrive;

import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.TestDrivingOrderCommentBean;
import com.fendatix.changan.dao.TestDriveDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.testdrive.TestDriveOrderEvaluateView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.Map;

public class TestDriveOrderEvaluatePresenter extends RxBasePresenter<TestDriveOrderEvaluateView> {

    /**
     * Assigned in onViewAttached, so neither request may run before the view attaches.
     */
    private TestDriveDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(TestDriveDao.class);
    }

    public void getTestDrivingOrderComment(Map<String, Object> params) {
        getView().showModalLoading();
        mSubscriptions.add(manager.getTestDrivingOrderComment(params)
                .compose(new ResponseTransformer<BaseResult<TestDrivingOrderCommentBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<TestDrivingOrderCommentBean>>(
                        getView()) {
                    @Override
                    public void success(BaseResult<TestDrivingOrderCommentBean> testDrivingOrderCommentBeanBaseResult) {
                        super.success(testDrivingOrderCommentBeanBaseResult);
                        // The full result wrapper is passed, not just its data, so the view gets
                        // the response as received.
                        getView().onGetCommentSuccess(testDrivingOrderCommentBeanBaseResult);
                    }
                }));
    }

    public void submitTestDrivingOrderComment(Map<String, Object> params) {
        getView().showModalLoading();
        mSubscriptions.add(manager.submitTestDrivingOrderComment(params)
                .compose(new ResponseTransformer<BaseResult>())
                .subscribe(new ResponseSubscriber<BaseResult>(
                        getView()) {
                    @Override
                    public void success(BaseResult baseResult) {
                        super.success(baseResult);
                        // The submit result is forwarded without closing the screen; the view
                        // decides what happens next.
                        getView().onSubmitCommentSuccess(baseResult);
                    }
                }));
    }
}
