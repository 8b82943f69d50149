/*
 * Fetches the user's account details and passes the account bean to the view. The MemberDao is
 * taken when a view attaches, and getAccount sends nothing while no view is attached.
 */
package com.fendatix.changan.presenter.usermoney;

import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.UserAccountBean;
import com.fendatix.changan.dao.MemberDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.usermoney.EnsureMoneyView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class EnsureMoneyPresenter extends RxBasePresenter<EnsureMoneyView> {
    /**
     * Null until onViewAttached runs.
     */
    private MemberDao memberManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        memberManager = ManagerFactory.getFactory().getManager(MemberDao.class);
    }

    /**
     * 获取个人账户详情
     */
    public void getAccount(HashMap<String, Object> params) {
        if (isViewAttached()) {
            getView().showModalLoading();
            mSubscriptions.add(memberManager.getAccount(params)
                    .compose(new ResponseTransformer<CommonResultBean<UserAccountBean>>())
                    .subscribe(new ResponseSubscriber<CommonResultBean<UserAccountBean>>(getView()) {
                        @Override
                        public void success(CommonResultBean<UserAccountBean> result) {
                            super.success(result);
                            // The account sits under the "accountInfo" key of the data map and is
                            // cast to UserAccountBean. The response must therefore put that bean
                            // object under this key, or the cast throws.
                            getView().accountDataResult((UserAccountBean) result.getData().get("accountInfo"));
                        }
                    }));
        }
    }

}
