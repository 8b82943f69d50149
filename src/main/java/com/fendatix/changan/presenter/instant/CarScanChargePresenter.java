/*
 * Drives the charging flow of a scanned car: start it, read its charging info, stop it. Each
 * public method sends the caller's parameter map through the InstantCarDao fetched when the view
 * attaches, passes the response through ResponseTransformer, and registers the subscription in
 * mSubscriptions. Each subscriber lets the base ResponseSubscriber handle an outcome first and
 * then calls a matching view callback. The start and stop requests show a modal loading view
 * before sending; the info request does not. onViewAttached must run before any request, because
 * the managers are assigned only there.
 */
package com.fendatix.changan.presenter.instant;

import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.dao.CommonInfoDao;
import com.fendatix.changan.dao.InstantCarDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.instant.CarScanChargeView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

/**
 * 功能：冲电相关接口调用
 */

public class CarScanChargePresenter extends RxBasePresenter<CarScanChargeView> {

    /**
     * Gateway for all three charging requests; it stays null until onViewAttached runs.
     */
    private InstantCarDao manager;
    private CommonInfoDao commonManager;

    /**
     * Looks up both managers from the shared ManagerFactory, after the base class has done its own
     * attach work.
     */
    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(InstantCarDao.class);
        commonManager = ManagerFactory.getFactory().getManager(CommonInfoDao.class);
    }

    /**
     * 开始充电
     */
    public void startCharge(HashMap<String,Object> params) {
        getView().showModalLoading();
        mSubscriptions.add(
                manager.startChargeRequest(params).compose(new ResponseTransformer<CommonResultBean>())
                        .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                            @Override
                            public void success(CommonResultBean resultBean) {
                                super.success(resultBean);
                                getView().startChargeRequestSuccess();
                            }

                            // A business failure and a transport error both end in
                            // startChargeRequestFailed, so the view gets a single failure callback
                            // for either cause.
                            @Override
                            public void operationError(CommonResultBean resultBean, String status, String message) {
                                super.operationError(resultBean, status, message);
                                getView().startChargeRequestFailed();
                            }

                            @Override
                            public void error(Throwable e) {
                                super.error(e);
                                getView().startChargeRequestFailed();
                            }
                        })
        );
    }

    /**
     * 获取充电信息
     */
    public void getChargeInfo(HashMap<String,Object> params) {
        mSubscriptions.add(
                manager.getChargeInfo(params).compose(new ResponseTransformer<CommonResultBean>())
                        .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                            @Override
                            public void success(CommonResultBean resultBean) {
                                super.success(resultBean);
                                getView().rechargeInfoResult(resultBean);
                            }

                            // rechargeInfoResult receives the bean on both success and business
                            // failure, so the view has to tell the two apart from the bean's
                            // contents.
                            @Override
                            public void operationError(CommonResultBean commonResultBean, String status, String message) {
                                super.operationError(commonResultBean, status, message);
                                getView().rechargeInfoResult(commonResultBean);
                            }
                        })
        );
    }

    /**
     * 停止充电
     */
    public void stopCharge(HashMap<String,Object> params) {
        // Unlike startCharge, only success reaches a view callback here; every other outcome is
        // left to the base subscriber.
        getView().showModalLoading();
        mSubscriptions.add(
                manager.stopCharge(params).compose(new ResponseTransformer<CommonResultBean>())
                        .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                            @Override
                            public void success(CommonResultBean resultBean) {
                                super.success(resultBean);
                                getView().stopChargeSuccess();
                            }
                        })
        );
    }
}
