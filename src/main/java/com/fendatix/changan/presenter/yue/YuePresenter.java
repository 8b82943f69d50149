/*
 * Reads the reservation configuration and submits a new reservation for YueView. getRentConfig
 * sends only the token, with no loader, and returns the raw CommonResultBean to rentConfigResult.
 * rentSubmit copies each of its fifteen string arguments into a form map under a key matching the
 * parameter name and reports the reply through rentSubmitResult. Both calls go through the YueDao
 * proxy fetched in attachView.
 */
package com.fendatix.changan.presenter.yue;

import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.dao.YueDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.yue.YueView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;
import java.util.Map;

public class YuePresenter extends RxBasePresenter<YueView> {

    private YueDao manager;

    @Override
    public void attachView(YueView view) {
        super.attachView(view);
        manager = ManagerFactory.getFactory().getManager(YueDao.class);
    }

    /**
     * 获取预约配置
     */
    public void getRentConfig(String access_token) {
        // No loader is shown, so the view gets no busy state while the configuration loads.
        mSubscriptions.add(manager.getRentConfig(access_token)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean commonResultBean) {
                        super.success(commonResultBean);
                        getView().rentConfigResult(commonResultBean);
                    }
                }));
    }

    /**
     * 发起预约
     */
    public void rentSubmit(String access_token,
                           String startTime,
                           String finishTime,
                           String fromLatitude,
                           String fromLongitude,
                           String toLatitude,
                           String toLongitude,
                           String fromAddr,
                           String toAddr,
                           String city,
                           String type,
                           String milage,
                           String share,
                           String mobile,
                           String profile) {
        getView().showModalLoading();
        // Values are stored exactly as passed, with no checks. The caller must already have
        // formatted coordinates, times and flags, and a null argument is stored as a null value.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("startTime", startTime);
        map.put("finishTime", finishTime);
        map.put("fromLatitude", fromLatitude);
        map.put("fromLongitude", fromLongitude);
        map.put("toLatitude", toLatitude);
        map.put("toLongitude", toLongitude);
        map.put("fromAddr", fromAddr);
        map.put("toAddr", toAddr);
        map.put("city", city);
        map.put("type", type);
        // The key is spelled milage, matching the parameter; changing it would change the field
        // name the server receives.
        map.put("milage", milage);
        map.put("share", share);
        map.put("mobile", mobile);
        map.put("profile", profile);
        mSubscriptions.add(manager.rentSubmit(map)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean commonResultBean) {
                        super.success(commonResultBean);
                        // The whole reply goes to the view, which reads whatever fields the
                        // submission returns.
                        getView().rentSubmitResult(commonResultBean);
                    }
                }));
    }

}
