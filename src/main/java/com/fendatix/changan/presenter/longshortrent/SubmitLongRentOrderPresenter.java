/*
 * Backs the long-rent order submission screen with three requests: a price calculation, order
 * creation, and loading a protocol text. Each shows a modal loader and subscribes through
 * ResponseTransformer and a ResponseSubscriber bound to the view, keeping the subscription in
 * mSubscriptions. Calculation and creation go to the rent DAO and the protocol to the common info
 * DAO, both set in onViewAttached. A created order opens its detail screen and closes the current
 * one; a loaded protocol opens a web screen.
 */
package com.fendatix.changan.presenter.longshortrent;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.LongRentPaymentCycleTypeBean;
import com.fendatix.changan.dao.CommonInfoDao;
import com.fendatix.changan.dao.LongOrShortRentDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.ui.activity.BaseWebActivity;
import com.fendatix.changan.ui.activity.longshortrent.LongRentOrderDetailActivity;
import com.fendatix.changan.view.longshortrent.SubmitLongRentOrderView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class SubmitLongRentOrderPresenter extends RxBasePresenter<SubmitLongRentOrderView> {
    private LongOrShortRentDao manager;
    /**
     * Separate DAO used only by getProtocol.
     */
    private CommonInfoDao commonManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager= ManagerFactory.getFactory().getManager(LongOrShortRentDao.class);
        commonManager=ManagerFactory.getFactory().getManager(CommonInfoDao.class);
    }


    public void calcOrder(HashMap<String,Object> params){
        getView().showModalLoading();
        mSubscriptions.add(manager.calcOrder(params)
                .compose(new ResponseTransformer<BaseResult<LongRentPaymentCycleTypeBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<LongRentPaymentCycleTypeBean>>(getView()) {
                    @Override
                    public void success(BaseResult<LongRentPaymentCycleTypeBean> resultBean) {
                        super.success(resultBean);
                    }
                }));
    }


    public void createOrder(HashMap<String,Object> params){
        getView().showModalLoading();
        mSubscriptions.add(manager.createOrder(params)
                .compose(new ResponseTransformer<CommonResultBean<Long>>())
                .subscribe(new ResponseSubscriber<CommonResultBean<Long>>(getView()) {
                    @Override
                    public void success(CommonResultBean<Long> resultBean) {
                        super.success(resultBean);
                        // The new id is read from the longRentOrderId key of the data and unboxed
                        // to long.
                        long orderId = (Long) resultBean.getData().get("longRentOrderId");
                        getView().getViewContext().startActivity(LongRentOrderDetailActivity.newIntent(orderId));
                        // finish runs after startActivity, so the detail screen is started before
                        // the submit screen closes.
                        getView().getViewContext().finish();
                    }
                }));
    }

    public void getProtocol(){
        getView().showModalLoading();
        HashMap<String,Object> params = new HashMap<String, Object>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        // Only the token and a fixed type of 3 are sent; callers pass no params.
        params.put("type",3);
        mSubscriptions.add(commonManager.getProtocol(params)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean resultBean) {
                        super.success(resultBean);
                        // The web screen gets the title and content strings from the result data,
                        // with null as its second argument.
                        getView().getViewContext().startActivity(BaseWebActivity.newIntent(resultBean.getData().get("title").toString(), null, resultBean.getData().get("content").toString()));
                    }
                }));
    }


}
