/*
 * Loads long-rent stores for a map screen. getStores shows a modal loader, sends the caller's
 * params to the rent DAO, passes the stream through ResponseTransformer, and hands the store list
 * from the result data to the view. The DAO is fetched in onViewAttached, so getStores needs an
 * attached view first.
 */
package com.fendatix.changan.presenter.longshortrent;

import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.LongRentStoreBean;
import com.fendatix.changan.dao.LongOrShortRentDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.longshortrent.LongRentStoreFromMapView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class LongRentStoreFromMapPresenter extends RxBasePresenter<LongRentStoreFromMapView> {
    /**
     * Null until onViewAttached fetches it from the manager factory.
     */
    private LongOrShortRentDao manager;
    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(LongOrShortRentDao.class);
    }

    public void getStores(HashMap<String, Object> params){
        getView().showModalLoading();
        mSubscriptions.add(manager.getStores(params)
                .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<LongRentStoreBean>>>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<LongRentStoreBean>>>(getView()) {
                    @Override
                    public void success(BaseResult<BaseDataForBaseListBean<LongRentStoreBean>> resultBean) {
                        super.success(resultBean);
                        // Only getData().getList() goes to the view; the rest of the result
                        // wrapper stays here.
                        getView().longRentStoreResult(resultBean.getData().getList());
                    }
                }));
    }


}
