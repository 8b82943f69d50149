/*
 * Loads the charge-station list for one city through InstantCarDao and hands it to ChargeView, and
 * records whether the latest load failed. The DAO is obtained in onViewAttached, so
 * getChargeStation needs an attached view first. Each call unsubscribes the previous request
 * before starting a new one, so only the newest request's callbacks run. isLoadFailed starts
 * false, as Java's default, and is then overwritten by whichever callback ran last.
 */
package com.fendatix.changan.presenter.user;

import android.text.TextUtils;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.ChargeStationBean;
import com.fendatix.changan.dao.InstantCarDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.user.ChargeView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

import rx.Subscription;

/**
 * 说明：充电站列表逻辑
 */

public class ChargePresenter extends RxBasePresenter<ChargeView> {

    /**
     * Null until onViewAttached runs.
     */
    private InstantCarDao carDao;
    /**
     * Holds the in-flight request so the next getChargeStation call can cancel it.
     */
    private Subscription subscription;
    /**
     * Set true by error and false by success, and read through isLoadFailed().
     */
    private boolean isLoadFailed;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        carDao = ManagerFactory.getFactory().getManager(InstantCarDao.class);
    }

    /**
     * 获取指定城市的充电站列表，城市为空时默认重庆市
     *
     * @param city
     */
    public void getChargeStation(String city) {
        HashMap<String, Object> params = new HashMap<>();
        // The token is added only for a logged-in user, so a request made before login carries
        // just the city.
        if (GlobalContext.getInstance().isLogining()) {
            params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        }
        // TextUtils.isEmpty treats null and "" alike, so getChargeStation(null) and
        // getChargeStation("") both send "重庆市".
        params.put("city", TextUtils.isEmpty(city) ? "重庆市" : city);

        getView().showModalLoading();
        // Null only on the first call, when there is no earlier request to cancel.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = carDao.getChargeStationList(params)
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<ChargeStationBean>>>(getView()) {
                    @Override
                    public void success(BaseResult<BaseDataForBaseListBean<ChargeStationBean>> result) {
                        super.success(result);
                        getView().onChargeStationListGetted(result.getData().getList());
                        // The flag is cleared only after the list has been handed to the view.
                        isLoadFailed = false;
                    }

                    @Override
                    public void error(Throwable e) {
                        super.error(e);
                        isLoadFailed = true;
                    }
                });
        // Also registered in the base class's mSubscriptions, so this request is held in both
        // places.
        mSubscriptions.add(subscription);
    }

    public boolean isLoadFailed() {
        return isLoadFailed;
    }
}
