/*
 * Manages one test-drive order: starting the drive, checking its operation status, cancelling it
 * and loading its details. Each of these is a TestDriveDao request built from a caller-supplied
 * map. The manager is set in onViewAttached, so every method must run after attachment. Cancelling
 * is the only path that closes the screen from the presenter, setting RESULT_OK and finishing the
 * activity.
 */
package com.fendatix.changan.presenter.testdrive;

import android.app.Activity;

import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.TestDriveOrderBean;
import com.fendatix.changan.dao.TestDriveDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.testdrive.TestDriveDeepOrderDetailView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.Map;

public class TestDriveDeepOrderDetailPresenter extends RxBasePresenter<TestDriveDeepOrderDetailView> {

    private TestDriveDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(TestDriveDao.class);
    }

    //开始试驾
    public void startTestDriving(Map<String, Object> map){

        getView().showModalLoading();

        mSubscriptions.add(manager.startTestDriving(map)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {

                    @Override
                    public void success(CommonResultBean resultBean) {
                        super.success(resultBean);

                        getView().startDriveResult(resultBean);
                    }

                    @Override
                    public void operationError(
                            CommonResultBean commonResultBean, String errorNo, String errorInfo) {
                        super.operationError(commonResultBean, errorNo, errorInfo);

                        getView().startDriveResult(commonResultBean);
                    }
                }));
    }

    //检验试驾订单状态
    public void getTestDriveOrderOperSta(Map<String, Object> map) {

        // Unlike the other three requests, no loading indicator is shown for this status check.
        mSubscriptions.add(manager.driveOperSta(map)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {

                    @Override
                    public void success(
                            CommonResultBean commonResultBean) {

                        // super.success is not called here, and the view is checked for attachment
                        // first, since the reply can arrive after the screen has closed.
                        if (isViewAttached()) {

                            getView().orderOperStaResult(commonResultBean);
                        }
                    }
                }));
    }

    //取消订单
    public void cancelOrder(Map<String, Object> map) {

        getView().showModalLoading();

        mSubscriptions.add(manager.cancelOrder(map)
                .compose(new ResponseTransformer<BaseResult>())
                .subscribe(new ResponseSubscriber<BaseResult>(getView()) {

                    @Override
                    public void success(BaseResult baseResult) {
                        super.success(baseResult);

                        // Toast, result code and finish run in this order on the view's context,
                        // so the calling activity receives RESULT_OK once this screen closes.
                        getView().getViewContext().toastL("订单取消成功");
                        getView().getViewContext().setResult(Activity.RESULT_OK);
                        getView().getViewContext().finish();
                    }
                }));
    }

    public void getTestDriveOrderDetail(Map<String, Object> map) {

        getView().showModalLoading();

        mSubscriptions.add(manager.getTestDriveOrderDetail(map)
                .compose(new ResponseTransformer<BaseResult<TestDriveOrderBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<TestDriveOrderBean>>(getView()) {

                    @Override
                    public void success(
                            BaseResult<TestDriveOrderBean> baseResult) {
                        super.success(baseResult);

                        // Only the data part is passed on; the view receives the order bean
                        // directly.
                        getView().testDriveOrderData(baseResult.getData());
                    }
                }));
    }
}
