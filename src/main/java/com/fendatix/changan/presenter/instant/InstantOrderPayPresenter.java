/*
 * Fetches the payment detail of an instant rental order, requests the payment request data, and
 * queries the payment callback result, forwarding each response to the view. The detail call goes
 * through the instant-car manager and the two payment calls through the pay manager. Both managers
 * are obtained when the view attaches, so every method depends on that having happened.
 */
package com.fendatix.changan.presenter.instant;

import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.InstantPayDetailBean;
import com.fendatix.changan.bean.PayBean;
import com.fendatix.changan.bean.PayCallBackBean;
import com.fendatix.changan.dao.InstantCarDao;
import com.fendatix.changan.dao.PayDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.instant.InstantOrderPayView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

/**
 * 快速预约支付的presenter
 */

public class InstantOrderPayPresenter extends RxBasePresenter<InstantOrderPayView> {

    private InstantCarDao manager; // 数据接口层
    private PayDao payManager;//支付接口层

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(InstantCarDao.class);
        payManager = ManagerFactory.getFactory().getManager(PayDao.class);
    }

    // 获取快速预约支付详情
    public void getInstantOrderPayDetail(HashMap<String, Object> params) {
        getView().showModalLoading();
        mSubscriptions.add(manager
                .getInstantOrderPayDetail(params)
                .compose(new ResponseTransformer<BaseResult<InstantPayDetailBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<InstantPayDetailBean>>(getView()) {
                    @Override
                    public void success(BaseResult<InstantPayDetailBean> resultBean) {
                        super.success(resultBean);
                        // Only the data payload reaches the view here, whereas the two payment
                        // methods pass the whole result wrapper.
                        getView().payDetail(resultBean.getData());
                    }
                }));
    }

    // 获取订单支付请求信息
    public void getPayRequestData(HashMap<String, Object> params) {
        // The pay request is skipped when no view is attached; the other two methods call getView
        // without this check.
        if (isViewAttached()) {
            getView().showModalLoading();
            mSubscriptions.add(payManager
                    .getOrderPayRequestData(params)
                    .compose(new ResponseTransformer<BaseResult<PayBean>>())
                    .subscribe(new ResponseSubscriber<BaseResult<PayBean>>(getView()) {
                        @Override
                        public void success(BaseResult<PayBean> commonResultBean) {
                            super.success(commonResultBean);
                            // The complete BaseResult is forwarded, leaving the view to read its
                            // data and status itself.
                            getView().payResultDataSuccess(commonResultBean);
                        }
                    }));
        }
    }

    // 获取支付结果回调
    public void getCallbackPayment(HashMap<String, Object> params) {
        getView().showModalLoading();
        mSubscriptions.add(payManager
                .getPayCallBackResult(params)
                .compose(new ResponseTransformer<BaseResult<PayCallBackBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<PayCallBackBean>>(getView()) {
                    @Override
                    public void success(BaseResult<PayCallBackBean> resultBean) {
                        super.success(resultBean);
                        // The callback result is also passed on whole; this presenter checks
                        // nothing beyond the subscriber reaching success.
                        getView().callBackResult(resultBean);
                    }
                }));
    }
}
