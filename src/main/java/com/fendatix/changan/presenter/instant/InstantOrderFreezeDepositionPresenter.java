/*
 * Drives the deposit step before an instant rental. It asks whether a deposit must be frozen, then
 * pays it either through a prepay transaction number or from the account balance, and confirms the
 * payment result. It can also request the order id and open the car-in-use screen, or cancel the
 * booking. Order calls go through the instant-car manager and payment calls through the pay
 * manager, both looked up when the view attaches. Success handlers read fields by key from the
 * result's data map and pass them to the view.
 */
package com.fendatix.changan.presenter.instant;

import android.text.TextUtils;

import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.PayCallBackBean;
import com.fendatix.changan.dao.InstantCarDao;
import com.fendatix.changan.dao.PayDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.ui.activity.instant.InstantCarUsingActivity;
import com.fendatix.changan.view.instant.InstantOrderFreezeDepositionView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.math.BigDecimal;
import java.util.HashMap;

public class InstantOrderFreezeDepositionPresenter extends RxBasePresenter<InstantOrderFreezeDepositionView> {

    private InstantCarDao manager; // 数据管理
    private PayDao payManager; // 支付管理

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(InstantCarDao.class);
        // Both managers are set together here, so a request made before the view attaches would
        // find them null.
        payManager = ManagerFactory.getFactory().getManager(PayDao.class);
    }

    // 获取是否需要充值保证金
    public void getNeedDeposit(HashMap<String, Object> params) {
        getView().showModalLoading();
        mSubscriptions.add(manager
                .getNeedDeposit(params)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean resultBean) {
                        super.success(resultBean);
                        //暂未充值保证金，需要充值冻结
                        if (resultBean.getData().get("isNeed").toString().equals("true")) {
                            String m = resultBean.getData().get("expireTime").toString();
                            // expireTime goes through BigDecimal so that a value written with a
                            // fraction or an exponent still converts; longValue drops any
                            // fraction, for example "1.7E12" gives 1700000000000 and "300.9" gives
                            // 300.
                            BigDecimal bigDecimal = new BigDecimal(m);
                            long expireTime = bigDecimal.longValue();
                            // The total deposit and the balance pass through as strings, while the
                            // amount still to recharge is parsed as a double, for example "50.0"
                            // becomes 50.0.
                            getView().depositionMessage(resultBean.getData().get("totalDeposit").toString(), resultBean.getData().get("balance").toString(), Double.parseDouble(resultBean.getData().get("needRechargeDeposit").toString()), expireTime);
                        } else {
                            //已有保证金
                            getView().getViewContext().toastL("暂不需充值保证金,请直接去下单");
                        }
                    }
                }));
    }

    // 快速预约支付保证金
    public void getInstantPrePayDeposition(HashMap<String, Object> params) {
        // Unlike getNeedDeposit, this request and the balance payment below are skipped entirely
        // when no view is attached.
        if (isViewAttached()) {
            getView().showModalLoading();
            mSubscriptions.add(payManager
                    .getInstantPrePayDeposition(params)
                    .compose(new ResponseTransformer<CommonResultBean>())
                    .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                        @Override
                        public void success(CommonResultBean commonResultBean) {
                            super.success(commonResultBean);
                            // Only the tn field of the data map is passed on, as a string; the
                            // view carries out the payment step with it.
                            getView().prePayResult(commonResultBean.getData().get("tn").toString());
                        }
                    }));
        }
    }

    // 获取保证金支付结果回调
    public void getPrePayCallBack(HashMap<String, Object> params) {
        getView().showModalLoading();
        mSubscriptions.add(payManager
                .getPayCallBackResult(params)
                .compose(new ResponseTransformer<BaseResult<PayCallBackBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<PayCallBackBean>>(getView()) {
                    @Override
                    public void success(BaseResult<PayCallBackBean> resultBean) {
                        super.success(resultBean);
                        // The callback body is not inspected; any result that reaches success is
                        // reported the same way as a balance payment.
                        getView().payCallBackSuccess();
                    }
                }));
    }

    // 余额支付保证金
    public void instantLeftMoneyFreezeDeposition(HashMap<String, Object> params) {
        if (isViewAttached()) {
            getView().showModalLoading();
            mSubscriptions.add(payManager
                    .instantLeftMoneyFreezeDeposition(params)
                    .compose(new ResponseTransformer<CommonResultBean>())
                    .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                        @Override
                        public void success(CommonResultBean commonResultBean) {
                            super.success(commonResultBean);
                            // Balance payment ends in the same view callback as a confirmed
                            // prepay, so the view treats both as a paid deposit.
                            getView().payCallBackSuccess();
                        }
                    }));
        }
    }

    // 请求生成订单，成功后进入用车界面
    public void getOrderId(HashMap<String, Object> params) {
        getView().showModalLoading();
        mSubscriptions.add(manager
                .getInstantOrderId(params)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean resultBean) {
                        super.success(resultBean);
                        // An empty orderId string falls back to "0"; otherwise the text is parsed
                        // as a double and truncated to an int, so "12345.0" gives 12345 and "7.9"
                        // gives 7.
                        int orderId = (int) Double.parseDouble(TextUtils.isEmpty(resultBean.getData().get("orderId").toString()) ? "0" : resultBean.getData().get("orderId").toString());
                        getView().getViewContext().startActivity(InstantCarUsingActivity.newIntent(orderId));
                        // Finishing after the start keeps the deposit screen off the back stack
                        // behind the car-in-use screen.
                        getView().getViewContext().finish();
                    }
                    @Override
                    public void operationError(CommonResultBean commonResultBean, String status, String message) {
                        super.operationError(commonResultBean, status, message);
                        // An operation error also closes the screen, after the base handler has
                        // run, so the user does not stay on the deposit step.
                        getView().getViewContext().finish();
                    }
                }));
    }

    //取消预约车
    public void cancelBook(HashMap<String, Object> params) {
        getView().showModalLoading();
        mSubscriptions.add(manager.
                cancelBook(params)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean resultBean) {
                        super.success(resultBean);
                        // After a successful cancel the screen simply closes, and this presenter
                        // shows no message of its own.
                        getView().getViewContext().finish();
                    }
                }));
    }
}
