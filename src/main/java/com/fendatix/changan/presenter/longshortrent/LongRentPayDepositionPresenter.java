/*
 * Drives deposit payment for a long-rent order through two channels. The platform path uses the
 * pay data access object: getPayRequestData fetches the payment parameters and getCallbackPayment
 * reports the result. The union pay path uses the long/short rent data access object:
 * preUnionPayRequest fetches the parameters and preUnionPayCallBack reports the result. Both
 * parameter requests end in payResultDataSuccess and both callbacks end in callBackResult, so the
 * view handles either channel through the same two methods.
 */
package com.fendatix.changan.presenter.longshortrent;

import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.PayBean;
import com.fendatix.changan.bean.PayCallBackBean;
import com.fendatix.changan.dao.LongOrShortRentDao;
import com.fendatix.changan.dao.PayDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.longshortrent.LongRentPayDepositionView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class LongRentPayDepositionPresenter extends RxBasePresenter<LongRentPayDepositionView>{

    private PayDao payManager;
    private LongOrShortRentDao manager;


    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(LongOrShortRentDao.class);
        // Two managers are needed because the platform and union pay calls live on different data
        // access objects, and both must be set before any pay method runs.
        payManager = ManagerFactory.getFactory().getManager(PayDao.class);
    }


    /**
     * 获取平台请求参数
     * */
    public void getPayRequestData(HashMap<String,Object> params) {
        // Only this method checks attachment before starting; the other three call getView()
        // directly and assume the view is attached.
        if(isViewAttached()) {
            getView().showModalLoading();
            mSubscriptions.add(payManager.getPayRequestData(params)
                    .compose(new ResponseTransformer<BaseResult<PayBean>>())
                    .subscribe(new ResponseSubscriber<BaseResult<PayBean>>
                            (getView()) {
                        @Override
                        public void success(BaseResult<PayBean> commonResultBean) {
                            super.success(commonResultBean);
                            // Only the unwrapped PayBean reaches the view, not the surrounding
                            // result.
                            getView().payResultDataSuccess(commonResultBean.getData());
                        }
                    }));
        }
    }

    /**
     * 平台支付方式 回调接口
     * */
    public void getCallbackPayment(HashMap<String, Object> params) {
        // Success ignores the PayCallBackBean payload and only notifies the view.
        getView().showModalLoading();
        mSubscriptions.add(payManager.getPayCallBackResult(params)
                .compose(new ResponseTransformer<BaseResult<PayCallBackBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<PayCallBackBean>>
                        (getView()) {
                    @Override
                    public void success(BaseResult<PayCallBackBean> resultBean) {
                        super.success(resultBean);
                        getView().callBackResult();
                    }

                }));
    }


    /**
     * 获取银联支付平台请求参数
     * */
    public void preUnionPayRequest(HashMap<String,Object> params){
        // Calls the same payRequest as the plain long-rent pay presenter, but on success reports
        // through payResultDataSuccess, the same callback the platform path uses.
        getView().showModalLoading();
        mSubscriptions.add(manager.payRequest(params)
                .compose(new ResponseTransformer<BaseResult<PayBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<PayBean>>
                        (getView()){
                    @Override
                    public void success(BaseResult<PayBean> resultBean) {
                        super.success(resultBean);
                        getView().payResultDataSuccess(resultBean.getData());

                    }

                }));
    }

    /**
     * 银联支付方式 回调接口
     * */
    public void preUnionPayCallBack(HashMap<String,Object> params){
        // Reports the union pay result through longRentPayCallBack; the CommonResultBean payload
        // is not passed to the view.
        getView().showModalLoading();
        mSubscriptions.add(manager.longRentPayCallBack( params)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>
                        (getView()){
                    @Override
                    public void success(CommonResultBean resultBean) {
                        super.success(resultBean);
                        getView().callBackResult();

                    }

                }));
    }
}
