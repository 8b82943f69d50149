/*
 * Submits a damage or issue report for a car on an order. The method builds the request map from
 * its arguments, adds an object id only when it is positive, and sends it through the order DAO
 * that was fetched on attach. The whole result wrapper goes to the view so it can check the
 * outcome.
 */
package com.fendatix.changan.presenter.order;

import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.dao.OrderDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.order.SubmitMyReportView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class SubmitMyReportPresenter extends RxBasePresenter<SubmitMyReportView> {

    private OrderDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(OrderDao.class);
    }

    /**
     * 提交车辆损坏信息
     */
    public void submitCarBad(final String access_token, final int carParts, final String images, final long orderId, final String carId, final int problemType, final String parts, final int bizType, final long objectId) {
        getView().showModalLoading();
        // Every argument is sent under a key with the same name, and the token comes from the
        // caller instead of the global context.
        final HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("carParts", carParts);
        params.put("images", images);
        params.put("orderId", orderId);
        params.put("carId", carId);
        params.put("problemType", problemType);
        params.put("parts", parts);
        params.put("bizType", bizType);
        // An objectId of 0 or less is left out of the request entirely, so it is not sent as zero.
        if (objectId > 0) {
            params.put("objectId", objectId);
        }
        // The result type is the raw BaseResult, so the view gets the wrapper without a typed
        // payload.
        mSubscriptions.add(manager.putMemberIssue(params).compose(new ResponseTransformer<BaseResult>())
                .subscribe(new ResponseSubscriber<BaseResult>(getView()) {
                    @Override
                    public void success(BaseResult baseResult) {
                        super.success(baseResult);
                        getView().submitCarBadResult(baseResult);
                    }
                }));
    }
}
