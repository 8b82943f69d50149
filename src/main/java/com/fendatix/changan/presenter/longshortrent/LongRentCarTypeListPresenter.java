/*
 * Loads a page of long-rent car type models, and the car filter conditions, from the long/short
 * rent data access object, and pushes the results to the list view. Each request shows a loading
 * state, runs through the response transformer and a view-bound subscriber, and is added to the
 * inherited subscription set. The data access object is fetched when the view attaches, so
 * requests must come after attachment.
 */
package com.fendatix.changan.presenter.longshortrent;

import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.LongRentCarTypeAttributeBean;
import com.fendatix.changan.bean.LongRentCarTypeDetailBean;
import com.fendatix.changan.bean.PageBean;
import com.fendatix.changan.dao.LongOrShortRentDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.longshortrent.LongRentCarTypeListView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;
import java.util.List;

public class LongRentCarTypeListPresenter extends RxBasePresenter<LongRentCarTypeListView>{

    private LongOrShortRentDao manager;



    @Override
    protected void onViewAttached() {
        super.onViewAttached();

        // Set here rather than at construction, so until the view attaches this field is null and
        // every request method would fail on it.
        manager = ManagerFactory.getFactory().getManager(LongOrShortRentDao.class);
    }



    /**
     * isRefresh is final so the anonymous subscriber can reuse it; the same value goes to
     * showLoading at the start and to showError on failure.
     */
    public void getCarTypeModels(final boolean isRefresh, HashMap<String,Object> params){
        getView().showLoading(isRefresh);

        mSubscriptions.add(manager.getCarTypeModels(params)
                .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<LongRentCarTypeDetailBean>>>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<LongRentCarTypeDetailBean>>>
                        (getView()){
            @Override
            public void success(BaseResult<BaseDataForBaseListBean<LongRentCarTypeDetailBean>> resultBean) {
                super.success(resultBean);
                PageBean pageBean = resultBean.getData().getPage();
                List<LongRentCarTypeDetailBean> list = resultBean.getData().getList();
                // Guarded because the response can arrive after the view has detached.
                if (isViewAttached()) {
                    getView().showContent();
                    getView().setData(list);
                    getView().setTotalPage(pageBean.getTotal());
                }
            }

            @Override
            public void error(Throwable e) {
                super.error(e);
                if (isViewAttached()) {
                    getView().showError(e, isRefresh);
                }
            }
        }));
    }


    /**
     * Returns the index of the last entry whose isOwnStore() is false, or -1 when every entry is
     * own-store or the list is empty. Later matches overwrite earlier ones, so for [own, other,
     * other, own] the result is 2.
     */
    private int getOtherStoreIndex(List<LongRentCarTypeDetailBean> list) {
        int otherStoreIndex = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isOwnStore()) {
            } else {
                otherStoreIndex = i;
            }
        }
        return otherStoreIndex;
    }

    /**
     * Fetches filter conditions under a modal loader. Success hands the data straight to
     * carFilterData without an attachment check, and with no error override, failures go to the
     * base subscriber.
     */
    public void getConditions(){
        getView().showModalLoading();
        mSubscriptions.add(manager.getConditions()
                .compose(new ResponseTransformer<BaseResult<LongRentCarTypeAttributeBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<LongRentCarTypeAttributeBean>>
                        (getView()){
                    @Override
                    public void success(BaseResult<LongRentCarTypeAttributeBean> commonResultBean) {
                        super.success(commonResultBean);
                        getView().carFilterData(commonResultBean.getData());

                    }

                }));
    }
}
