/*
 * Requests the current user's refund details and cancels a pending refund, handing each parsed
 * reply to the attached RefoundMoneyView. Both calls send only the default access token from
 * GlobalContext, show a modal loader first, and keep their subscription in mSubscriptions. manager
 * is fetched in onViewAttached, so neither call can run before a view has been attached.
 */
package com.fendatix.changan.presenter.usermoney;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.RefoundBean;
import com.fendatix.changan.dao.MemberDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.usermoney.RefoundMoneyView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class RefoundMoneyPresenter extends RxBasePresenter<RefoundMoneyView> {

    /**
     * Member API proxy; it stays null until onViewAttached runs.
     */
    private MemberDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(MemberDao.class);
    }

    /**
     * 退款详情
     */
    public void getRefundMessage() {
        // Unlike cancelRefund, this method has no isViewAttached guard, so the view must still be
        // attached when it is called.
        getView().showModalLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("access_token", GlobalContext.getInstance().getDefaultToken());
        mSubscriptions.add(manager.getRefundMessage(map)
                .compose(new ResponseTransformer<BaseResult<RefoundBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<RefoundBean>>(getView()) {
                    @Override
                    public void success(BaseResult<RefoundBean> baseResult) {
                        // The RefoundBean payload is unwrapped from BaseResult and passed straight
                        // to the view.
                        getView().refundMessageData(baseResult.getData());
                    }
                }));
    }

    /**
     * 取消退款
     */
    public void cancelRefund() {
        // When no view is attached, the cancel request is never sent and no callback fires.
        if (isViewAttached()) {
            getView().showModalLoading();
            HashMap<String, Object> map = new HashMap<>();
            map.put("access_token", GlobalContext.getInstance().getDefaultToken());
            mSubscriptions.add(manager.cancelRefund(map)
                    .compose(new ResponseTransformer<CommonResultBean>())
                    .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                        @Override
                        public void success(CommonResultBean commonResultBean) {
                            // The whole CommonResultBean goes to the view, which decides what the
                            // outcome means.
                            getView().cancelRefundResult(commonResultBean);
                        }
                    }));
        }
    }

}
