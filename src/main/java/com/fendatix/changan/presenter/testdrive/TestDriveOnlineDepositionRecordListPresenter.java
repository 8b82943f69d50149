/*
 * Loads paged records for the two deposit channels, online deposit and UnionPay, into a single
 * list view. The two methods match step for step and differ only in which TestDriveDao call they
 * make. Both send the default token and the caller's page number. Both pair the loading state with
 * the outcome through the same pullToRefresh flag, so the view can tell a pull-to-refresh from a
 * first load in showLoading and showError.
 */
package com.fendatix.changan.presenter.testdrive;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.DepositionOnlineBean;
import com.fendatix.changan.dao.TestDriveDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.testdrive.TestDriveOnlineDepositionRecordListView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.List;

public class TestDriveOnlineDepositionRecordListPresenter extends RxBasePresenter<TestDriveOnlineDepositionRecordListView> {

    /**
     * Assigned in onViewAttached, so neither list method may run before the view attaches.
     */
    private TestDriveDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(TestDriveDao.class);
    }

    public void getDepositList(final boolean pullToRefresh, int page) {
        // Called before the request without an attachment check, so the view must be attached when
        // a load starts.
        getView().showLoading(pullToRefresh);
        mSubscriptions.add(manager.getDepositList(GlobalContext.getInstance().getDefaultToken(), page)
                .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<DepositionOnlineBean>>>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<DepositionOnlineBean>>>(
                        getView()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The response can arrive after the view has detached, so the error is
                        // shown only while a view is attached.
                        if (isViewAttached()) {
                            getView().showError(e, pullToRefresh);
                        }
                    }

                    @Override
                    public void success(BaseResult<BaseDataForBaseListBean<DepositionOnlineBean>> resultBean) {
                        super.success(resultBean);
                        // The list is read before the attachment check. The page info in the
                        // response is not used here, so the view gets only the items for this
                        // page.
                        List<DepositionOnlineBean> list = resultBean.getData().getList();
                        if (isViewAttached()) {
                            getView().showContent();
                            getView().setData(list);
                        }
                    }
                }));
    }

    /**
     * Same flow as getDepositList, run against the UnionPay record endpoint.
     */
    public void getUnionpayList(final boolean pullToRefresh, int page) {
        getView().showLoading(pullToRefresh);
        mSubscriptions.add(manager.getUnionpayList(GlobalContext.getInstance().getDefaultToken(), page)
                .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<DepositionOnlineBean>>>())
                .subscribe(
                        new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<DepositionOnlineBean>>>(
                                getView()) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (isViewAttached()) {
                                    getView().showError(e, pullToRefresh);
                                }
                            }

                            @Override
                            public void success(BaseResult<BaseDataForBaseListBean<DepositionOnlineBean>> resultBean) {
                                super.success(resultBean);
                                List<DepositionOnlineBean> list = resultBean.getData().getList();
                                if (isViewAttached()) {
                                    getView().showContent();
                                    getView().setData(list);
                                }
                            }
                        }));
    }

}
