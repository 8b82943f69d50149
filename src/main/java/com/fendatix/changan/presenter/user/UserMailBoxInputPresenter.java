/*
 * Starts binding an email address to the account: bindEmailVerifyCode sends the caller's
 * parameters to the bindEmail call of the user info data manager. On success it shows a toast
 * saying the verification mail was sent, then closes the screen.
 */
package com.fendatix.changan.presenter.user;

import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.dao.UserInfoDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.user.UserMailBoxInputView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.Map;

/**
 * 邮箱验证
 */
public class UserMailBoxInputPresenter extends RxBasePresenter<UserMailBoxInputView> {
    /**
     * Set in onViewAttached; bindEmailVerifyCode relies on it being set already.
     */
    private UserInfoDao managerCommon;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        managerCommon = ManagerFactory.getFactory().getManager(UserInfoDao.class);

    }

    /**
     * There is no isViewAttached check, so call this only while the view is attached.
     */
    public void bindEmailVerifyCode(Map<String, Object> params) {
        getView().showModalLoading();
        mSubscriptions.add(managerCommon.bindEmail(params).compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {

                    @Override
                    public void success(CommonResultBean s) {
                        super.success(s);
                        getView().getViewContext().toastL("已发送验证邮件");
                        // The screen closes only after a successful request; on failure it stays
                        // open so the user can try again.
                        getView().getViewContext().finish();
                    }
                }));
    }
}
