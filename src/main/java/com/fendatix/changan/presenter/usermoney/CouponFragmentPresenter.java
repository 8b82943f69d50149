/*
 * Drives a coupon and payment screen: it lists usable coupons, requests payment data, reports a
 * payment callback and opens the agreement page. The three managers are fetched in onViewAttached,
 * so every method needs an attached view before it is called. Each method shows a modal loading
 * state, sends a parameter map through one manager, and hands the result to the view or to the
 * view's activity. All subscriptions go into the inherited mSubscriptions. Only getPayRequestData
 * checks isViewAttached before touching the view.
 */
package com.fendatix.changan.presenter.usermoney;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.CouponItemBean;
import com.fendatix.changan.bean.PayBean;
import com.fendatix.changan.bean.PayCallBackBean;
import com.fendatix.changan.dao.CommonInfoDao;
import com.fendatix.changan.dao.MemberDao;
import com.fendatix.changan.dao.PayDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.ui.activity.BaseWebActivity;
import com.fendatix.changan.view.usermoney.CouponFragmentView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class CouponFragmentPresenter extends RxBasePresenter<CouponFragmentView> {
    /**
     * These three managers stay null until onViewAttached runs.
     */
    private MemberDao memberManager;
    private PayDao payManager;
    private CommonInfoDao commonManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        memberManager = ManagerFactory.getFactory().getManager(MemberDao.class);
        payManager = ManagerFactory.getFactory().getManager(PayDao.class);
        commonManager = ManagerFactory.getFactory().getManager(CommonInfoDao.class);
    }

    /**
     * 可用优惠券列表
     */
    public void getPrefCouponList() {
        // The view is called here without an attachment check, so a view must be attached when
        // this method runs.
        getView().showModalLoading();
        HashMap<String, Object> params = new HashMap<>();
        // The token comes from the shared GlobalContext rather than from the caller.
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        mSubscriptions.add(memberManager.getPrefCouponList(params)
                .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<CouponItemBean>>>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<CouponItemBean>>>(getView()) {
                    @Override
                    public void success(BaseResult<BaseDataForBaseListBean<CouponItemBean>> listBeanBaseResult) {
                        // Only the list part of the response reaches the view; the response's
                        // paging block is not read.
                        getView().CouponListResult(listBeanBaseResult.getData().getList());
                    }
                }));
    }

    /**
     * 获取租车支付信息
     *
     * 保证金 押金
     */
    public void getPayRequestData(HashMap<String, Object> params) {
        // When no view is attached, nothing happens at all: no loading state is shown and no
        // request is sent.
        if (isViewAttached()) {
            getView().showModalLoading();
            mSubscriptions.add(payManager.getPayRequestData(params)
                    .compose(new ResponseTransformer<BaseResult<PayBean>>())
                    .subscribe(new ResponseSubscriber<BaseResult<PayBean>>(getView()) {
                        @Override
                        public void success(BaseResult<PayBean> commonResultBean) {
                            // Base handling runs before the payment data is handed to the view.
                            super.success(commonResultBean);
                            getView().payResultDataSuccess(commonResultBean.getData());
                        }
                    }));
        }
    }

    /**
     * 获取支付回调信息
     *
     * 保证金 押金
     */
    public void getCallbackPayment(HashMap<String, Object> params) {
        // The caller supplies the whole parameter map, including any token.
        getView().showModalLoading();
        mSubscriptions.add(payManager.getPayCallBackResult(params)
                .compose(new ResponseTransformer<BaseResult<PayCallBackBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<PayCallBackBean>>(getView()) {
                    @Override
                    public void success(BaseResult<PayCallBackBean> resultBean) {
                        super.success(resultBean);
                        // On success the hosting activity is closed, and the callback bean itself
                        // is not read.
                        getView().getViewContext().finish();
                    }
                }));
    }

    /**
     * 获取保证金、押金协议
     */
    public void getUserTermsInfo() {
        getView().showModalLoading();
        final HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        // The protocol type is sent as the number 4, which this method uses for the guarantee and
        // deposit agreement.
        params.put("type", 4);
        mSubscriptions.add(commonManager.getProtocol(params)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean resultBean) {
                        super.success(resultBean);
                        // The data map must hold both "title" and "content". Each is turned into a
                        // string and opened in BaseWebActivity, with null passed as the middle
                        // argument.
                        getView().getViewContext().startActivity(BaseWebActivity.newIntent(resultBean.getData().get
                                ("title").toString(), null, resultBean.getData().get("content").toString()));
                    }
                }));
    }
}
