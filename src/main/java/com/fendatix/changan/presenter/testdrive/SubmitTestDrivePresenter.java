/*
 * Drives the test-drive booking form through four independent requests. The order price, the
 * available drive types and the order submission go through TestDriveDao; the protocol text comes
 * from CommonInfoDao and is opened in BaseWebActivity. Each request shows a modal loading
 * indicator first and registers its subscription with mSubscriptions. Both managers are assigned
 * in onViewAttached, so no request may run before attachment. submitTestDriveOrder reports
 * server-side rejections through the same submitResult call as success, so the view must inspect
 * the result itself.
 */
package com.fendatix.changan.presenter.testdrive;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.DeepOrderPriceBean;
import com.fendatix.changan.dao.CommonInfoDao;
import com.fendatix.changan.dao.TestDriveDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.ui.activity.BaseWebActivity;
import com.fendatix.changan.view.testdrive.SubmitTestDriveView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class SubmitTestDrivePresenter extends RxBasePresenter<SubmitTestDriveView> {

    private TestDriveDao manager;
    /**
     * Used only by getProtocol; assigned alongside manager in onViewAttached.
     */
    private CommonInfoDao commonManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(TestDriveDao.class);
        commonManager = ManagerFactory.getFactory().getManager(CommonInfoDao.class);
    }

    public void getOrderPrice(HashMap<String, Object> params) {

        getView().showModalLoading();

        mSubscriptions.add(manager.getOrderPrice(params)
                .compose(new ResponseTransformer<BaseResult<DeepOrderPriceBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<DeepOrderPriceBean>>(getView()) {

                    @Override
                    public void success(BaseResult<DeepOrderPriceBean> deepOrderPriceBeanBaseResult) {
                        super.success(deepOrderPriceBeanBaseResult);

                        // Only the data part of the reply reaches the view.
                        getView().orderPrice(deepOrderPriceBeanBaseResult.getData());
                    }
                }));
    }

    //获得单次测试和连续测试类型
    public void getDriveTypes(HashMap<String, Object> params) {

        getView().showModalLoading();

        mSubscriptions.add(manager.getDriveTypes(params)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {

                    @Override
                    public void success(
                            CommonResultBean commonResultBean) {
                        super.success(commonResultBean);

                        // The data is read once per key and each value is cast to Integer, so both
                        // values must already be Integer objects for the casts to succeed.
                        getView().driveTypeResult((Integer) commonResultBean.getData().get
                                ("istdrive"), (Integer) commonResultBean.getData().get
                                ("isddrive"));
                    }
                }));
    }

    //提交单次测试和连续测试订单
    public void submitTestDriveOrder(HashMap<String, Object> params) {

        getView().showModalLoading();

        mSubscriptions.add(manager.submitTestDriveOrder(params)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {

                    @Override
                    public void success(
                            CommonResultBean resultBean) {
                        super.success(resultBean);

                        getView().submitResult(resultBean);
                    }

                    @Override
                    public void operationError(
                            CommonResultBean commonResultBean, String errorNo, String errorInfo) {
                        // Overridden so that an order the server rejects, reported with errorNo
                        // and errorInfo, still reaches submitResult after the inherited handling
                        // has run.
                        super.operationError(commonResultBean, errorNo, errorInfo);

                        getView().submitResult(commonResultBean);
                    }
                }));
    }

    public void getProtocol() {

        getView().showModalLoading();

        HashMap<String, Object> params = new HashMap<>();
        // This request builds its own map with the default token, unlike getOrderPrice and
        // submitTestDriveOrder, whose callers supply every parameter.
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        // type is fixed at 2, so this presenter always asks for the same kind of protocol.
        params.put("type", 2);

        mSubscriptions.add(commonManager.getProtocol(params)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {

                    @Override
                    public void success(
                            CommonResultBean resultBean) {
                        super.success(resultBean);

                        // The title and content values are converted with toString and passed as
                        // the first and third arguments of newIntent, with null as the second; the
                        // web activity is started from the view's own context.
                        getView().getViewContext().startActivity(BaseWebActivity
                                .newIntent(resultBean.getData().get("title").toString(), null,
                                        resultBean.getData().get("content").toString()));
                    }
                }));
    }
}
