/*
 * Sends identity-card details through LoginDao.identifyIdCard and returns the server's
 * CommonResultBean to IdentifyView. The DAO is obtained in onViewAttached, so authInfoIdentify
 * needs an attached view.
 */
package com.fendatix.changan.presenter.user;

import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.dao.LoginDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.user.IdentifyView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class IdentifyPresenter extends RxBasePresenter<IdentifyView> {


    private LoginDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(LoginDao.class);
    }

    /**
     * Passes params unchanged. Unlike the other requests here, it shows no loading indicator
     * before sending.
     */
    public void authInfoIdentify(HashMap<String, Object> params) {
        mSubscriptions.add(manager.identifyIdCard(params)
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean commonResultBean) {
                        // The result is forwarded as it is, and the view interprets it.
                        getView().authInfoIdentifyResult(commonResultBean);
                    }
                })
        );
    }
}
