/*
 * Requests a page of stores that a long-rent order can switch to, and feeds the list and page
 * total to the exchange-store view. The data access object is fetched on view attach.
 * getChangeStore then shows a loading state, sends the given params, and on success or failure
 * updates the view only while it is still attached.
 */
package com.fendatix.changan.presenter.longshortrent;

import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.LongRentStoreBean;
import com.fendatix.changan.bean.PageBean;
import com.fendatix.changan.dao.LongOrShortRentDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.longshortrent.LongRentExchangeStoreView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;
import java.util.List;

public class LongRentExchangeStorePresenter extends RxBasePresenter<LongRentExchangeStoreView>{

    private LongOrShortRentDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(LongOrShortRentDao.class);
    }

    /**
     * isRefresh is final so the anonymous subscriber can pass the same value back to showError
     * that showLoading received.
     */
    public void getChangeStore(final boolean isRefresh, HashMap<String,Object> params){
        getView().showLoading(isRefresh);
        mSubscriptions.add(manager.getChangeStore(params)
                .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<LongRentStoreBean>>>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<LongRentStoreBean>>>
                        (getView()){
                    @Override
                    public void success(BaseResult<BaseDataForBaseListBean<LongRentStoreBean>> resultBean) {
                        super.success(resultBean);
                        PageBean pageBean = resultBean.getData().getPage();
                        List<LongRentStoreBean> list = resultBean.getData().getList();
                        // Skips the view updates if the response arrives after the view has
                        // detached.
                        if (isViewAttached()) {
                            getView().showContent();
                            getView().setData(list);
                            getView().setTotalPage(pageBean.getTotal());
                        }

                    }

                    @Override
                    public void error(Throwable e) {
                        // Base error handling runs first, and then the view shows the error using
                        // the isRefresh the request started with.
                        super.error(e);
                        if (isViewAttached()) {
                            getView().showError(e, isRefresh);

                        }

                    }


                }));
    }

}
