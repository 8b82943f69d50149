/*
 * Loads paged usage records of red packets and feeds them to the view together with the total page
 * count. The PayDao is fetched in attachView right after the base attach, so getUseDetail needs a
 * view attached first. Loading, content and error states follow the pull-to-refresh flag.
 */
package com.fendatix.changan.presenter.usermoney;

import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.RedPacketsUseDetailBean;
import com.fendatix.changan.dao.PayDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.usermoney.RedPacketsUseDetailView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class RedPacketsUseDetailPresenter extends RxBasePresenter<RedPacketsUseDetailView> {

    /**
     * Null until attachView runs.
     */
    private PayDao manager;


    @Override
    public void attachView(RedPacketsUseDetailView view) {
        super.attachView(view);
        // This is set only after super.attachView returns, and in attachView rather than in
        // onViewAttached.
        manager = ManagerFactory.getFactory().getManager(PayDao.class);
    }

    /**
     * 获取使用明细
     *
     * @param pullToReresh 是否下拉刷新
     * @param access_token 用户标识
     * @param page         页号
     */
    public void getUseDetail(final boolean pullToReresh, String access_token, int page) {
        // The flag chooses the loading style here and is passed again to showError on failure.
        getView().showLoading(pullToReresh);
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        // The page is stored as a boxed int, unlike the string page sent by
        // CouponConsumerDetailPresenter.
        params.put("page", page);
        mSubscriptions.add(manager.getRedPacketsUseDetail(params)
                .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<RedPacketsUseDetailBean>>>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<RedPacketsUseDetailBean>>>(getView()) {
                    @Override
                    public void success(BaseResult<BaseDataForBaseListBean<RedPacketsUseDetailBean>> baseDataForBaseListBeanBaseResult) {
                        super.success(baseDataForBaseListBeanBaseResult);
                        getView().showContent();
                        getView().setData(baseDataForBaseListBeanBaseResult.getData().getList());
                        // The total from the response's page block goes to the view together with
                        // the list.
                        getView().setTotalPage(baseDataForBaseListBeanBaseResult.getData().getPage().getTotal());
                    }

                    @Override
                    public void error(Throwable e) {
                        // After base error handling, the view receives the error and the flag only
                        // while it is still attached.
                        super.error(e);
                        if (isViewAttached()) {
                            getView().showError(e, pullToReresh);
                        }
                    }
                }));
    }


}
