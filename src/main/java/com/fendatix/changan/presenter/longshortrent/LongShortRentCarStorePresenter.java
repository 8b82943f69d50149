/*
 * Fetches the area-and-store list for the car store picker. The one request shows a modal loader,
 * sends the params to the rent DAO's chooseStore call, and passes the area beans from the result
 * data to longRentAreaAndStoreResult. The DAO comes from the manager factory when the view
 * attaches, so the request must follow onViewAttached.
 */
package com.fendatix.changan.presenter.longshortrent;

import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.LongRentAreaBean;
import com.fendatix.changan.dao.LongOrShortRentDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.longshortrent.LongShortRentCarStoreView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class LongShortRentCarStorePresenter extends RxBasePresenter<LongShortRentCarStoreView> {
    private LongOrShortRentDao manager;
    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // Fetched after super.onViewAttached on each attach.
        manager = ManagerFactory.getFactory().getManager(LongOrShortRentDao.class);
    }

    //获取区域和门店
    public void getLongShortRentStores(HashMap<String,Object> params){
        getView().showModalLoading();
        // Uses chooseStore, not getStores, so the list holds LongRentAreaBean entries rather than
        // single stores.
        mSubscriptions.add(manager.chooseStore(params)
                .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<LongRentAreaBean>>>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<LongRentAreaBean>>>(getView()) {
                    @Override
                    public void success(BaseResult<BaseDataForBaseListBean<LongRentAreaBean>> resultBean) {
                        super.success(resultBean);
                        getView().longRentAreaAndStoreResult(resultBean.getData().getList());
                    }
                }));
    }
}
