/*
 * Loads the user's violation list through UserInfoDao.getMyViolation and drives
 * MyViolationListView's loading, content and error states. A successful response carries both a
 * list and a summary: the list fills the view, and both go to violationSummary. The DAO is
 * obtained in onViewAttached.
 */
package com.fendatix.changan.presenter.user;

import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.ViolationAndSummaryResultBean;
import com.fendatix.changan.dao.UserInfoDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.user.MyViolationListView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

/**
 * 我的违章列表
 */

public class MyViolationListPresenter extends RxBasePresenter<MyViolationListView> {

    private UserInfoDao userInfoManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        userInfoManager = ManagerFactory.getFactory().getManager(UserInfoDao.class);
    }

    /**
     * Unlike the detail request, the caller supplies the token here. The type is sent as an int
     * and is not interpreted here.
     */
    public void getViolation(boolean pullToRefresh, String access_token, int type) {
        getView().showLoading(pullToRefresh);

        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("type", type);

        mSubscriptions.add(userInfoManager.getMyViolation(params)
                .compose(new ResponseTransformer<BaseResult<ViolationAndSummaryResultBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<ViolationAndSummaryResultBean>>(getView()) {
                    @Override
                    public void success(BaseResult<ViolationAndSummaryResultBean> result) {
                        super.success(result);
                        getView().showContent();
                        // The same list is passed twice, first for display and then with the
                        // summary.
                        getView().setData(result.getData().getList());
                        getView().violationSummary(result.getData().getList(), result.getData().getSummary());
                    }

                    @Override
                    public void error(Throwable e) {
                        super.error(e);
                        // showError is called only while the view is still attached. pullToRefresh
                        // tells the view which loading state to end.
                        if (isViewAttached()) {
                            getView().showError(e, pullToRefresh);
                        }
                    }
                }));
    }
}
