/*
 * Fetches the car models of one brand through a TestDriveDao, under a modal loading indicator with
 * the default token, and hands the list to carModelResult. The manager is set in onViewAttached,
 * so getCarModels must run after attachment.
 */
package com.fendatix.changan.presenter.testdrive;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CarModelTypeBean;
import com.fendatix.changan.dao.TestDriveDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.testdrive.CarModelBrandsView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

public class CarModelBrandsPresenter extends RxBasePresenter<CarModelBrandsView> {

    private TestDriveDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(TestDriveDao.class);
    }

    public void getCarModels(long brandId) {

        // This request takes no refresh flag and calls no showContent; on success the list goes
        // straight to carModelResult.
        getView().showModalLoading();

        mSubscriptions.add(manager.getCarModels(GlobalContext.getInstance().getDefaultToken(), brandId)
                .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<CarModelTypeBean>>>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<CarModelTypeBean>>>(getView()) {

                    @Override
                    public void success(
                            BaseResult<BaseDataForBaseListBean<CarModelTypeBean>> resultBean) {
                        super.success(resultBean);

                        // Only success is overridden, so failures are left entirely to the
                        // inherited ResponseSubscriber handling.
                        getView().carModelResult(resultBean.getData().getList());
                    }
                }));
    }
}
