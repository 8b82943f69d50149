/*
 * Backs the left user drawer with two server lookups. Both send the default access token and run
 * under a modal loading state. getShareMessage hands the returned share text bean to the view.
 * getCommissionUrl receives a URL and opens it in BaseWebActivity. The CommonInfoDao is set when
 * the view attaches, and both subscriptions are added to mSubscriptions.
 */
package com.fendatix.changan.presenter.fragment;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.ShareMessageBean;
import com.fendatix.changan.dao.CommonInfoDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.ui.activity.BaseWebActivity;
import com.fendatix.changan.view.fragment.LeftUserDrawerView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class LeftUserDrawerPresenter extends RxBasePresenter<LeftUserDrawerView> {

    /**
     * Assigned only in onViewAttached, so both request methods need an attached view first.
     */
    private CommonInfoDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(CommonInfoDao.class);
    }

    /**
     * 分享文案信息
     */
    public void getShareMessage() {
        getView().showModalLoading();
        HashMap<String, Object> params = new HashMap<>();
        // Unlike CarInfoPresenter, no login check comes before adding the token here.
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        mSubscriptions.add(manager.getShareMessage(params)
                        .compose(new ResponseTransformer<BaseResult<ShareMessageBean>>())
                        .subscribe(new ResponseSubscriber<BaseResult<ShareMessageBean>>(getView()) {
                            @Override
                            public void success(BaseResult<ShareMessageBean> commonResultBean) {
                                super.success(commonResultBean);
                                getView().shareAppMessageResult(commonResultBean.getData());

                            }
                        })
        );
    }

    /**
     * 获取佣金激活中心URL
     */
    public void getCommissionUrl() {
        getView().showModalLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        mSubscriptions.add(manager.getCommissionUrl(params)
                        .compose(new ResponseTransformer<CommonResultBean>())
                        .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                            @Override
                            public void success(CommonResultBean commonResultBean) {
                                super.success(commonResultBean);
                                // The token is appended to the url entry of the response data as a
                                // query parameter, so a returned /center becomes
                                // /center?access_token= followed by the token. The title and third
                                // argument are empty strings.
                                getView().getRxContext().startActivity(BaseWebActivity.newIntent("", commonResultBean.getData().get("url").toString() + "?access_token=" + GlobalContext.getInstance().getDefaultToken(), ""));
                            }
                        })
        );
    }
}
