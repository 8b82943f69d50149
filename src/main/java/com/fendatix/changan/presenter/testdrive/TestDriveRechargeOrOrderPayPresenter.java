/*
 * Drives the payment step of a test-drive booking through one TestDriveDao, which onViewAttached
 * must fetch before any request method runs. It can fetch the order price, pay from the account
 * balance, or run an Alipay, WeChat Pay or UnionPay payment in two calls. The first call asks the
 * server for payment parameters and hands them to the view. The second reports the payment result
 * back to the server. Each request is added to mSubscriptions, and the three result reports all
 * end in forCallBack, where the caller's type decides how the screen closes.
 */
package com.fendatix.changan.presenter.testdrive;

import android.app.Activity;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.DeepOrderPriceBean;
import com.fendatix.changan.bean.WxPayBean;
import com.fendatix.changan.dao.TestDriveDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.testdrive.TestDriveRechargeOrOrderPayView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.common.support.EventBusHelper;

import java.util.HashMap;

/**
 * 功能：深蓝预定充值或者资金预授权
 */
public class TestDriveRechargeOrOrderPayPresenter
        extends RxBasePresenter<TestDriveRechargeOrOrderPayView> {

    /**
     * Null until onViewAttached runs, so calling any request method before the view is attached
     * would use a null DAO.
     */
    private TestDriveDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(TestDriveDao.class);
    }

    /**
     * Sends params unchanged to the price endpoint and passes only the DeepOrderPriceBean in the
     * result's data to view.orderPrice. Unlike the payment methods below, it does not check
     * isViewAttached first.
     */
    public void getOrderPrice(HashMap<String, Object> params) {
        getView().showModalLoading();
        mSubscriptions.add(manager.getOrderPrice(params)
                .compose(new ResponseTransformer<BaseResult<DeepOrderPriceBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<DeepOrderPriceBean>>(getView()) {
                    @Override
                    public void success(BaseResult<DeepOrderPriceBean> deepOrderPriceBeanBaseResult) {
                        super.success(deepOrderPriceBeanBaseResult);
                        getView().orderPrice(deepOrderPriceBeanBaseResult.getData());
                    }
                }));
    }

    /**
     * 功能：使用余额进行充值
     */
    public void rechargeDepositionUseLeftMoney(long orderId) {
        getView().showModalLoading();
        // The order is identified only by orderId, and the user's default token is sent with it.
        // On success the ending matches forCallBack's non-2 branch: success toast, the two
        // EventBus strings, then finish.
        mSubscriptions.add(manager.orderPrePay(GlobalContext.getInstance().getDefaultToken(), orderId)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean hashMapCommonResultBean) {
                        super.success(hashMapCommonResultBean);
                        getView().getViewContext().toastL("订单支付成功");
                        EventBusHelper.post("finishTestDriveOrderDetail");
                        EventBusHelper.post("autoRefreshTestDriveList");
                        getView().getViewContext().finish();
                    }
                }));
    }


    /**
     * 功能：获取支付宝充值订单字符串
     */
    public void getApilyPayUrl(HashMap<String, Object> paramsapaily) {
        // If no view is attached, nothing is shown and no request is sent; the same guard opens
        // each method below.
        if (isViewAttached()) {
            getView().showModalLoading();
            mSubscriptions.add(manager.getAliPayUrl(paramsapaily)
                    .compose(new ResponseTransformer<CommonResultBean>())
                    .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                        @Override
                        public void success(CommonResultBean commonResultBean) {
                            super.success(commonResultBean);
                            // The order string is read from the urlData entry of the data map with
                            // toString, and that string alone goes to payUrlResult.
                            String urlData = commonResultBean.getData().get("urlData").toString();
                            getView().payUrlResult(urlData);
                        }
                    }));
        }
    }


    /**
     * 功能：支付宝支付回调接口
     */
    public void getCallbackPayment(String access_token, String resultInfo, final int type) {
        if (isViewAttached()) {
            getView().showModalLoading();
            // Sends the token and the payment result text to the server. type is final because the
            // anonymous subscriber reads it later to pick the closing path.
            mSubscriptions.add(manager.getCallbackPayment(access_token, resultInfo)
                    .compose(new ResponseTransformer<CommonResultBean>())
                    .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                        @Override
                        public void success(CommonResultBean commonResultBean) {
                            super.success(commonResultBean);
                            forCallBack(type);
                        }
                    }));
        }
    }


    /**
     * 微信支付获取参数
     */
    public void getWxParams(HashMap<String, Object> params) {
        if (isViewAttached()) {
            getView().showModalLoading();
            mSubscriptions.add(manager.getWeChatPayUrl(params)
                    .compose(new ResponseTransformer<CommonResultBean<WxPayBean>>())
                    .subscribe(new ResponseSubscriber<CommonResultBean<WxPayBean>>(getView()) {
                        @Override
                        public void success(CommonResultBean<WxPayBean> commonResultBean) {
                            super.success(commonResultBean);
                            // The view gets the WxPayBean stored under the map key of the result's
                            // data, not the whole result.
                            getView().wxParamsResult(commonResultBean.getData().get("map"));
                        }
                    }));
        }
    }


    /**
     * 微信支付获结果回调接口
     */
    public void callbackByWeChat(HashMap<String, Object> params, final int type) {
        if (isViewAttached()) {
            getView().showModalLoading();
            // This is the WeChat counterpart of getCallbackPayment: params go to the server as
            // given, and success ends in forCallBack(type).
            mSubscriptions.add(manager.callbackByWeChat(params)
                    .compose(new ResponseTransformer<CommonResultBean>())
                    .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                        @Override
                        public void success(CommonResultBean commonResultBean) {
                            super.success(commonResultBean);
                            forCallBack(type);
                        }
                    }));
        }
    }


    /**
     * 获取银联支付的tn号
     */
    public void getUnionPayTn(HashMap<String, Object> params) {
        if (isViewAttached()) {
            getView().showModalLoading();
            mSubscriptions.add(manager.getUnionTn(params)
                    .compose(new ResponseTransformer<CommonResultBean>())
                    .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                        @Override
                        public void success(CommonResultBean commonResultBean) {
                            super.success(commonResultBean);
                            // The UnionPay transaction number is read from the tn entry of the
                            // data map and passed on as a string.
                            String tn = commonResultBean.getData().get("tn").toString();
                            getView().unionPayTn(tn);
                        }
                    }));
        }
    }


    /**
     * Unlike getCallbackPayment, the token and result text are packed here into a String map under
     * access_token and results before the verify request, and success again ends in
     * forCallBack(type).
     */
    public void unionVertify(String access_token, String results, final int type) {
        if (isViewAttached()) {
            getView().showModalLoading();
            HashMap<String, String> params = new HashMap<>();
            params.put("access_token", access_token);
            params.put("results", results);
            mSubscriptions.add(manager.verify(params)
                    .compose(new ResponseTransformer<CommonResultBean>())
                    .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                        @Override
                        public void success(CommonResultBean commonResultBean) {
                            super.success(commonResultBean);
                            forCallBack(type);
                        }
                    }));
        }
    }


    /**
     * Closing step shared by all three result reports. With type 2, it sets RESULT_OK and
     * finishes, with no toast and no events. setResult must come before finish for the result to
     * reach the caller. With type 1, or any other value, it shows the success toast, posts
     * finishTestDriveOrderDetail and autoRefreshTestDriveList, then finishes.
     */
    private void forCallBack(int type) {
        if (type == 2) {
            getView().getViewContext().setResult(Activity.RESULT_OK);
            getView().getViewContext().finish();
        } else {
            getView().getViewContext().toastL("订单支付成功");
            EventBusHelper.post("finishTestDriveOrderDetail");
            EventBusHelper.post("autoRefreshTestDriveList");
            getView().getViewContext().finish();
        }
    }

}
