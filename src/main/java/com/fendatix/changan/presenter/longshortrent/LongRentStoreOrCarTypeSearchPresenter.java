/*
 * Serves a search screen that looks up either stores or car type models with caller-built params.
 * Both methods take the same path: show a modal loader, call the rent DAO, pass the stream through
 * ResponseTransformer, and subscribe with a ResponseSubscriber bound to the view. The list inside
 * the result data then goes to a view callback. The DAO field is set in onViewAttached, so neither
 * call works before the view attaches, and each subscription is added to the inherited
 * mSubscriptions.
 */
package com.fendatix.changan.presenter.longshortrent;

import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.LongRentCarTypeDetailBean;
import com.fendatix.changan.bean.LongRentStoreBean;
import com.fendatix.changan.dao.LongOrShortRentDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.longshortrent.LongRentStoreOrCarTypeSearchView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;
import java.util.List;

public class LongRentStoreOrCarTypeSearchPresenter extends RxBasePresenter<LongRentStoreOrCarTypeSearchView> {
    /**
     * Shared by both queries; null until onViewAttached.
     */
    private LongOrShortRentDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager= ManagerFactory.getFactory().getManager(LongOrShortRentDao.class);
    }

    /**
     * Uses the same getStores DAO call as a plain store load, but the result goes to
     * longRentAreaSearchResult.
     */
    public void getLongShortRentSearchStores(HashMap<String,Object> params){
        getView().showModalLoading();
        mSubscriptions.add(manager.getStores(params)
                .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<LongRentStoreBean>>>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<LongRentStoreBean>>>(getView()) {
                    @Override
                    public void success(BaseResult<BaseDataForBaseListBean<LongRentStoreBean>> resultBean) {
                        // super.success runs first, then the list is forwarded.
                        super.success(resultBean);
                        getView().longRentAreaSearchResult(resultBean.getData().getList());
                    }
                }));
    }

    public void getCarTypeModels(HashMap<String,Object> params){
        getView().showModalLoading();
        mSubscriptions.add(manager.getCarTypeModels(params)
                .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<LongRentCarTypeDetailBean>>>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<LongRentCarTypeDetailBean>>>(getView()) {
                    @Override
                    public void success(BaseResult<BaseDataForBaseListBean<LongRentCarTypeDetailBean>> resultBean) {
                        super.success(resultBean);
                        // The whole list is passed unfiltered to longRentCarTypeResult.
                        List<LongRentCarTypeDetailBean> all= resultBean.getData().getList();
                        getView().longRentCarTypeResult(all);
                    }
                }));
    }
}
