/*
 * Presenter for a web view screen that fetches share content and hands it to the view. The
 * CommonInfoDao is obtained in onViewAttached, so getShareMessage must run only after the view is
 * attached, or managerCommon is still null. The request sends the default access token. The
 * subscription is added to mSubscriptions so that it stays tied to the presenter's lifecycle.
 */
package com.fendatix.changan.presenter;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.ShareMessageBean;
import com.fendatix.changan.dao.CommonInfoDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.BaseWebView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

/**
 * Base：webView的presenter
 */

public class BaseWebPresenter extends RxBasePresenter<BaseWebView> {
    private CommonInfoDao managerCommon;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        managerCommon = ManagerFactory.getFactory().getManager(CommonInfoDao.class);
    }

    /**
     * 获取分享消息
     */
    public void getShareMessage() {
        // The loading overlay is raised before the request and the subscriber is built with the
        // view, so the view is passed to whatever handling the subscriber does.
        getView().showModalLoading();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        mSubscriptions.add(managerCommon.getShareMessage(params)
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseResult<ShareMessageBean>>(getView()) {
                    @Override
                    public void success(BaseResult<ShareMessageBean> commonResultBean) {
                        // Calls the parent success handler first, then passes only the data part
                        // of the result to the view.
                        super.success(commonResultBean);
                        BaseWebPresenter.this.getView().shareAppMessageResult(commonResultBean.getData());
                    }
                }));
    }
}
