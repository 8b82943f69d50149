/*
 * Loads banner images for the car-owner activity screen. It calls CommonInfoDao's guide
 * advertisement page request with a single type parameter and shows the returned list. Loading
 * uses the pull-to-refresh style chosen by the caller. The same flag goes to showError when the
 * request fails.
 */
package com.fendatix.changan.presenter.user;

import com.fendatix.changan.bean.BannerImageBean;
import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.dao.CommonInfoDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.user.ActiveForUserView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

/**
 * 功能:关于车主活动
 */
public class ActiveForUserPresenter extends RxBasePresenter<ActiveForUserView> {

    private CommonInfoDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(CommonInfoDao.class);
    }

    /**
     * pullToRefresh is a boxed Boolean passed through to both showLoading and showError. type is
     * the only query parameter and is sent under the key type.
     */
    public void loadActiveBanner(final Boolean pullToRefresh, int type) {
        getView().showLoading(pullToRefresh);
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        mSubscriptions.add(manager.getGuideAdvertisementPage(map)
                .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<BannerImageBean>>>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<BannerImageBean>>>
                        (getView()) {
                    @Override
                    public void success(BaseResult<BaseDataForBaseListBean<BannerImageBean>>
                                                bannerImageListBeanBaseResult) {
                        super.success(bannerImageListBeanBaseResult);
                        getView().showContent();
                        // Only the list inside BaseDataForBaseListBean reaches the view; no page
                        // information is read from it.
                        getView().setData(bannerImageListBeanBaseResult.getData().getList());
                    }

                    @Override
                    public void error(Throwable e) {
                        super.error(e);
                        // On failure the error is shown only while a view is still attached.
                        if (isViewAttached()) {
                            getView().showError(e, pullToRefresh);
                        }
                    }
                }));
    }
}
