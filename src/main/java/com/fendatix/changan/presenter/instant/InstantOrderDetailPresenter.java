/*
 * Loads one instant-rental order detail for display. getInstantOrderDetail shows a modal loading
 * view, sends the current access token and order id through the InstantCarDao fetched in
 * onViewAttached, and passes the returned data to orderDetailData. Unlike the in-use presenter's
 * method of the same name, it has no offline cache path and writes nothing to the cache.
 */
package com.fendatix.changan.presenter.instant;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.InstantOrderDetailBean;
import com.fendatix.changan.dao.InstantCarDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.instant.InstantOrderDetailView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

/**
 * 功能：瞬时租赁本次订单详情
 */

public class InstantOrderDetailPresenter extends RxBasePresenter<InstantOrderDetailView> {

    /**
     * Null until onViewAttached runs, so the request needs an attached view.
     */
    private InstantCarDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(InstantCarDao.class);
    }

    /**
     * 获取订单详情数据
     */
    public void getInstantOrderDetail(long code) {
        getView().showModalLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("orderId", code);
        mSubscriptions.add(manager.getInstantOrderDetail(params).compose(new ResponseTransformer<BaseResult<InstantOrderDetailBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<InstantOrderDetailBean>>(getView()) {
                    @Override
                    public void success(BaseResult<InstantOrderDetailBean> resultBean) {
                        super.success(resultBean);
                        getView().orderDetailData(resultBean.getData());
                    }
                }));
    }
}
