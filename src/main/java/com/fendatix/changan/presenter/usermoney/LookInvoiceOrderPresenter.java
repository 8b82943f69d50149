/*
 * Lists the orders linked to one invoice and hands them to the view. The InstantCarDao is fetched
 * in onViewAttached, so getInvoiceContentList needs an attached view. The request carries the
 * shared token from GlobalContext and the invoice id.
 */
package com.fendatix.changan.presenter.usermoney;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.InvoiceLinkOrderBean;
import com.fendatix.changan.dao.InstantCarDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.usermoney.LookInvoiceOrderView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

public class LookInvoiceOrderPresenter extends RxBasePresenter<LookInvoiceOrderView> {

    private InstantCarDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(InstantCarDao.class);
    }

    /**
     * 获取发票关联订单
     */
    public void getInvoiceContentList(long invoiceId) {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        // The id is stored as a boxed long, not as text.
        params.put("invoiceId", invoiceId);
        getView().showModalLoading();
        mSubscriptions.add(manager.getInvoiceContentList(params)
                .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<InvoiceLinkOrderBean>>>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<InvoiceLinkOrderBean>>>(getView()) {
                    @Override
                    public void success(BaseResult<BaseDataForBaseListBean<InvoiceLinkOrderBean>> result) {
                        super.success(result);
                        // The decoded list is cast to the raw ArrayList type that the view method
                        // takes. The list must therefore actually be an ArrayList, or a
                        // ClassCastException is thrown.
                        getView().invoiceLinkOrderResult((ArrayList) result.getData().getList());
                    }
                }));
    }
}
