/*
 * Loads the balance and coupon data for a recharge page and confirms a web recharge callback. The
 * pay DAO is fetched on attach, and both requests pass the caller's map through unchanged. A
 * confirmed recharge shows a message, sets the screen's result code, and finishes the screen so
 * the screen that opened it gets the outcome.
 */
package com.fendatix.changan.presenter.order;

import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.PayBean;
import com.fendatix.changan.bean.PayCallBackBean;
import com.fendatix.changan.dao.PayDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.order.ReChargeView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class ReChargePresenter extends RxBasePresenter<ReChargeView> {

    private PayDao payManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        payManager = ManagerFactory.getFactory().getManager(PayDao.class);
    }

    /**
     * 支付页面我的余额和优惠卷的信息
     */
    public void getPayRequestData(HashMap<String,Object>map){
        // The request runs only while a view is attached; otherwise nothing is sent and nothing is
        // shown.
        if (isViewAttached()){
            getView().showModalLoading();
            mSubscriptions.add(payManager.getPayRequestData(map).compose(new ResponseTransformer<BaseResult<PayBean>>())
                    .subscribe(new ResponseSubscriber<BaseResult<PayBean>>(getView()) {
                        @Override
                        public void success(BaseResult<PayBean> commonResultBean) {
                            super.success(commonResultBean);
                            getView().payResultDataSuccess(commonResultBean.getData());
                        }
                    }));
        }
    }
    /**
     * 小懒点网页充值回调  结果
     */
    public void getCallbackPayment(HashMap<String,Object>map){
        // There is no attachment guard here, so the caller must make sure the view is present.
        getView().showModalLoading();
        mSubscriptions.add(payManager.getPayCallBackResult(map).compose(new ResponseTransformer<BaseResult<PayCallBackBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<PayCallBackBean>>(getView()) {
                    @Override
                    public void success(BaseResult<PayCallBackBean> resultBean) {
                        super.success(resultBean);
                        getView().getViewContext().toastS("充值成功");
                        // RESULT_OK
                        getView().getViewContext().setResult(-1);
                        // Closing the screen ends the recharge flow; no data goes back, only the
                        // result code.
                        getView().getViewContext().finish();
                    }
                }));
    }
}
