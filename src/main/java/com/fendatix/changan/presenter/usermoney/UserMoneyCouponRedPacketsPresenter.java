/*
 * Loads account information for UserMoneyCouponRedPacketsView through the MemberDao proxy obtained
 * in onViewAttached. The request map comes from the caller unchanged, and the accountInfo entry of
 * the reply is passed to accountDataResult.
 */
package com.fendatix.changan.presenter.usermoney;

import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.UserAccountBean;
import com.fendatix.changan.dao.MemberDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.usermoney.UserMoneyCouponRedPacketsView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class UserMoneyCouponRedPacketsPresenter extends RxBasePresenter<UserMoneyCouponRedPacketsView> {

    private MemberDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(MemberDao.class);
    }

    /**
     * 账户信息
     */
    public void getAccount(HashMap<String, Object> map) {
        // Does nothing when no view is attached. Otherwise it shows a modal loader and sends map
        // unchanged, so the caller must include the access token.
        if (isViewAttached()) {
            getView().showModalLoading();
            mSubscriptions.add(manager.getAccount(map)
                    .compose(new ResponseTransformer<CommonResultBean<UserAccountBean>>())
                    .subscribe(new ResponseSubscriber<CommonResultBean<UserAccountBean>>(getView()) {
                        @Override
                        public void success(CommonResultBean<UserAccountBean> result) {
                            // Base success handling runs before the view receives the account
                            // data.
                            super.success(result);
                            getView().accountDataResult(result.getData().get("accountInfo"));
                        }
                    }));
        }
    }
}
