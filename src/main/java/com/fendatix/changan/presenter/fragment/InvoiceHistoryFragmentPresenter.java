/*
 * Loads the list of invoices already issued in the instant-rental personal center.
 * getHistoryInvoiceList sends the default token and a type, then passes the returned invoice
 * orders, or the error together with the pull flag, to the view.
 */
package com.fendatix.changan.presenter.fragment;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.InvoiceLinkOrderBean;
import com.fendatix.changan.dao.InstantCarDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.fragment.InvoiceHistoryFragmentView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;
import java.util.List;

/***
 * 即时-个人中心-开票-已开票
 */
public class InvoiceHistoryFragmentPresenter extends RxBasePresenter<InvoiceHistoryFragmentView> {

    /**
     * Assigned in onViewAttached; getHistoryInvoiceList needs it set before any call.
     */
    private InstantCarDao instantManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        instantManager = ManagerFactory.getFactory().getManager(InstantCarDao.class);
    }

    /**
     * Fetches the list in one request. No page number is sent and no total page count is passed
     * on, unlike the paged lists in the other presenters.
     */
    public void getHistoryInvoiceList(final boolean pullToRefresh,int type) {
        // pullToRefresh chooses the loading style here and is reused if the request fails.
        getView().showLoading(pullToRefresh);
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("type", type);

        mSubscriptions.add(instantManager.getHistoryInvoiceList(params)
                .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<InvoiceLinkOrderBean.InvoiceOrderBean>>>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<InvoiceLinkOrderBean.InvoiceOrderBean>>>(getView()) {
                               @Override
                               public void success(BaseResult<BaseDataForBaseListBean<InvoiceLinkOrderBean.InvoiceOrderBean>> resultBean) {
                                   super.success(resultBean);
                                   // Each item is an InvoiceOrderBean, the nested type of
                                   // InvoiceLinkOrderBean.
                                   List<InvoiceLinkOrderBean.InvoiceOrderBean> list = resultBean.getData().getList();

                                   // Skips the update if the fragment detached while the request
                                   // was in flight.
                                   if (isViewAttached()) {
                                       getView().showContent();
                                       getView().setData(list);
                                   }
                               }

                               @Override
                               public void error(Throwable e) {
                                   super.error(e);
                                   if (isViewAttached()) {
                                       getView().showError(e, pullToRefresh);
                                   }
                               }
                           }
                ));
    }

}
