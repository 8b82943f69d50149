/*
 * Drives screens for a special order that is under way: it sends a cancellation, fetches the
 * order's location for a map marker, and prices a cancellation beforehand. Each request goes
 * through the YueDao proxy fetched in attachView. Each passes its CommonResultBean, or the
 * totalFee taken from it, to OrderCabOnwayView. Only calcCancelRentOrder shows a modal loader.
 */
package com.fendatix.changan.presenter.yue;

import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.dao.YueDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.yue.OrderCabOnwayView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;
import java.util.Map;

public class OrderCabOnwayPresenter extends RxBasePresenter<OrderCabOnwayView> {

    private YueDao manager;

    @Override
    public void attachView(OrderCabOnwayView view) {
        super.attachView(view);
        manager = ManagerFactory.getFactory().getManager(YueDao.class);
    }

    /**
     * 取消预约
     */
    public void loadDataTask(String access_token, String specialId, boolean force,
                             String reasonId, String otherReason) {
        // Builds the form for cancelRentSubmit. force becomes "true" or "false" through string
        // concatenation. A null reasonId or otherReason is stored as a null value, which HashMap
        // permits.
        Map<String, String> map = new HashMap<>();
        map.put("specialId", specialId);
        map.put("force", "" + force);
        map.put("access_token", access_token);
        map.put("reasonId", reasonId);
        map.put("otherReason", otherReason);


        // No loading indicator is shown for this request. The same cancel call in
        // YueDetailPresenter shows one and also sends a remark field.
        mSubscriptions.add(manager.cancelRentSubmit(map)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean commonResultBean) {
                        super.success(commonResultBean);
                        getView().dataTaskResult(commonResultBean);
                    }
                }));
    }


    /**
     * Requests location data for specialId; the view receives the whole result and places the
     * marker itself.
     */
    public void addMarkerToMap(String access_token, String specialId) {
        mSubscriptions.add(manager.getSpecialOrderLocale(access_token, specialId)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean commonResultBean) {
                        super.success(commonResultBean);
                        getView().addMarkerToMapResult(commonResultBean);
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
                        // The response data must hold totalFee, since its value is converted with
                        // toString before it reaches setTotalFee.
                        getView().setTotalFee(commonResultBean.getData().get("totalFee").toString());
                    }
                }));
    }
}
