/*
 * Loads the signed-in user's deposit account and asks for its refund, giving one payment channel's
 * account data to the view. Both calls go through the TestDriveDao obtained when the view
 * attaches, and both send the default token from GlobalContext. A successful refund request calls
 * getUserAccount again, so the view is redrawn with the updated account for the same channel.
 */
package com.fendatix.changan.presenter.testdrive;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.dao.TestDriveDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.testdrive.TestDriveDepositionOnlineAndUnionView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class TestDriveDepositionOnlineAndUnionPresenter extends RxBasePresenter<TestDriveDepositionOnlineAndUnionView> {

    /**
     * Set in onViewAttached, so the request methods below must only be called after the view is
     * attached.
     */
    private TestDriveDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(TestDriveDao.class);
    }

    //type 1为在线支付，其他为银联支付
    public void getUserAccount(final int type) {
        getView().showModalLoading();
        mSubscriptions.add(manager.getUserAccount(GlobalContext.getInstance().getDefaultToken())
                .compose(new ResponseTransformer<CommonResultBean<HashMap<String, Object>>>())
                .subscribe(new ResponseSubscriber<CommonResultBean<HashMap<String, Object>>>(
                        getView()) {
                    @Override
                    public void success(CommonResultBean<HashMap<String, Object>> hashMapCommonResultBean) {
                        super.success(hashMapCommonResultBean);
                        HashMap<String, Object> map;
                        // The response carries both channels' accounts and type picks one: type 1
                        // reads the "deposit" entry, while type 2 or 0 falls through to
                        // "unionpay".
                        if (type == 1) {
                            map = (HashMap<String, Object>) hashMapCommonResultBean.getData().get("deposit");
                        } else {
                            map = (HashMap<String, Object>) hashMapCommonResultBean.getData().get("unionpay");
                        }
                        getView().depositionAccount(map);
                    }
                }));
    }

    //type 1为在线支付，其他为银联支付
    public void userAccountApplyRefund(final int type) {
        getView().showModalLoading();
        mSubscriptions.add(manager.userAccountApplyRefund(GlobalContext.getInstance().getDefaultToken())
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(
                        getView()) {
                    @Override
                    public void success(CommonResultBean hashMapCommonResultBean) {
                        super.success(hashMapCommonResultBean);
                        // Re-fetches the account with the same type instead of updating the view
                        // from the refund response, which is never read.
                        getUserAccount(type);
                    }
                }));
    }

}
