/*
 * Drives the detail screen of one instant-rental unit order in the approval flow: it approves or
 * rejects the order, cancels it, or loads its contents. Both DAO fields are set in onViewAttached.
 * Each public method then shows a modal loading state, builds a parameter map with the default
 * access token and the unitBookId, and adds an Rx subscription to mSubscriptions. Responses pass
 * through ResponseTransformer and a ResponseSubscriber bound to the view. The two write actions
 * end by closing the activity with a result, while the load hands the order bean back to the view.
 */
package com.fendatix.changan.presenter.approval;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.InstantUnitOrderBean;
import com.fendatix.changan.dao.InstantCarDao;
import com.fendatix.changan.dao.OrderDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.approval.OrderApprovalDetailView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class OrderApprovalDetailPresenter extends RxBasePresenter<OrderApprovalDetailView> {
    /**
     * Used for the audit and cancel calls. It is set only in onViewAttached, so each request
     * method here must run after a view has been attached.
     */
    private InstantCarDao instantManager;
    /**
     * Used only by getUnitOrderById, and likewise assigned only when the view attaches.
     */
    private OrderDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        instantManager = ManagerFactory.getFactory().getManager(InstantCarDao.class);
        manager = ManagerFactory.getFactory().getManager(OrderDao.class);
    }

    /***
     * 即时-审批
     */
    public void submitAudit(String unitOrderId, final String auditState) {
        getView().showModalLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        // auditState is sent unchanged; the success handler below recognises only the values 2 and
        // 3.
        params.put("auditState", auditState);
        params.put("unitBookId", unitOrderId);
        mSubscriptions.add(instantManager.submitAudit(params)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean stringCommonResultBean) {
                        super.success(stringCommonResultBean);
                        // Picks the toast from the state that was sent: 2 shows the approved
                        // message and 3 the not-approved message. Any other value shows no toast
                        // but still sets the result and closes the screen.
                        if (auditState.equals("2")) {
                            getView().getViewContext().toastS("审核通过");
                        } else if (auditState.equals("3")) {
                            getView().getViewContext().toastS("审核不通过");
                        }
                        // -1 is Activity.RESULT_OK, so the calling screen is told the order
                        // changed before this one finishes.
                        getView().getViewContext().setResult(-1);
                        getView().getViewContext().finish();
                    }
                })
        );
    }

    /***
     * 即时-取消已预约任务-审核
     *
     * @param orderId:
     */
    public void cancelNotApprovalTask(String orderId) {
        getView().showModalLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        // The order id goes out under the unitBookId key, the same key submitAudit uses.
        params.put("unitBookId", orderId);
        mSubscriptions.add(instantManager.cancelUnitOrderSubmit(params)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean resultBean) {
                        super.success(resultBean);
                        getView().getViewContext().toastS("订单取消成功");
                        getView().getViewContext().setResult(-1);
                        getView().getViewContext().finish();
                    }
                })
        );
    }

    /***
     * 即时-获取非待审批及已取消的即时订单内容
     *
     * @param unitBookId:
     */
    public void getUnitOrderById(String unitBookId) {
        getView().showModalLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("unitBookId", unitBookId);

        mSubscriptions.add(manager.getUnitOrderById(params)
                .compose(new ResponseTransformer<BaseResult<InstantUnitOrderBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<InstantUnitOrderBean>>(getView()) {
                    @Override
                    public void success(BaseResult<InstantUnitOrderBean> commonResultBean) {
                        super.success(commonResultBean);
                        // Only the inner data object reaches the view; the BaseResult wrapper is
                        // dropped here.
                        getView().orderByIdResult(commonResultBean.getData());
                    }
                })
        );
    }

}
