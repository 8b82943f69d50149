/*
 * Fetches one violation record by id through UserInfoDao.getViolatById and passes it to
 * MyViolationDetailView. The request carries GlobalContext's default token and the given violatId.
 * The DAO comes from onViewAttached, so the view must be attached first. The request is added to
 * mSubscriptions.
 */
package com.fendatix.changan.presenter.user;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.ViolationBean;
import com.fendatix.changan.dao.UserInfoDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.user.MyViolationDetailView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

/**
 * 用于查询我的单个违章信息
 */

public class MyViolationDetailPresenter extends RxBasePresenter<MyViolationDetailView> {

    private UserInfoDao userInfoManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        userInfoManager = ManagerFactory.getFactory().getManager(UserInfoDao.class);
    }

    /**
     * violatId is put into the map as given, including null, with no check here.
     */
    public void getViolatById(String violatId) {
        getView().showModalLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("violatId", violatId);
        mSubscriptions.add(userInfoManager.getViolatById(params)
                .compose(new ResponseTransformer<BaseResult<ViolationBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<ViolationBean>>(getView()) {
                    @Override
                    public void success(BaseResult<ViolationBean> commonResultBean) {
                        super.success(commonResultBean);
                        // Only the data part of the BaseResult reaches the view.
                        getView().violationDetailResult(commonResultBean.getData());
                    }
                }));
    }
}
