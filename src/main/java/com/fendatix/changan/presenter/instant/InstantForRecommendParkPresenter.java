/*
 * Submits a recommended return point. It shows the modal loading view, sends the caller's
 * parameter map through the InstantCarDao obtained when the view attaches, and on success shows a
 * submitted toast and closes the screen. Any other outcome is left to the base ResponseSubscriber,
 * so the screen stays open.
 */
package com.fendatix.changan.presenter.instant;

import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.dao.InstantCarDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.instant.InstantForRecommendParkView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class InstantForRecommendParkPresenter extends RxBasePresenter<InstantForRecommendParkView> {
    /**
     * Assigned in onViewAttached, so recommonendedPoint needs the view attached first.
     */
    private InstantCarDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(InstantCarDao.class);
    }

    public void recommonendedPoint(HashMap<String, Object> params) {
        getView().showModalLoading();
        mSubscriptions.add(
                manager.recommonendedPoint(params).compose(new ResponseTransformer<CommonResultBean>())
                        .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                            @Override
                            public void success(CommonResultBean instantParkResultBean) {
                                super.success(instantParkResultBean);
                                getView().getViewContext().toastS("提交成功");
                                getView().getViewContext().finish();
                            }
                        })
        );
    }
}
