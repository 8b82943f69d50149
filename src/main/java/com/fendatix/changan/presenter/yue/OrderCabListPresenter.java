/*
 * Loads one page of special orders for OrderCabListView and reports the page total alongside the
 * list. Each call shows the loading state and requests the page through the YueDao proxy set in
 * onViewAttached. On reply it shows the content, list and total, or it shows an error. Both
 * branches update the view only while it is still attached, and pullToRefresh is carried into the
 * error display.
 */
package com.fendatix.changan.presenter.yue;

import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.PageBean;
import com.fendatix.changan.bean.SpecialsOrderBean;
import com.fendatix.changan.dao.YueDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.yue.OrderCabListView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.common.utils.android.LogUtils;

import java.util.List;

public class OrderCabListPresenter extends RxBasePresenter<OrderCabListView> {

    /**
     * Log tag used by the debug lines in loadOrderData.
     */
    private static final String TAG = "OrderBussinessListPresenter";

    private YueDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(YueDao.class);
    }

    /**
     * page is sent as the exact string given; the caller tracks which page to request.
     */
    public void loadOrderData(final boolean pullToRefresh, final String access_token, final String page) {
        LogUtils.d(TAG, "loadConsumerRecord(" + pullToRefresh + ")");
        LogUtils.d(TAG, "showLoading(" + pullToRefresh + ")");
        getView().showLoading(pullToRefresh);


        mSubscriptions.add(
                manager.getSpecialOrderList(access_token, page)
                        .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<SpecialsOrderBean>>>())
                        .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<SpecialsOrderBean>>>(getView()) {


                            @Override
                            public void success(BaseResult<BaseDataForBaseListBean<SpecialsOrderBean>> resultBean) {
                                // The page info and the list come from the same data wrapper, so
                                // getData must be non-null in a successful reply.
                                PageBean pageBean = resultBean.getData().getPage();
                                List<SpecialsOrderBean> list = resultBean.getData().getList();

                                if (isViewAttached()) {
                                    getView().showContent();
                                    getView().setData(list);
                                    getView().setTotalPage(pageBean.getTotal());
                                }
                            }

                            @Override
                            public void error(Throwable e) {
                                super.error(e);
                                if (isViewAttached()) {
                                    LogUtils.d(TAG, "showError(" + e.getClass().getSimpleName() + " , " + pullToRefresh + ")");
                                    getView().showError(e, pullToRefresh);
                                }
                            }
                        }));
    }
}
