/*
 * Handles the actions on one test-drive order's detail screen: loading the order, starting the
 * drive, polling its operation status and cancelling it. Each method forwards a parameter map
 * built by the caller to the matching TestDriveDao call unchanged, so the view side decides the
 * keys. Results go back to the view through a separate callback for each action, except
 * cancelOrder, which closes the screen itself.
 */
package com.fendatix.changan.presenter.testdrive;

import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.TestDriveOrderBean;
import com.fendatix.changan.dao.TestDriveDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.testdrive.TestDriveOrderDetailView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.Map;

public class TestDriveOrderDetailPresenter extends RxBasePresenter<TestDriveOrderDetailView> {

    /**
     * Set in onViewAttached and used by every request below.
     */
    private TestDriveDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(TestDriveDao.class);
    }

    public void startTestDriving(Map<String, Object> params) {
        getView().showModalLoading();
        mSubscriptions.add(manager.startTestDriving(params)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(
                        getView()) {
                    @Override
                    public void success(CommonResultBean resultBean) {
                        super.success(resultBean);
                        getView().startDriveResult(resultBean);
                    }

                    // A business-level failure still reaches startDriveResult with the same bean,
                    // so the view handles both outcomes in one place; errorCode and errorMsg are
                    // not passed on.
                    @Override
                    public void operationError(CommonResultBean commonResultBean, String errorCode, String errorMsg) {
                        super.operationError(commonResultBean, errorCode, errorMsg);
                        getView().startDriveResult(commonResultBean);
                    }
                }));
    }

    public void getTestDriveOrderOperSta(Map<String, Object> params) {
        // Runs without a modal loading indicator, so it can be called in the background without
        // blocking the screen.
        mSubscriptions.add(manager.driveOperSta(params)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(
                        getView()) {
                    // Overrides success without calling super, and checks isViewAttached because
                    // the view may be gone by the time the status arrives.
                    @Override
                    public void success(CommonResultBean commonResultBean) {
                        if (isViewAttached()) {
                            getView().orderOperStaResult(commonResultBean);
                        }
                    }
                }));
    }

    public void cancelOrder(Map<String, Object> params) {
        getView().showModalLoading();
        mSubscriptions.add(manager.cancelOrder(params)
                .compose(new ResponseTransformer<BaseResult>())
                .subscribe(new ResponseSubscriber<BaseResult>(
                        getView()) {
                    @Override
                    public void success(BaseResult baseResult) {
                        super.success(baseResult);
                        getView().getViewContext().toastL("订单取消成功");
                        // The result code -1 is set before finish() so the screen that opened this
                        // one receives it on return.
                        getView().getViewContext().setResult(-1);
                        getView().getViewContext().finish();
                    }
                }));
    }

    public void getTestDriveOrderDetail(Map<String, Object> params) {
        getView().showModalLoading();
        mSubscriptions.add(manager.getTestDriveOrderDetail(params)
                .compose(new ResponseTransformer<BaseResult<TestDriveOrderBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<TestDriveOrderBean>>(
                        getView()) {
                    @Override
                    public void success(BaseResult<TestDriveOrderBean> baseResult) {
                        super.success(baseResult);
                        // Only the unwrapped TestDriveOrderBean is passed on, not the BaseResult
                        // wrapper.
                        getView().testDriveOrderData(baseResult.getData());
                    }
                }));
    }
}
