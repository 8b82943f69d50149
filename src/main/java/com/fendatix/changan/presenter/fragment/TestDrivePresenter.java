/*
 * Presenter that fetches the main test-drive data and gives it to TestDriveView. TestDriveDao is
 * obtained when the view attaches, and getTestdriveMainData uses it to send the default token from
 * GlobalContext, shows modal loading, and passes the returned data to testDriveMainResult after
 * calling super.success.
 */
package com.fendatix.changan.presenter.fragment;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.TestDriveMainResultBean;
import com.fendatix.changan.dao.TestDriveDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.fragment.TestDriveView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

public class TestDrivePresenter extends RxBasePresenter<TestDriveView> {
    private TestDriveDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(TestDriveDao.class);
    }


    /**
     * 试驾主控接口
     */
    public void getTestdriveMainData() {
        getView().showModalLoading();
        // The token is passed as a direct argument, unlike the other presenters here, which put
        // their request values into a params map.
        mSubscriptions.add(manager.getTestdriveMainData(GlobalContext.getInstance().getDefaultToken())
                .compose(new ResponseTransformer<BaseResult<TestDriveMainResultBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<TestDriveMainResultBean>>(getView()) {
                    @Override
                    public void success(BaseResult<TestDriveMainResultBean> resultBean) {
                        super.success(resultBean);
                        getView().testDriveMainResult(resultBean.getData());

                    }
                }));
    }

}
