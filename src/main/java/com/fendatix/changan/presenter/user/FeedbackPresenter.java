/*
 * Posts user feedback through CommonInfoDao.putComplain, and on success shows a thank-you toast
 * and closes the screen. The DAO is obtained in onViewAttached, so putComplain needs an attached
 * view. The request is added to mSubscriptions.
 */
package com.fendatix.changan.presenter.user;

import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.dao.CommonInfoDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.user.FeedbackView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

/**
 * 反馈Presenter逻辑
 */

public class FeedbackPresenter extends RxBasePresenter<FeedbackView> {

    private CommonInfoDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(CommonInfoDao.class);
    }

    /**
     * The map is passed through unchanged.
     */
    public void putComplain(HashMap<String,Object> map){
        getView().showModalLoading();
        mSubscriptions.add(manager.putComplain(map)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean resultBean) {
                        super.success(resultBean);
                        getView().getViewContext().toastS("感谢您的反馈，我们将竭尽全力让您满意");
                        // Closes the screen after the toast is queued. A toast is shown at
                        // application level, so it stays visible after the Activity finishes.
                        getView().getViewContext().finish();
                    }
                }));
    }
}
