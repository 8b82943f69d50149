/*
 * Submits instant-car unit orders and fetches the data the request form needs. getUsageList loads
 * the unit types into the view, and calculateUnitFee turns a fee quote into a display string.
 * Three submit methods (pre-contract, immediate, booking) send the caller's parameter map and
 * share one response rule: if the returned state parses to 1, the order-approval detail screen
 * opens with the returned target id and the current screen finishes; any other state shows a
 * failure toast. The DAO is looked up in onViewAttached, so each method needs the view attached
 * first, and each subscription goes into mSubscriptions.
 */
package com.fendatix.changan.presenter.instant;

import android.text.TextUtils;

import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.InstantUnitTypeBean;
import com.fendatix.changan.dao.InstantCarDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.ui.activity.approval.OrderApprovalDetailActivity;
import com.fendatix.changan.view.instant.InstantCarAskForView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class InstantCarAskForPresenter extends RxBasePresenter<InstantCarAskForView> {
    /**
     * Set in onViewAttached; every request below goes through it.
     */
    private InstantCarDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(InstantCarDao.class);
    }

    public void getUsageList() {
        getView().showModalLoading();
        mSubscriptions.add(
                manager.getUnitList().compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<InstantUnitTypeBean>>>())
                        .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<InstantUnitTypeBean>>>(getView()) {
                            @Override
                            public void success(BaseResult<BaseDataForBaseListBean<InstantUnitTypeBean>> baseResult) {
                                super.success(baseResult);
                                // Unwraps the list from the BaseResult's data wrapper and hands it
                                // to the view as it is.
                                getView().unitUsageResult(baseResult.getData().getList());
                            }
                        })
        );
    }

    /**
     * Submits a pre-contract order; apart from the endpoint it is called on, it is identical to
     * unitImmediate and unitBooking.
     */
    public void unitPreContract(HashMap<String, Object> params) {
        getView().showModalLoading();
        mSubscriptions.add(
                manager.unitPreContract(params).compose(new ResponseTransformer<CommonResultBean>())
                        .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                            @Override
                            public void success(CommonResultBean resultBean) {
                                super.success(resultBean);
                                // state may arrive as numeric text such as "1.0", so it is parsed
                                // as a double and then truncated: "1.0" gives 1, "1.9" also gives
                                // 1, and an empty string falls back to "0" and takes the failure
                                // branch.
                                int code = (int) Double.parseDouble(TextUtils.isEmpty(resultBean.getData().get("state").toString()) ? "0" : resultBean.getData().get("state").toString());
                                if (code == 1) {
                                    // target is parsed the same way into a long: "1024.0" becomes
                                    // 1024, and an empty value gives approval code 0.
                                    long orderApprovalCode = (long) Double.parseDouble(TextUtils.isEmpty(resultBean.getData().get("target").toString()) ? "0" : resultBean.getData().get("target").toString());
                                    // The approval screen is started before this one finishes, so
                                    // the user lands on the new order's details rather than back
                                    // on the form.
                                    getView().getViewContext().startActivity(OrderApprovalDetailActivity.newIntent(orderApprovalCode));
                                    getView().getViewContext().finish();
                                } else {
                                    getView().getViewContext().toastL("订单提交失败");
                                }
                            }
                        })
        );
    }

    /**
     * Same flow and success rule as unitPreContract, sent to the immediate-order endpoint.
     */
    public void unitImmediate(HashMap<String, Object> params) {
        getView().showModalLoading();
        mSubscriptions.add(
                manager.unitImmediate(params).compose(new ResponseTransformer<CommonResultBean>())
                        .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                            @Override
                            public void success(CommonResultBean resultBean) {
                                super.success(resultBean);
                                int code = (int) Double.parseDouble(TextUtils.isEmpty(resultBean.getData().get("state").toString()) ? "0" : resultBean.getData().get("state").toString());
                                if (code == 1) {
                                    long orderApprovalCode = (long) Double.parseDouble(TextUtils.isEmpty(resultBean.getData().get("target").toString()) ? "0" : resultBean.getData().get("target").toString());

                                    getView().getViewContext().startActivity(OrderApprovalDetailActivity.newIntent(orderApprovalCode));
                                    getView().getViewContext().finish();
                                } else {
                                    getView().getViewContext().toastL("订单提交失败");
                                }
                            }
                        })
        );
    }

    /**
     * Same flow and success rule as unitPreContract, sent to the booking endpoint.
     */
    public void unitBooking(HashMap<String, Object> params) {
        getView().showModalLoading();
        mSubscriptions.add(
                manager.unitBooking(params).compose(new ResponseTransformer<CommonResultBean>())
                        .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                            @Override
                            public void success(CommonResultBean resultBean) {
                                super.success(resultBean);
                                int code = (int) Double.parseDouble(TextUtils.isEmpty(resultBean.getData().get("state").toString()) ? "0" : resultBean.getData().get("state").toString());
                                if (code == 1) {
                                    long orderApprovalCode = (long) Double.parseDouble(TextUtils.isEmpty(resultBean.getData().get("target").toString()) ? "0" : resultBean.getData().get("target").toString());

                                    getView().getViewContext().startActivity(OrderApprovalDetailActivity.newIntent(orderApprovalCode));
                                    getView().getViewContext().finish();
                                } else {
                                    getView().getViewContext().toastL("订单提交失败");
                                }
                            }
                        })
        );
    }

    /**
     * Quotes a fee without showing the modal loading view, unlike the submit methods.
     */
    public void calculateUnitFee(HashMap<String, Object> params) {
        mSubscriptions.add(
                manager.getUnitPreBookingFee(params).compose(new ResponseTransformer<CommonResultBean>())
                        .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                            @Override
                            public void success(CommonResultBean resultBean) {
                                super.success(resultBean);
                                // total is parsed as a double and the yuan sign is appended.
                                // "12.5" shows as "12.5元", and "30" shows as "30.0元" because a
                                // double prints with a decimal part. An empty value shows as
                                // "0.0元".
                                double fee = Double.parseDouble(TextUtils.isEmpty(resultBean.getData().get("total").toString()) ? "0" : resultBean.getData().get("total").toString());
                                getView().calculateFeeResult(fee + "元");
                            }
                        })
        );
    }
}
