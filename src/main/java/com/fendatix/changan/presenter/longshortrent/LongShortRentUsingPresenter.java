/*
 * Runs remote commands on the car of a rental order and checks the car box signal. remoteOperate
 * builds params from the default access token, order id and command type, calls remoteCarOperate,
 * and shows a toast chosen by the type. getCarSignal first checks the device network. When offline
 * it goes straight to carBoxNetWordBad; otherwise it requests the signal and calls the same
 * callback when the reported strength is 1. Both need the DAO set in onViewAttached.
 */
package com.fendatix.changan.presenter.longshortrent;

import android.text.TextUtils;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.dao.LongOrShortRentDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.longshortrent.LongShortRentUsingView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.common.netstate.NetworkUtils;

import java.util.HashMap;

public class LongShortRentUsingPresenter extends RxBasePresenter<LongShortRentUsingView> {
    private LongOrShortRentDao manager;
    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(LongOrShortRentDao.class);
    }

    //远程操作
    public void remoteOperate(long orderId,int type){
        // The loader shows before params are built; the token is read from GlobalContext on every
        // call.
        getView().showModalLoading();
        HashMap<String,Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("orderId",orderId);
        params.put("type",type);
        mSubscriptions.add(manager.remoteCarOperate(params)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()){

            @Override
            public void success(CommonResultBean resultBean) {
                super.success(resultBean);
                // Type 2 toasts door opened, 3 door locked, 6 horn sounded; any other type
                // succeeds with no toast.
                switch (type){
                    case 2:
                        getView().getViewContext().toastS("开门成功");
                        break;
                    case 3:
                        getView().getViewContext().toastS("锁门成功");
                        break;
                    case 6:
                        getView().getViewContext().toastS("鸣笛成功");
                        break;
                }
            }
        }));
    }


    public void getCarSignal(long orderId){

        // No request is sent when the device itself is offline; the view gets the same bad-network
        // callback used for a weak signal.
        if ( !NetworkUtils.isConnectedByState(getView().getViewContext())) {
            getView().carBoxNetWordBad();
        }else {
            getView().showModalLoading();
            HashMap<String, Object> params = new HashMap<>();
            params.put("access_token", GlobalContext.getInstance().getDefaultToken());
            params.put("orderId", orderId);
            mSubscriptions.add(manager.getCarSignal(params)
                    .compose(new ResponseTransformer<CommonResultBean>())
                    .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                        @Override
                        public void success(CommonResultBean resultBean) {
                            super.success(resultBean);
                            // An empty csqStrength becomes "0"; the text is parsed as a double and
                            // cast to int, which truncates, so "1.8" gives 1 and "2.0" gives 2.
                            int value = (int) Double.parseDouble(TextUtils.isEmpty(resultBean.getData().get("csqStrength").toString()) ? "0" : resultBean.getData().get("csqStrength").toString());
                            int level = value;
                            // Only a level of exactly 1 reports bad network; 0 from an empty value
                            // and any other level do nothing.
                            if (level == 1) {
                                getView().carBoxNetWordBad();
                            }
                        }
                    }));
        }
    }
}
