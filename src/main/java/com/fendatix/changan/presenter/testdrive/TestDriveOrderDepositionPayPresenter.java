/*
 * Drives deposit payment for a test-drive order, either from the online deposit balance or through
 * UnionPay. getUserAccount shows the deposit account to the view. payDepositionForLeftDeposition
 * freezes the deposit for an order id in one call, while the UnionPay path takes two:
 * getPayDepositionForUnionTn fetches a tn value for the view, and unionVertify later submits the
 * access token and results for verification. Both finished payments end the same way: a success
 * toast, two EventBus messages, then the screen closes.
 */
package com.fendatix.changan.presenter.testdrive;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.dao.TestDriveDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.testdrive.TestDriveOrderDepositionPayView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.common.support.EventBusHelper;

import java.util.HashMap;

public class TestDriveOrderDepositionPayPresenter extends RxBasePresenter<TestDriveOrderDepositionPayView> {
    /**
     * Set when the view attaches; every request method here relies on it.
     */
    private TestDriveDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(TestDriveDao.class);
    }

    public void getUserAccount() {
        getView().showModalLoading();
        mSubscriptions.add(manager.getUserAccount(GlobalContext.getInstance().getDefaultToken())
                .compose(new ResponseTransformer<CommonResultBean<HashMap<String, Object>>>())
                .subscribe(new ResponseSubscriber<CommonResultBean<HashMap<String, Object>>>(
                        getView()) {
                    @Override
                    public void success(CommonResultBean<HashMap<String, Object>> hashMapCommonResultBean) {
                        super.success(hashMapCommonResultBean);
                        // Only the "deposit" entry is read, matching the freezeDeposit payment
                        // below; the UnionPay account is not shown here.
                        HashMap<String, Object> map = (HashMap<String, Object>) hashMapCommonResultBean.getData().get
                                ("deposit");
                        getView().depositionAccount(map);
                    }
                }));
    }

    public void payDepositionForLeftDeposition(long id) {
        getView().showModalLoading();
        // freezeDeposit takes the order id and finishes the payment in one request, with no
        // client-side payment step in between.
        mSubscriptions.add(manager.freezeDeposit(GlobalContext.getInstance().getDefaultToken(), id)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(
                        getView()) {
                    @Override
                    public void success(CommonResultBean hashMapCommonResultBean) {
                        super.success(hashMapCommonResultBean);
                        getView().getViewContext().toastL("保证金支付成功");
                        // The two event names must match the strings the order detail and
                        // test-drive list subscribers listen for; they are posted before this
                        // screen finishes.
                        EventBusHelper.post("finishTestDriveOrderDetail");
                        EventBusHelper.post("autoRefreshTestDriveList");
                        getView().getViewContext().finish();
                    }
                }));
    }

    public void getPayDepositionForUnionTn(long id) {
        getView().showModalLoading();
        mSubscriptions.add(manager.freezeDepositUnionPrePay(GlobalContext.getInstance().getDefaultToken(), id)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(
                        getView()) {
                    @Override
                    public void success(CommonResultBean hashMapCommonResultBean) {
                        super.success(hashMapCommonResultBean);
                        // The tn value from the pre-pay response is handed to the view as a
                        // string; the payment itself is completed later through unionVertify.
                        String tn = hashMapCommonResultBean.getData().get("tn").toString();
                        getView().unionPrePayTn(tn);
                    }
                }));
    }

    public void unionVertify(String access_token, String results) {
        // Unlike the other methods, this one checks attachment first, so a call that arrives after
        // the view has detached sends no request at all.
        if (isViewAttached()) {
            getView().showModalLoading();
            // The request body is built from these two keys, with the caller's values passed
            // unchanged.
            HashMap<String, String> params = new HashMap<>();
            params.put("access_token", access_token);
            params.put("results", results);
            mSubscriptions.add(manager.depositionUnionVerify(params)
                    .compose(new ResponseTransformer<CommonResultBean>())
                    .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                        @Override
                        public void success(CommonResultBean commonResultBean) {
                            super.success(commonResultBean);
                            getView().getViewContext().toastL("保证金支付成功");
                            EventBusHelper.post("finishTestDriveOrderDetail");
                            EventBusHelper.post("autoRefreshTestDriveList");
                            getView().getViewContext().finish();
                        }
                    }));
        }
    }
}
