/*
 * Loads the user's accident-report list through UserInfoDao.getCartrouble and drives
 * MyAccidentListView's loading, content and error states. The pullToRefresh flag is passed both to
 * showLoading and to showError, so one call can serve a first load or a pull-to-refresh. The DAO
 * is obtained in onViewAttached.
 */
package com.fendatix.changan.presenter.user;

import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CarReportTroubleBean;
import com.fendatix.changan.dao.UserInfoDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.user.MyAccidentListView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.Map;

/**
 * 我的事故列表 presenter层
 */

public class MyAccidentListPresenter extends RxBasePresenter<MyAccidentListView> {
    private UserInfoDao managerCommon;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        managerCommon = ManagerFactory.getFactory().getManager(UserInfoDao.class);
    }

    /**
     * params goes to the server unchanged. pullToRefresh is captured by the anonymous subscriber
     * and used again on error.
     */
    public void getCartrouble(boolean pullToRefresh, Map<String, Object> params) {
        getView().showLoading(pullToRefresh);
        mSubscriptions.add(managerCommon.getCartrouble(params).
                compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<CarReportTroubleBean>>>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<CarReportTroubleBean>>>(getView()) {
                    @Override
                    public void success(BaseResult<BaseDataForBaseListBean<CarReportTroubleBean>> result) {
                        super.success(result);
                        // The content state is shown before the list is set, so the list lands in
                        // a view that is already displayed.
                        getView().showContent();
                        getView().setData(result.getData().getList());
                    }

                    @Override
                    public void error(Throwable e) {
                        super.error(e);
                        // showError is called only while the view is still attached. A failure
                        // that arrives after the view detaches is reported only through
                        // super.error.
                        if (isViewAttached()) {
                            getView().showError(e, pullToRefresh);
                        }
                    }
                }));
    }
}
