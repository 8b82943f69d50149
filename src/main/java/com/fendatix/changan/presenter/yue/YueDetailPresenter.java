/*
 * Cancels a special order and prices that cancellation for YueDetailView. calcCancelRentOrder
 * fetches the fee and hands the totalFee value to setTotalFee. loadDataTask submits the
 * cancellation form. Both show a modal loader first. The YueDao proxy is obtained in attachView,
 * right after the base class attaches the view.
 */
package com.fendatix.changan.presenter.yue;

import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.dao.YueDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.yue.YueDetailView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;
import java.util.Map;

public class YueDetailPresenter extends RxBasePresenter<YueDetailView> {

    private YueDao manager;

    @Override
    public void attachView(YueDetailView view) {
        super.attachView(view);
        manager = ManagerFactory.getFactory().getManager(YueDao.class);
    }

    /**
     * 取消预约
     */
    public void loadDataTask(String access_token, String specialId, boolean force,
                             String reasonId, String otherReason,String remark) {
        // The loader is shown before the form is built, so it stays visible for the whole request.
        getView().showModalLoading();
        Map<String, String> map = new HashMap<>();
        map.put("specialId", specialId);
        // force is sent in its string form, "true" or "false". remark is the one field this form
        // adds beyond the OrderCabOnwayPresenter version.
        map.put("force", "" + force);
        map.put("access_token", access_token);
        map.put("reasonId", reasonId);
        map.put("otherReason", otherReason);
        map.put("remark",remark);
        mSubscriptions.add(manager.cancelRentSubmit(map)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean commonResultBean) {
                        super.success(commonResultBean);
                        // The raw result is handed over, so the view decides how to react to the
                        // cancellation outcome.
                        getView().dataTaskResult(commonResultBean);
                    }
                }));
    }

    public void calcCancelRentOrder(String access_token, String specialId) {
        getView().showModalLoading();
        mSubscriptions.add(manager.calcCancelRentOrder(access_token, specialId)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean commonResultBean) {
                        super.success(commonResultBean);
                        // Expects a totalFee entry in the response data; its toString value is
                        // what the view receives.
                        getView().setTotalFee(commonResultBean.getData().get("totalFee").toString());
                    }
                }));
    }
}
