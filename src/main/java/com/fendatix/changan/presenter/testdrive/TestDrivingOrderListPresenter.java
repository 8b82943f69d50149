/*
 * Loads the test-drive order list through TestDriveDao for a view that supports pull-to-refresh.
 * The query map is sent unchanged. On success it shows the content, then passes the list and the
 * page total to the view. On failure it shows the error with the same pullToRefresh flag that
 * chose the loading style in showLoading.
 */
package com.fendatix.changan.presenter.testdrive;

import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.PageBean;
import com.fendatix.changan.bean.TestDrivingListBean;
import com.fendatix.changan.dao.TestDriveDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.testdrive.TestDrivingOrderListView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.List;
import java.util.Map;

/**
 * 功能:试驾列表presenter
 */
public class TestDrivingOrderListPresenter extends
        RxBasePresenter<TestDrivingOrderListView> {
    private TestDriveDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(TestDriveDao.class);
    }

    /**
     * pullToRefresh is final because both showLoading here and the anonymous onError handler below
     * use it.
     */
    public void getTestDrivingOrderList(
            final boolean pullToRefresh, Map<String, Object> map) {
        getView().showLoading(pullToRefresh);
        mSubscriptions.add(manager.getTestDrivingOrderList(map)
                .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<TestDrivingListBean>>>())
                .subscribe(
                        new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<TestDrivingListBean>>>(
                                getView()) {
                            @Override
                            public void success(
                                    BaseResult<BaseDataForBaseListBean<TestDrivingListBean>> resultBean) {
                                super.success(resultBean);
                                // The page bean and list are read from the result's data before
                                // the attachment check, so only the view updates are skipped when
                                // the view has gone.
                                PageBean pageBean = resultBean.getData().getPage();
                                List<TestDrivingListBean> list = resultBean.getData().getList();
                                if (isViewAttached()) {
                                    getView().showContent();
                                    getView().setData(list);
                                    // The total from the page bean is passed to the view as
                                    // returned, after the list, so the view can compare the two
                                    // when paging.
                                    getView().setTotalPage(pageBean.getTotal());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (isViewAttached()) {
                                    getView().showError(e, pullToRefresh);
                                }
                            }
                        }));
    }
}
