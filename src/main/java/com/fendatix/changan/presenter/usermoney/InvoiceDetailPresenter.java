/*
 * Loads one invoice by its id and hands the decoded detail bean to the view. The InstantCarDao is
 * fetched when a view attaches, so getInvoiceDetail must run after that.
 */
package com.fendatix.changan.presenter.usermoney;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.InvoiceDetailBean;
import com.fendatix.changan.dao.InstantCarDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.usermoney.InvoiceDetailView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class InvoiceDetailPresenter extends RxBasePresenter<InvoiceDetailView> {

    private InstantCarDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(InstantCarDao.class);
    }

    /**
     * 获取发票详情信息
     */
    public void getInvoiceDetail(long invoiceId) {
        // The map is built before the loading state is shown. The token comes from GlobalContext,
        // and the id is stored as a boxed long rather than as text.
        final HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("invoiceId", invoiceId);
        getView().showModalLoading();
        mSubscriptions.add(manager.getInvoiceDetail(params)
                .compose(new ResponseTransformer<BaseResult<InvoiceDetailBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<InvoiceDetailBean>>(getView()) {
                    @Override
                    public void success(BaseResult<InvoiceDetailBean> result) {
                        super.success(result);
                        // Base handling runs first, then the view receives the whole data object
                        // of the response.
                        getView().invoiceDetailResult(result.getData());
                    }
                }));
    }
}
