/*
 * Redeems a red-packet card by its number and password, and on success closes the screen with
 * RESULT_OK. The PayDao is taken in onViewAttached, so submitRcgcard needs an attached view. The
 * view is typed only as RxBaseView and is reached through its activity context.
 */
package com.fendatix.changan.presenter.usermoney;

import android.app.Activity;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.dao.PayDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.common.base.RxBaseView;

import java.util.HashMap;

public class ExchangeRedPacketsPresenter extends RxBasePresenter<RxBaseView> {


    private PayDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(PayDao.class);

    }

    /**
     * 兑换红包
     */
    public void submitRcgcard(String number, String cardCode) {
        // The view is used without an attachment check, so this method must be called while a view
        // is attached.
        getView().showModalLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("number", number);
        // The card code is sent under the "password" key next to the card number, and the token
        // comes from GlobalContext.
        params.put("password", cardCode);
        mSubscriptions.add(manager.submitRcgcard(params)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean commonResultBean) {
                        super.success(commonResultBean);
                            getView().getViewContext().toastL("兑换成功");
                            // The result is set before finish(), so the activity that started this
                            // screen for a result receives RESULT_OK.
                            getView().getViewContext().setResult(Activity.RESULT_OK);
                            getView().getViewContext().finish();
                    }
                }));
    }
}
