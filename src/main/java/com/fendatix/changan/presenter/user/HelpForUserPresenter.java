/*
 * Fetches the help-center menu through CommonInfoDao with GlobalContext's default token, and
 * passes the returned list to HelpForUserView. The DAO is set up in onViewAttached, so getHelpMenu
 * needs an attached view first. The request shows a modal loading indicator and is added to
 * mSubscriptions.
 */
package com.fendatix.changan.presenter.user;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.HelpForUserBean;
import com.fendatix.changan.dao.CommonInfoDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.user.HelpForUserView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;
import java.util.List;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 帮助中心Presenter逻辑
 */

public class HelpForUserPresenter extends RxBasePresenter<HelpForUserView> {

    private CommonInfoDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(CommonInfoDao.class);
        // Overwrites the assignment above, so the field ends up holding the manager obtained with
        // GsonConverterFactory.create(), and getHelpMenu uses that one.
        manager = ManagerFactory.getFactory().getManager(CommonInfoDao.class, GsonConverterFactory.create());
    }

    /**
     * 帮助菜单列表
     */
    public void getHelpMenu() {
        getView().showModalLoading();
        HashMap<String, Object> params = new HashMap<>();
        // The default token is sent whether or not the user is logged in.
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        mSubscriptions.add(manager.getHelpMenu(params)
                .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<HelpForUserBean>>>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<HelpForUserBean>>>(getView()) {
                    @Override
                    public void success(BaseResult<BaseDataForBaseListBean<HelpForUserBean>> helpForUserResult) {
                        super.success(helpForUserResult);
                        // The list is taken from the nested data object and handed to the view as
                        // it is.
                        List<HelpForUserBean> helpForUserBeanList = helpForUserResult.getData().getList();
                        getView().helpMenuResult(helpForUserBeanList);
                    }
                }));
    }
}
