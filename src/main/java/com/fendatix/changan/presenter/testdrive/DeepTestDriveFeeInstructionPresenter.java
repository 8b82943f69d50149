/*
 * Fetches the price breakdown for a deep test drive and passes the data object of the reply to
 * deepTestDrivePriceCost on the view. The caller builds the whole parameter map, since this
 * presenter adds no token or other keys itself. The manager is set in onViewAttached, so
 * getPriceCost must follow attachment.
 */
package com.fendatix.changan.presenter.testdrive;

import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.DeepTestDrivePriceCostBean;
import com.fendatix.changan.dao.TestDriveDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.testdrive.DeepTestDriveFeeInstructionView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class DeepTestDriveFeeInstructionPresenter extends RxBasePresenter<DeepTestDriveFeeInstructionView> {

    private TestDriveDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(TestDriveDao.class);
    }

    /**
     * params goes to getPriceCost as received; this method neither adds keys nor checks them, and
     * only success is overridden.
     */
    public void getPriceCost(HashMap<String, Object> params) {

        getView().showModalLoading();

        mSubscriptions.add(manager.getPriceCost(params)
                .compose(new ResponseTransformer<BaseResult<DeepTestDrivePriceCostBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<DeepTestDrivePriceCostBean>>(getView()) {

                    @Override
                    public void success(BaseResult<DeepTestDrivePriceCostBean> deepTestDrivePriceCostBeanBaseResult) {
                        super.success(deepTestDrivePriceCostBeanBaseResult);

                        DeepTestDrivePriceCostBean deepTestDrivePriceCostBean = deepTestDrivePriceCostBeanBaseResult.getData();

                        getView().deepTestDrivePriceCost(deepTestDrivePriceCostBean);
                    }
                }));
    }
}
