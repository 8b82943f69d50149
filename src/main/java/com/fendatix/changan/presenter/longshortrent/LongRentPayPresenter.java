/*
 * Handles paying a long-rent order in two calls on the long/short rent data access object.
 * payRequest fetches the payment parameters for the view, and longRentPayCallBack reports the
 * result and moves to the payment success screen. Both show a modal loader and leave failures to
 * the base subscriber.
 */
package com.fendatix.changan.presenter.longshortrent;

import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.PayBean;
import com.fendatix.changan.dao.LongOrShortRentDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.ui.activity.longshortrent.PaySuccessActivity;
import com.fendatix.changan.view.longshortrent.LongRentPayView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class LongRentPayPresenter extends RxBasePresenter<LongRentPayView>{

    private LongOrShortRentDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // Both request methods depend on this field, which stays null until the view attaches.
        manager = ManagerFactory.getFactory().getManager(LongOrShortRentDao.class);
    }


    public void payRequest(HashMap<String,Object> params){
        getView().showModalLoading();
        mSubscriptions.add(manager.payRequest(params)
                .compose(new ResponseTransformer<BaseResult<PayBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<PayBean>>
                        (getView()){
                    @Override
                    public void success(BaseResult<PayBean> resultBean) {
                        super.success(resultBean);
                        // Only the PayBean data is handed to the view, not the wrapping result.
                        getView().payRequestParamsResult(resultBean.getData());

                    }

                }));
    }

    public void longRentPayCallBack(HashMap<String,Object> params){
        getView().showModalLoading();
        mSubscriptions.add(manager.longRentPayCallBack(params)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>
                        (getView()){
                    @Override
                    public void success(CommonResultBean resultBean) {
                        super.success(resultBean);
                        // Starts the success screen before finishing this one, so this activity
                        // leaves the back stack and pressing back from the success page does not
                        // return here.
                        getView().getViewContext().startActivity(PaySuccessActivity.newIntent());
                        getView().getViewContext().finish();
                    }

                }));
    }
}
