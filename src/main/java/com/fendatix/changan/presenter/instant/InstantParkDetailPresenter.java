/*
 * Loads the image list for one parking lot, by its id, and hands it to the view through the
 * instant-car manager obtained when the view attaches.
 */
package com.fendatix.changan.presenter.instant;

import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.dao.InstantCarDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.instant.InstantParkDetailView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 即时租车查看车位详情
 */

public class InstantParkDetailPresenter extends RxBasePresenter<InstantParkDetailView> {

    private InstantCarDao manager; // 数据接口层

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(InstantCarDao.class);
    }

    // 获取停车点详情信息
    public void getPklDetailMsg(long pklId) {
        getView().showModalLoading();
        // The params map is built here from the single id, unlike presenters that take a
        // ready-made map, and no access token is added.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pklId", pklId);
        mSubscriptions.add(manager
                .getParkingLotDetail(params)
                .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<String>>>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<String>>>(getView()) {
                    @Override
                    public void success(BaseResult<BaseDataForBaseListBean<String>> instantParkResultBean) {
                        super.success(instantParkResultBean);
                        // The list of strings is passed through a raw ArrayList cast, so getList
                        // must return an ArrayList at runtime for the cast to succeed.
                        getView().parkImageListResult((ArrayList) instantParkResultBean.getData().getList());
                    }
                }));
    }
}
