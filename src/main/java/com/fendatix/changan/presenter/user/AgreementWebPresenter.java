/*
 * Records the user's acceptance of an agreement through MemberDao.saveAgreement and routes the app
 * by outcome. On success it opens HomeActivity. An error status from the server logs the user out
 * through CheckUserMessageUtil. A failed request clears login state step by step and then returns
 * home. Every path finishes the current activity.
 */
package com.fendatix.changan.presenter.user;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.dao.MemberDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.support.CheckUserMessageUtil;
import com.fendatix.changan.support.JPushHelper;
import com.fendatix.changan.ui.activity.HomeActivity;
import com.fendatix.changan.view.user.AgreementWebView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class AgreementWebPresenter
        extends RxBasePresenter<AgreementWebView> {

    private MemberDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(MemberDao.class);
    }


    /**
     * ids is sent as a single value under the key id, together with the default token as
     * access_token.
     */
    public void saveAgreement(String ids) {
        getView().showModalLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("access_token", GlobalContext.getInstance().getDefaultToken());
        map.put("id", ids);
        mSubscriptions.add(manager.saveAgreement(map)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean resultBean) {
                        super.success(resultBean);
                        getView().getViewContext().startActivity(HomeActivity.newIntent());
                        getView().getViewContext().finish();
                    }

                    @Override
                    public void operationError(CommonResultBean commonResultBean, String status, String message) {
                        super.operationError(commonResultBean, status, message);
                        // A server-reported error logs out and closes this screen without opening
                        // HomeActivity.
                        CheckUserMessageUtil.loginOut();
                        getView().getViewContext().finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a request failure the stored token and member info are cleared, the
                        // push tag is set to an empty string, and the home user tag is set to
                        // false. Only then is HomeActivity started, so it opens after all of these
                        // resets.
                        GlobalContext.getInstance().removeToken();
                        GlobalContext.getInstance().setMemberInfo(null);
                        JPushHelper.setTag("");
                        HomeActivity.setUserTag(false);
                        getView().getViewContext().startActivity(HomeActivity.newIntent());
                        getView().getViewContext().finish();
                    }
                }));
    }
}
