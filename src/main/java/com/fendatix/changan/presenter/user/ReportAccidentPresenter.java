/*
 * Submits an accident report through UserInfoDao.troubleReport, and on success calls
 * ReportAccidentView.reportSuccess. The DAO is obtained in onViewAttached, so troubleReport needs
 * an attached view. The request is added to mSubscriptions.
 */
package com.fendatix.changan.presenter.user;

import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.dao.UserInfoDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.user.ReportAccidentView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.Map;

/**
 * 我的事故上传事件 presenter层
 */

public class ReportAccidentPresenter extends RxBasePresenter<ReportAccidentView> {
    private UserInfoDao managerCommon;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        managerCommon = ManagerFactory.getFactory().getManager(UserInfoDao.class);
    }

    /**
     * 上传事件
     *
     * @param params
     */
    public void troubleReport(Map<String, Object> params) {
        // The params are sent unchanged after the modal loader is shown.
        getView().showModalLoading();
        mSubscriptions.add(managerCommon.troubleReport(params)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean commonResultBean) {
                        super.success(commonResultBean);
                        // What happens after success, such as closing the screen, is left to the
                        // view.
                        getView().reportSuccess();
                    }
                }));
    }
}
