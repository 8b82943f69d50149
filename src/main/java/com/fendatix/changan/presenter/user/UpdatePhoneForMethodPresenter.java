/*
 * Backs the step that confirms the user's identity before the phone number may be changed, using
 * either an SMS code or an email code. Two methods ask the login data manager to send a code, and
 * two submit the entered code for checking. Each one shows modal loading, adds its subscription to
 * mSubscriptions and does nothing unless a view is attached. Only a successful check moves on:
 * vertifyCode and verifyEmail both open UpdateNewPhoneActivity and finish the current screen, so
 * the new-number step follows whichever channel the user chose.
 */
package com.fendatix.changan.presenter.user;

import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.dao.LoginDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.ui.activity.user.UpdateNewPhoneActivity;
import com.fendatix.changan.view.user.UpdatePhoneForMethodView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.Map;

public class UpdatePhoneForMethodPresenter extends RxBasePresenter<UpdatePhoneForMethodView> {

    /**
     * Resolved in onViewAttached; every request method below goes through it.
     */
    private LoginDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(LoginDao.class);
    }

    /**
     * Asks for an SMS code; on success it only shows a short toast, so the user stays here to
     * enter the code.
     */
    public void getValidationCode(Map<String, Object> params) {
        if (isViewAttached()) {
            getView().showModalLoading();
            mSubscriptions.add(manager.getValidationCode(params).compose(new ResponseTransformer<CommonResultBean>())
                    .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                        @Override
                        public void success(CommonResultBean s) {
                            super.success(s);
                            getView().getViewContext().toastS("验证码发送成功");
                        }
                    }));
        }
    }

    /**
     * Email counterpart of getValidationCode, with the same short toast on success.
     */
    public void sendEmailVerifyCode(Map<String, Object> params) {
        if (isViewAttached()) {
            getView().showModalLoading();
            mSubscriptions.add(manager.sendEmailVerifyCode(params).compose(new ResponseTransformer<CommonResultBean>())
                    .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                        @Override
                        public void success(CommonResultBean s) {
                            super.success(s);
                            getView().getViewContext().toastS("验证码发送成功");
                        }
                    }));
        }
    }

    /**
     * Checks the code that arrived by SMS.
     */
    public void vertifyCode(final Map<String, Object> params) {
        if (isViewAttached()) {
            getView().showModalLoading();
            mSubscriptions.add(manager.vertifyCode(params).compose(new ResponseTransformer<CommonResultBean>())
                    .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                        @Override
                        public void success(CommonResultBean s) {
                            super.success(s);
                            getView().getViewContext().toastS("校验成功");
                            // Opens the new-number screen and finishes this one, so pressing back
                            // skips the check that was already passed.
                            getView().getViewContext().startActivity(UpdateNewPhoneActivity.newIntent());
                            getView().getViewContext().finish();

                        }
                    }));
        }
    }

    /**
     * Same flow as vertifyCode, but the code is checked through verifyEmail.
     */
    public void verifyEmail(Map<String, Object> params) {
        if (isViewAttached()) {
            getView().showModalLoading();
            mSubscriptions.add(manager.verifyEmail(params).compose(new ResponseTransformer<CommonResultBean>())
                    .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                        @Override
                        public void success(CommonResultBean s) {
                            super.success(s);
                            getView().getViewContext().toastS("校验成功");
                            getView().getViewContext().startActivity(UpdateNewPhoneActivity.newIntent());
                            getView().getViewContext().finish();
                        }
                    }));
        }
    }
}
