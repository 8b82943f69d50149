/*
 * Requests the issue lists recorded for one car and passes them to the report view. The order DAO
 * is fetched when the view attaches, and the request sends the default token with the car id. The
 * response data carries two lists, and both go to the view in a single call.
 */
package com.fendatix.changan.presenter.order;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CarReportAndMeListBean;
import com.fendatix.changan.dao.OrderDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.order.CarReportAndMyReportView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class CarReportAndMyReportPresent extends RxBasePresenter<CarReportAndMyReportView> {

    private OrderDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // The manager is null until the view attaches, so getCarIssue must be called after attach.
        manager = ManagerFactory.getFactory().getManager(OrderDao.class);
    }

    /**
     * 获取车辆的问题信息
     */
    public void getCarIssue(long carId) {
        getView().showModalLoading();
        final HashMap<String, Object> map = new HashMap<>();
        map.put("access_token", GlobalContext.getInstance().getDefaultToken());
        // The car id is stored as a long and sent as it is, with no check for zero or a negative
        // value.
        map.put("carId", carId);
        mSubscriptions.add(manager.getCarIssue(map).compose(new ResponseTransformer<BaseResult<CarReportAndMeListBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<CarReportAndMeListBean>>(getView()) {
                    @Override
                    public void success(BaseResult<CarReportAndMeListBean> listBaseResult) {
                        super.success(listBaseResult);
                        // The first argument is the data's list and the second is its use list, so
                        // the view must take them in that order.
                        getView().carReportIssue(listBaseResult.getData().getList(), listBaseResult.getData().getUseList());
                    }
                }));
    }


}
