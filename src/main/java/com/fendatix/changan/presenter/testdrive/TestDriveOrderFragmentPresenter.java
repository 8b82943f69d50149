/*
 * Loads one page of the user's test-drive orders into a list view, along with the total used for
 * paging. The caller builds the parameter map and TestDriveDao sends it unchanged. The
 * pullToRefresh flag is carried from showLoading through to showError, so both reflect the same
 * kind of load.
 */
package com.fendatix.changan.presenter.testdrive;

import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.PageBean;
import com.fendatix.changan.bean.TestDriveOrderBean;
import com.fendatix.changan.dao.TestDriveDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.testdrive.TestDriveOrderFragmentView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.List;
import java.util.Map;

public class TestDriveOrderFragmentPresenter extends RxBasePresenter<TestDriveOrderFragmentView> {

    /**
     * Set in onViewAttached; getOrderList relies on it.
     */
    private TestDriveDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(TestDriveDao.class);
    }

    public void getOrderList(final boolean pullToRefresh, Map<String, Object> params) {
        getView().showLoading(pullToRefresh);
        mSubscriptions.add(manager.getOrderList(params)
                .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<TestDriveOrderBean>>>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<TestDriveOrderBean>>>(getView()) {
                    @Override
                    public void onError(Throwable e) {
                        // The view is checked because the error may arrive after it has detached.
                        super.onError(e);
                        if (isViewAttached()) {
                            getView().showError(e, pullToRefresh);
                        }
                    }

                    @Override
                    public void success(BaseResult<BaseDataForBaseListBean<TestDriveOrderBean>> resultBean) {
                        super.success(resultBean);
                        // Unlike the deposit record lists, this response's page info is used, so
                        // the view learns the total alongside each page's items.
                        PageBean pageBean = resultBean.getData().getPage();
                        List<TestDriveOrderBean> list = resultBean.getData().getList();
                        if (isViewAttached()) {
                            getView().showContent();
                            getView().setData(list);
                            getView().setTotalPage(pageBean.getTotal());
                        }
                    }
                }));
    }
}
