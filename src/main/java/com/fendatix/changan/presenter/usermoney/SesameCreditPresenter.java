/*
 * Fetches the parameters returned by getZMParams and the user's account info, passing each result
 * to SesameCreditView. Both requests go through the MemberDao proxy set in onViewAttached, and
 * both show a modal loader before subscribing. getZMParams builds its own token map. getAccount
 * sends the caller's map as given and is skipped when no view is attached.
 */
package com.fendatix.changan.presenter.usermoney;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.UserAccountBean;
import com.fendatix.changan.dao.MemberDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.usermoney.SesameCreditView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class SesameCreditPresenter extends RxBasePresenter<SesameCreditView> {

    private MemberDao memberManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        memberManager = ManagerFactory.getFactory().getManager(MemberDao.class);
    }

    /**
     * 获取芝麻信用的参数（调起认证）
     */
    public void getZMParams() {
        getView().showModalLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("access_token", GlobalContext.getInstance().getDefaultToken());
        // type is stored as the Integer 1, which the Object-valued map allows.
        map.put("type", 1);
        mSubscriptions.add(memberManager.getZMParams(map)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean commonResultBean) {
                        super.success(commonResultBean);
                        // The response data must hold a url entry; its value is converted with
                        // toString and handed to zmReslutParams.
                        getView().zmReslutParams(commonResultBean.getData().get("url").toString());
                    }
                }));
    }
    /**
     * 账户信息
     */
    public void getAccount(HashMap<String, Object> map) {
        // Nothing is sent when no view is attached. Unlike getZMParams, no token is added here, so
        // the caller's map must already carry it.
        if (isViewAttached()) {
            getView().showModalLoading();
            mSubscriptions.add(memberManager.getAccount(map)
                    .compose(new ResponseTransformer<CommonResultBean<UserAccountBean>>())
                    .subscribe(new ResponseSubscriber<CommonResultBean<UserAccountBean>>(getView()) {
                        @Override
                        public void success(CommonResultBean<UserAccountBean> result) {
                            super.success(result);
                            // Only the accountInfo entry of the response data reaches the view.
                            getView().accountDataResult(result.getData().get("accountInfo"));
                        }
                    }));
        }
    }
}
