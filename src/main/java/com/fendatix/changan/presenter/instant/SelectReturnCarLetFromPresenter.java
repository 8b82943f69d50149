/*
 * Loads the return-car points for a parking lot id and passes them to the map view, through the
 * instant-car manager obtained when the view attaches.
 */
package com.fendatix.changan.presenter.instant;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.InstantDotsCarParkingBean;
import com.fendatix.changan.dao.InstantCarDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.instant.SelectReturnCarLetFromMapView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class SelectReturnCarLetFromPresenter extends RxBasePresenter<SelectReturnCarLetFromMapView> {

    private InstantCarDao manager; // 数据接口层

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(InstantCarDao.class);
    }

    // 获取还车点数据
    public void getParkingReturnLot(long pklId) {
        getView().showModalLoading();
        // Params are built here from the default access token and the lot id, so callers supply
        // only pklId.
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("pklId", pklId);
        mSubscriptions.add(manager
                .getParkingReturnLet(params)
                .compose(new ResponseTransformer<BaseResult<InstantDotsCarParkingBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<InstantDotsCarParkingBean>>(getView()) {
                    @Override
                    public void success(BaseResult<InstantDotsCarParkingBean> resultBean) {
                        super.success(resultBean);
                        // The whole data bean is handed over, and the map view decides how to
                        // display the parking points.
                        getView().onGetParkingLotSuccess(resultBean.getData());
                    }
                }));
    }
}
