/*
 * Backs a deposit refund screen with two requests: one sends a verification code and the other
 * submits the refund application. The login and pay managers are obtained when a view attaches,
 * and both methods do nothing unless a view is attached. Each method shows modal loading, sends
 * the caller's map, and on success reports through the view's activity. A successful refund opens
 * RefundMoneyActivity and closes the current screen.
 */
package com.fendatix.changan.presenter.usermoney;

import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.dao.LoginDao;
import com.fendatix.changan.dao.PayDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.ui.activity.usermoney.RefundMoneyActivity;
import com.fendatix.changan.view.usermoney.DepositionRefundView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class DepositionRefundPresenter extends RxBasePresenter<DepositionRefundView> {

    /**
     * Login manager, used here only to request the verification code.
     */
    private LoginDao manager;

    private PayDao payManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(LoginDao.class);
        payManager = ManagerFactory.getFactory().getManager(PayDao.class);
    }

    /**
     * 根据手机号获取验证码
     */
    public void getValidationCode(HashMap<String, Object> params) {
        // When no view is attached, the request is skipped entirely and no loading state is shown.
        if (isViewAttached()) {
            getView().showModalLoading();
            mSubscriptions.add(manager.getValidationCode(params)
                    .compose(new ResponseTransformer<CommonResultBean>())
                    .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                        @Override
                        public void success(CommonResultBean result) {
                            super.success(result);
                            // Base handling runs first, then a short toast confirms that the code
                            // was sent.
                            getView().getViewContext().toastS("验证码发送成功");
                        }
                    }));
        }
    }

    /**
     * 保证金、押金退款申请
     */
    public void putRefund(HashMap<String, Object> params) {
        if (isViewAttached()) {
            getView().showModalLoading();
            mSubscriptions.add(payManager.putRefund(params)
                    .compose(new ResponseTransformer<CommonResultBean>())
                    .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                        @Override
                        public void success(CommonResultBean result) {
                            super.success(result);
                            //提交成功后，跳转到退款页面
                            getView().getViewContext().toastS("保证金退款申请提交成功");
                            // The refund page is started before finish(), so it replaces this
                            // screen in the back stack.
                            getView().getViewContext().startActivity(RefundMoneyActivity.newIntent());
                            getView().getViewContext().finish();
                        }
                    }));
        }
    }
}
