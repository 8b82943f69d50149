/*
 * Drives the screen where the new mobile number is entered: it asks for a verification code and
 * then submits the new number through the login data manager. Each request shows modal loading, is
 * wrapped by ResponseTransformer and is added to mSubscriptions. Both public methods do nothing
 * unless a view is attached. After a successful update, the saved login name is replaced, the
 * local session is cleared and the app returns to the home screen, so the user has to sign in
 * again with the new number.
 */
package com.fendatix.changan.presenter.user;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.dao.LoginDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.support.JPushHelper;
import com.fendatix.changan.support.SPUtils;
import com.fendatix.changan.ui.activity.HomeActivity;
import com.fendatix.changan.view.user.UpdateNewPhoneView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

/**
 * 更换手机-输入新手机号
 */
public class UpdateNewPhonePresenter extends RxBasePresenter<UpdateNewPhoneView> {
    /**
     * Set in onViewAttached, so the request methods depend on a view having been attached first;
     * their isViewAttached checks cover that.
     */
    private LoginDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(LoginDao.class);
    }

    public void getValidationCode(HashMap<String, Object> params) {
        if (isViewAttached()) {
            getView().showModalLoading();
            mSubscriptions.add(manager.getValidationCode(params).compose(new ResponseTransformer<CommonResultBean>())
                    .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                        @Override
                        public void success(CommonResultBean s) {
                            super.success(s);
                            // Success only shows a toast and leaves the screen open so the user
                            // can type the code.
                            getView().getViewContext().toastL("验证码发送成功");
                        }
                    }));
        }
    }

    public void updateMobile(final HashMap<String, Object> params) {
        if (isViewAttached()) {
            getView().showModalLoading();
            mSubscriptions.add(manager.updateMobile(params).compose(new ResponseTransformer<CommonResultBean>())
                    .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                        @Override
                        public void success(CommonResultBean s) {
                            super.success(s);
                            getView().getViewContext().toastL("手机号更新成功，请重新登录");

                            // The params map must carry "newMobile", because that entry becomes
                            // the saved user name used at the next login.
                            SPUtils.put(getView().getViewContext(), "userName", params.get("newMobile"));
                            //清除用户信息
                            GlobalContext.getInstance().removeToken();
                            // The token and member info are both dropped, and the push tag and
                            // home user-tag flag are reset, so nothing from the old session
                            // survives the forced re-login.
                            GlobalContext.getInstance().setMemberInfo(null);
                            JPushHelper.setTag("");
                            HomeActivity.setUserTag(false);
                            // Opens the home screen through newIntent(true) and finishes this
                            // screen so back navigation cannot return to it.
                            getView().getViewContext().startActivity(HomeActivity.newIntent(true));
                            getView().getViewContext().finish();
                        }
                    }));
        }
    }
}
