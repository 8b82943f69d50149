/*
 * Backs the long-rent order detail screen with four independent requests: loading the order
 * detail, cancelling the order, fetching a daily price, and cancelling a continuation. Each
 * request shows a loading state, runs through the response transformer and a view-bound
 * subscriber, is kept in the inherited subscription set, and reports success to its own view
 * callback. None overrides error handling, so failures go to the base subscriber. The data access
 * object is obtained on view attach, which must come before any call.
 */
package com.fendatix.changan.presenter.longshortrent;

import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.LongRentOrderDetailBean;
import com.fendatix.changan.dao.LongOrShortRentDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.longshortrent.LongRentOrderDetailView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class LongRentOrderDetailPresenter extends RxBasePresenter<LongRentOrderDetailView>{

    private LongOrShortRentDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // Until this runs the field is null, so none of the four request methods may be called
        // before the view attaches.
        manager = ManagerFactory.getFactory().getManager(LongOrShortRentDao.class);
    }

    /**
     * Only this request uses showLoading with isRefresh; the other three use showModalLoading.
     */
    public void getOrderDetail(HashMap<String,Object> params, final boolean isRefresh){
        getView().showLoading(isRefresh);
        mSubscriptions.add(manager.getOrderDetail(params)
                .compose(new ResponseTransformer<BaseResult<LongRentOrderDetailBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<LongRentOrderDetailBean>>
                        (getView()){
                    @Override
                    public void success(BaseResult<LongRentOrderDetailBean> resultBean) {
                        super.success(resultBean);
                        getView().showContent();
                        // Shows content first, then passes the unwrapped LongRentOrderDetailBean
                        // to the view.
                        getView().setData(resultBean.getData());

                    }

                }));
    }

    public void cancelLongRentOrder(HashMap<String,Object> params){
        getView().showModalLoading();
        mSubscriptions.add(manager.cancelLongRentOrder(params)
                .compose(new ResponseTransformer<BaseResult>())
                .subscribe(new ResponseSubscriber<BaseResult>
                        (getView()){
                    @Override
                    public void success(BaseResult resultBean) {
                        super.success(resultBean);
                        // The raw BaseResult is passed on untyped, leaving the view to read
                        // whatever the cancel call returns.
                        getView().cancelLongRentOrderResult(resultBean);

                    }

                }));
    }

    public void getDailyPrice(HashMap<String,Object> params){
        getView().showModalLoading();
        mSubscriptions.add(manager.getDailyPrice(params)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>
                        (getView()){
                    @Override
                    public void success(CommonResultBean resultBean) {
                        super.success(resultBean);
                        // Pulls the dailyPrice and disabledDate entries out of the response data
                        // and passes their string forms. Both keys must be present, since toString
                        // is called directly on each lookup.
                        getView().dailyPriceResult(resultBean.getData().get("dailyPrice").toString(),
                                resultBean.getData().get("disabledDate").toString());

                    }

                }));
    }

    public void cancelContinueOrder(HashMap<String,Object> params){
        getView().showModalLoading();
        mSubscriptions.add(manager.cancelContinueOrder(params)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>
                        (getView()){
                    @Override
                    public void success(CommonResultBean resultBean) {
                        super.success(resultBean);
                        // Success carries no data to the view; only the callback is fired.
                        getView().cancelContinueSuccess();

                    }

                }));
    }

}
