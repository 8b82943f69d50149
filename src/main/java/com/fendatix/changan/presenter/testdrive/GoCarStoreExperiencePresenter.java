/*
 * Backs a screen offering store visits for a car model, using two managers that onViewAttached
 * assigns together. CommonInfoDao is asked about instant rental for the located city, and
 * TestDriveDao lists stores for the model, sent with the current latitude and longitude. Both
 * requests read location state from the shared GlobalContext, so their results follow wherever
 * that singleton last recorded the user. Only the store list reports errors and its refresh flag
 * back to the view.
 */
package com.fendatix.changan.presenter.testdrive;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CarStoreInfoBean;
import com.fendatix.changan.bean.LongShortRentCityBean;
import com.fendatix.changan.dao.CommonInfoDao;
import com.fendatix.changan.dao.TestDriveDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.testdrive.GoCarStoreExperienceView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class GoCarStoreExperiencePresenter extends RxBasePresenter<GoCarStoreExperienceView> {

    private TestDriveDao manager;
    /**
     * Second manager, used only by getInstantCarRentCity; also null until onViewAttached.
     */
    private CommonInfoDao commonManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(TestDriveDao.class);
        commonManager = ManagerFactory.getFactory().getManager(CommonInfoDao.class);
    }


    //获得支持即短短租的城市
    public void getInstantCarRentCity() {

        getView().showModalLoading();

        // The city name is the only parameter; no token is added for this call, unlike the store
        // list request.
        HashMap<String, Object> params = new HashMap<>();
        // The city comes from GlobalContext rather than from an argument, so callers cannot ask
        // about a different city.
        params.put("cityName", GlobalContext.getInstance().getLocationCity());

        mSubscriptions.add(commonManager.getInstantHost(params)
                .compose(new ResponseTransformer<BaseResult<LongShortRentCityBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<LongShortRentCityBean>>(getView()) {

                    @Override
                    public void success(
                            BaseResult<LongShortRentCityBean> resultBean) {
                        super.success(resultBean);

                        LongShortRentCityBean instantCityBean = resultBean.getData();

                        getView().instantHostResult(instantCityBean);
                    }
                }));
    }


    /**
     * host is forwarded as the second argument of getAllStoreDistance next to the token,
     * coordinates and model id; TestCarDetailPresenter sends a literal 0 in the matching position
     * of its store query.
     */
    public void getAllStoreDistance(
            final boolean refresh,
            long carModelId,
            long host) {

        getView().showLoading(refresh);

        // The position the map tab located, as the other areas read it.
        String lat = String.valueOf(GlobalContext.getInstance().getLat());
        // Coordinates are turned into text with String.valueOf, so a latitude of 29.56 is sent as
        // "29.56".
        String lng = String.valueOf(GlobalContext.getInstance().getLon());

        mSubscriptions.add(manager.getAllStoreDistance(GlobalContext.getInstance().getDefaultToken(), host, lat, lng, carModelId)
                .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<CarStoreInfoBean>>>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<CarStoreInfoBean>>>(getView()) {

                    @Override
                    public void success(
                            BaseResult<BaseDataForBaseListBean<CarStoreInfoBean>> resultBean) {
                        super.success(resultBean);

                        getView().showContent();

                        getView().setData(resultBean.getData().getList());
                    }

                    @Override
                    public void error(Throwable e) {
                        super.error(e);
                        // The error may arrive after the view detaches, so the view is only
                        // updated while attached.
                        if (isViewAttached()) {
                            getView().showError(e, refresh);
                        }
                    }
                }));
    }
}
