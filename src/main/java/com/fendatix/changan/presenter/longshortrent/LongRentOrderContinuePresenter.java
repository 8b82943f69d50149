/*
 * Submits a continuation request for a long-rent order and, on success, closes the screen with a
 * result code.
 */
package com.fendatix.changan.presenter.longshortrent;

import android.app.Activity;

import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.dao.LongOrShortRentDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.longshortrent.LongRentOrderContinueView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class LongRentOrderContinuePresenter extends RxBasePresenter<LongRentOrderContinueView>{

    private LongOrShortRentDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(LongOrShortRentDao.class);
    }


    /**
     * Blocks input with a modal loader while the request runs; with no error override, failures
     * are left to the base subscriber.
     */
    public void continueLongRentOrder(HashMap<String,Object> params){
        getView().showModalLoading();
        mSubscriptions.add(manager.continueLongRentOrder(params)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>
                        (getView()){
                    @Override
                    public void success(CommonResultBean resultBean) {
                        super.success(resultBean);
                        // RESULT_OK is set before finish so the activity that started this screen
                        // receives it in onActivityResult.
                        getView().getViewContext().setResult(Activity.RESULT_OK);
                        getView().getViewContext().finish();

                    }

                }));

    }
}
