/*
 * Loads the user terms for the settings screen. getUserTermsInfo shows modal loading and fetches
 * through the common info data manager. On success it hands the "licenagmt" entry of the response
 * data to the view as a map.
 */
package com.fendatix.changan.presenter.user;

import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.dao.CommonInfoDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.user.UserHomeMoreView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

/**
 * 设置
 */
public class UserHomeMorePresenter extends RxBasePresenter<UserHomeMoreView> {

    private CommonInfoDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(CommonInfoDao.class);
    }

    /**
     * Unlike most presenters here, there is no isViewAttached check, so call this only while the
     * view is attached, since getView() and manager are used right away.
     */
    public void getUserTermsInfo(String access_token) {
        getView().showModalLoading();
        mSubscriptions.add(manager.getUserTermsInfo(access_token).compose(new ResponseTransformer<CommonResultBean<HashMap<String, String>>>())
                .subscribe(new ResponseSubscriber<CommonResultBean<HashMap<String, String>>>(getView()) {
                    @Override
                    public void success(CommonResultBean<HashMap<String, String>> map) {
                        super.success(map);
                        // The value declared as String is cast to a map, so the server must put a
                        // nested object under "licenagmt"; if the key is missing, the view
                        // receives null.
                        HashMap<String, String> hashMap = ((HashMap<String, String>) map.getData().get("licenagmt"));
                        getView().userTermsInfo(hashMap);
                    }
                }));
    }
}
