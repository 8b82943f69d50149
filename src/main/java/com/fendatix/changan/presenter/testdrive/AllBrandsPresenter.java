/*
 * Loads the list of car brands for an AllBrandsView. A TestDriveDao is fetched when the view
 * attaches. getAllBrands then sends the default token, passes the reply through
 * ResponseTransformer and hands the list inside the result's data to the view. Because manager is
 * only set in onViewAttached, getAllBrands must run after attachment or it dereferences null.
 */
package com.fendatix.changan.presenter.testdrive;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CarBrandsBean;
import com.fendatix.changan.dao.TestDriveDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.testdrive.AllBrandsView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

public class AllBrandsPresenter extends RxBasePresenter<AllBrandsView> {

    /**
     * Null until onViewAttached assigns it from ManagerFactory; every request in this class goes
     * through it.
     */
    private TestDriveDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(TestDriveDao.class);
    }

    public void getAllBrands(boolean pullToReresh) {

        // The same flag goes to showLoading here and to showError on failure, so the view can tell
        // a pull-to-refresh load from a first load in both states.
        getView().showLoading(pullToReresh);

        mSubscriptions.add(manager.getAllBrands(GlobalContext.getInstance().getDefaultToken())
                .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<CarBrandsBean>>>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<CarBrandsBean>>>(getView()) {

                    @Override
                    public void success(
                            BaseResult<BaseDataForBaseListBean<CarBrandsBean>> resultBean) {
                        super.success(resultBean);

                        getView().showContent();

                        getView().setData(resultBean.getData().getList());
                    }

                    @Override
                    public void error(Throwable e) {
                        super.error(e);
                        // The error can arrive after the view has detached, so the view is only
                        // told while it is still attached.
                        if (isViewAttached()) {
                            getView().showError(e, pullToReresh);
                        }
                    }
                }));
    }
}
