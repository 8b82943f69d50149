/*
 * Drives the instant-rental deposit flow: it loads balance and coupon data for payment, confirms a
 * web recharge callback, freezes a deposit from the balance, and gets the new order id. Two DAOs
 * are fetched on attach, one for payments and one for instant rentals. getOrderId is the final
 * step: on success it opens the in-use screen for the order, then posts an event string and
 * finishes the current screen. On an operation error it also posts that event and closes the
 * screen, so the user leaves the deposit flow either way.
 */
package com.fendatix.changan.presenter.order;

import android.text.TextUtils;

import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.PayBean;
import com.fendatix.changan.bean.PayCallBackBean;
import com.fendatix.changan.dao.InstantCarDao;
import com.fendatix.changan.dao.PayDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.ui.activity.instant.InstantCarUsingActivity;
import com.fendatix.changan.view.order.InstantDepositionRechargeAndFreezeView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.common.support.EventBusHelper;

import java.util.HashMap;

public class InstantDepositionRechargeAndFreezePresenter extends RxBasePresenter<InstantDepositionRechargeAndFreezeView> {

    private PayDao payManager;
    private InstantCarDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        payManager = ManagerFactory.getFactory().getManager(PayDao.class);
        // Both managers are set together, so every request method below needs onViewAttached to
        // have run first.
        manager = ManagerFactory.getFactory().getManager(InstantCarDao.class);
    }

    /**
     * 支付页面我的余额和优惠卷的信息
     */
    public void getPayRequestData(HashMap<String,Object>map){
        // The request is skipped when no view is attached, so nothing happens and no loading
        // indicator appears.
        if (isViewAttached()){
            getView().showModalLoading();
            mSubscriptions.add(payManager.getPayRequestData(map).compose(new ResponseTransformer<BaseResult<PayBean>>())
                    .subscribe(new ResponseSubscriber<BaseResult<PayBean>>(getView()) {
                        @Override
                        public void success(BaseResult<PayBean> commonResultBean) {
                            super.success(commonResultBean);
                            getView().payResultDataSuccess(commonResultBean.getData());
                        }
                    }));
        }
    }

    /**
     * 小懒点网页充值回调  结果
     */
    public void getCallbackPayment(HashMap<String,Object>map){
        // Unlike the two guarded methods, this one calls getView() without an attachment check, so
        // the caller must make sure a view is attached.
        getView().showModalLoading();
        mSubscriptions.add(payManager.getPayCallBackResult(map).compose(new ResponseTransformer<BaseResult<PayCallBackBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<PayCallBackBean>>(getView()) {
                    @Override
                    public void success(BaseResult<PayCallBackBean> resultBean) {
                        super.success(resultBean);
                        // The success message is shown before the view's own recharge handling
                        // runs.
                        getView().getViewContext().toastS("充值成功");
                        getView().rechargeSuccess();
                    }
                }));
    }
    /**
     *  小懒点使用余额充冻结保证金额
     */
    public void instantLeftMoneyFreezeDeposition(HashMap<String, Object> map){
        // The map is passed through unchanged, so the caller supplies the token and every amount
        // field.
        if (isViewAttached()){
            getView().showModalLoading();
            mSubscriptions.add(payManager.instantLeftMoneyFreezeDeposition(map).compose(new ResponseTransformer<CommonResultBean>())
                    .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                        @Override
                        public void success(CommonResultBean commonResultBean) {
                            super.success(commonResultBean);
                            getView().freezeLeftMoneySuccess();
                        }
                    }));
        }
    }

    /**
     * 获取小懒点订单的id
     */
    public void getOrderId(HashMap<String, Object> map) {
        getView().showModalLoading();
        mSubscriptions.add(manager.getInstantOrderId(map).compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean resultBean) {
                        super.success(resultBean);
                        // The id goes through a double because its text may be in decimal form:
                        // "12.0" parses to 12.0 and is cast to 12. Empty text falls back to "0",
                        // which gives order id 0.
                        int orderId = (int) Double.parseDouble(TextUtils.isEmpty(resultBean.getData().get("orderId").toString()) ? "0" : resultBean.getData().get("orderId").toString());
                        // The new screen is started before this one finishes, so this context is
                        // still valid when the intent is launched.
                        getView().getViewContext().startActivity(InstantCarUsingActivity.newIntent(orderId));
                        // The event string lets other screens that listen for it close themselves,
                        // so the deposit flow does not stay in the back stack.
                        EventBusHelper.post("finishInstantOrderFreezeFreezeDepositionActivity");
                        getView().getViewContext().finish();
                    }

                    @Override
                    public void operationError(CommonResultBean commonResultBean, String resultCode, String resultMsg) {
                        super.operationError(commonResultBean, resultCode, resultMsg);
                        // On a server-side rejection the same event is posted and the screen
                        // finishes, but no in-use screen opens.
                        EventBusHelper.post("finishInstantOrderFreezeFreezeDepositionActivity");
                        getView().getViewContext().finish();

                    }
                }));

    }
}
