/*
 * Serves a review screen for one car model with two TestDriveDao requests. getReviewTags fetches
 * the tag list under a modal loading indicator and passes it to reviewTagsResult.
 * getReviewsContentByTagId fetches one page of reviews for a chosen tag and reports both the items
 * and the total from the page info. Both send the default token from GlobalContext and need
 * onViewAttached to have set the manager first; only the paged request overrides error, forwarding
 * its refresh flag to showError.
 */
package com.fendatix.changan.presenter.testdrive;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.TestCarEvaluateContentBean;
import com.fendatix.changan.bean.TestCarEvaluateReviewsBean;
import com.fendatix.changan.dao.TestDriveDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.testdrive.AllTestCarEvaluateView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.List;

public class AllTestCarEvaluatePresenter extends RxBasePresenter<AllTestCarEvaluateView> {

    /**
     * Set in onViewAttached and null before it, so neither request may run earlier.
     */
    private TestDriveDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(TestDriveDao.class);
    }

    public void getReviewTags(long carModelId) {

        getView().showModalLoading();

        mSubscriptions.add(manager.getReviewTags(GlobalContext.getInstance().getDefaultToken(), carModelId)
                .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<TestCarEvaluateReviewsBean>>>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<TestCarEvaluateReviewsBean>>>(getView()) {

                    @Override
                    public void success(
                            BaseResult<BaseDataForBaseListBean<TestCarEvaluateReviewsBean>> resultBean) {
                        super.success(resultBean);

                        getView().showContent();

                        // The list is taken from the data wrapper and passed on as received; no
                        // filtering or empty-list check happens here.
                        List<TestCarEvaluateReviewsBean> testCarEvaluateReviewsBeanList = resultBean.getData().getList();

                        getView().reviewTagsResult(testCarEvaluateReviewsBeanList);
                    }
                }));
    }

    /**
     * page and reviewsTag go to the server unchanged, so paging arithmetic is left to the caller,
     * which can compare its page number against the total handed to setTotalPage.
     */
    public void getReviewsContentByTagId(
            final boolean refresh,
            long carModelId,
            int page,
            long reviewsTag) {

        getView().showLoading(refresh);

        mSubscriptions.add(manager.getReviewsContentByTagId(GlobalContext.getInstance().getDefaultToken(), carModelId, page, reviewsTag)
                .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<TestCarEvaluateContentBean>>>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<TestCarEvaluateContentBean>>>(getView()) {

                    @Override
                    public void success(
                            BaseResult<BaseDataForBaseListBean<TestCarEvaluateContentBean>> resultBean) {
                        super.success(resultBean);

                        getView().showContent();

                        getView().setData(resultBean.getData().getList());
                        // The total comes from the page object of the same reply, so setData and
                        // setTotalPage always describe one response.
                        getView().setTotalPage(resultBean.getData().getPage().getTotal());
                    }

                    @Override
                    public void error(Throwable e) {
                        super.error(e);
                        // The view is touched only while still attached, since the failure can
                        // arrive after it has gone.
                        if (isViewAttached()) {
                            getView().showError(e, refresh);
                        }
                    }
                }));
    }
}
