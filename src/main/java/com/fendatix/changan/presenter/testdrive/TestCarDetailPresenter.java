/*
 * Loads what the car model detail screen shows: the model's details through getCarModelDetail and
 * a store list through get3CarStoreDistance, both via a TestDriveDao set in onViewAttached. Each
 * call shows a modal loading indicator, sends the default token and hands its data to a dedicated
 * view callback. Neither overrides error, so failures go only through the inherited subscriber
 * handling.
 */
package com.fendatix.changan.presenter.testdrive;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CarStoreInfoBean;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.TestDriveCarModelBean;
import com.fendatix.changan.dao.TestDriveDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.testdrive.TestCarDetailView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

public class TestCarDetailPresenter extends RxBasePresenter<TestCarDetailView> {

    private TestDriveDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(TestDriveDao.class);
    }

    public void getCarModelDetail(long carModelId) {

        getView().showModalLoading();

        mSubscriptions.add(manager.getCarModelDetail(GlobalContext.getInstance().getDefaultToken(), carModelId)
                .compose(new ResponseTransformer<CommonResultBean<TestDriveCarModelBean>>())
                .subscribe(new ResponseSubscriber<CommonResultBean<TestDriveCarModelBean>>(getView()) {

                    @Override
                    public void success(
                            CommonResultBean<TestDriveCarModelBean> resultBean) {
                        super.success(resultBean);

                        // The reply is a CommonResultBean typed by TestDriveCarModelBean, and the
                        // model is read from its data under the key "detail".
                        getView().carModelDetailResult(resultBean.getData().get("detail"));
                    }
                }));
    }

    public void get3CarStoreDistance(long carModelId) {

        getView().showModalLoading();

        // The position the map tab located, as the other areas read it.
        String lat = String.valueOf(GlobalContext.getInstance().getLat());
        // Both coordinates are read from GlobalContext at call time, so the store list follows the
        // last recorded position rather than an argument.
        String lng = String.valueOf(GlobalContext.getInstance().getLon());

        // The second argument is a literal 0 where GoCarStoreExperiencePresenter passes its host
        // parameter.
        mSubscriptions.add(manager.get3StoreDistance(GlobalContext.getInstance().getDefaultToken(), 0, lat, lng, carModelId)
                .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<CarStoreInfoBean>>>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<CarStoreInfoBean>>>(getView()) {

                    @Override
                    public void success(
                            BaseResult<BaseDataForBaseListBean<CarStoreInfoBean>> resultBean) {
                        super.success(resultBean);

                        getView().carStoreResult(resultBean.getData().getList());
                    }
                }));
    }
}
