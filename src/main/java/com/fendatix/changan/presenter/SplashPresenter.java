/*
 * Presenter for the splash screen that loads advertisement images and passes their popup URLs to
 * the view as a plain array. onViewAttached obtains the CommonInfoDao, so loadActiveBanner must be
 * called after the view is attached. The subscription is kept in mSubscriptions, and nothing
 * reaches the view when the server returns no images.
 */
package com.fendatix.changan.presenter;

import com.fendatix.changan.bean.BannerImageBean;
import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.dao.CommonInfoDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.SplashView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;
import java.util.List;

/**
 * Splash：启动页
 */

public class SplashPresenter extends RxBasePresenter<SplashView> {
    private CommonInfoDao managerCommon;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        managerCommon = ManagerFactory.getFactory().getManager(CommonInfoDao.class);
    }

    /**
     * 获取启动页图片
     */
    public void loadActiveBanner(int type) {
        // Sends the same guide advertisement request as the home banner, keyed only by the
        // caller's type, and raises no loading overlay.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("type", type);
        mSubscriptions.add(managerCommon.getGuideAdvertisementPage(map)
                .compose(new ResponseTransformer<>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<BannerImageBean>>>(getView()) {
                    @Override
                    public void success(BaseResult<BaseDataForBaseListBean<BannerImageBean>> imageUrlsBean) {
                        // getData() is dereferenced without a check, and only the list itself is
                        // tested for null or empty before anything is built.
                        List<BannerImageBean> imgUrlList = imageUrlsBean.getData().getList();
                        if (imgUrlList != null && imgUrlList.size() > 0) {
                            // The array keeps list order, and each slot holds that bean's popup
                            // URL. For example, three banners give an array of length 3 whose
                            // index 1 holds the second banner's popupUrl.
                            int length = imgUrlList.size();
                            String[] imgUrls = new String[length];
                            for (int i = 0; i < length; i++) {
                                imgUrls[i] = imgUrlList.get(i).getPopupUrl();
                            }
                            // Called only when at least one image came back, so the view must cope
                            // on its own with never receiving a URL array.
                            SplashPresenter.this.getView().advertisementUrl(imgUrls);
                        }
                    }
                }));
    }
}
