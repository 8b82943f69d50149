/*
 * Uploads an updated liability-certificate image through UserInfoDao.updateIdentifyImage. On
 * success it shows a toast and closes the screen. The DAO is obtained in onViewAttached, so
 * updateIdentifyImage needs an attached view.
 */
package com.fendatix.changan.presenter.user;

import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.dao.UserInfoDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.user.MyAccidentDetailView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.Map;

/**
 * 我的事故详情 presenter层
 */

public class MyAccidentDetailPresenter extends RxBasePresenter<MyAccidentDetailView> {
    private UserInfoDao managerCommon;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        managerCommon = ManagerFactory.getFactory().getManager(UserInfoDao.class);
    }

    /**
     * 上传证件
     *
     * @param params
     */
    public void updateIdentifyImage(Map<String, Object> params) {
        // A modal loader is shown before the request is sent.
        getView().showModalLoading();
        mSubscriptions.add(managerCommon.updateIdentifyImage(params)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean commonResultBean) {
                        super.success(commonResultBean);
                        // The toast comes before finish(), so the message is still shown while the
                        // screen closes.
                        getView().getViewContext().toastL("责任证书更新成功");
                        getView().getViewContext().finish();
                    }
                }));
    }
}
