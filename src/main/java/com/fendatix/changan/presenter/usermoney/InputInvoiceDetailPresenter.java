/*
 * Submits the invoice details the user entered, and on success replaces the screen with the detail
 * page of the new invoice. The InstantCarDao is taken in onViewAttached, so commitInvoiceDetail
 * needs an attached view.
 */
package com.fendatix.changan.presenter.usermoney;

import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.dao.InstantCarDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.ui.activity.usermoney.InvoiceDetailActivity;
import com.fendatix.changan.view.usermoney.InputInvoiceDetailView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.math.BigDecimal;
import java.util.HashMap;

public class InputInvoiceDetailPresenter extends RxBasePresenter<InputInvoiceDetailView> {

    private InstantCarDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(InstantCarDao.class);
    }

    /**
     * 提交发票信息
     */
    public void commitInvoiceDetail(HashMap<String, Object> params) {
        getView().showModalLoading();
        mSubscriptions.add(manager.commitInvoiceDetail(params)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean result) {
                        super.success(result);
                        // The id is parsed through its string form with BigDecimal, so both "123"
                        // and "123.0" yield 123. A non-numeric value, or a missing key, throws
                        // here.
                        long invoiceId = new BigDecimal(result.getData().get("invoiceId").toString()).longValue();
                        getView().getViewContext().startActivity(InvoiceDetailActivity.newIntent(invoiceId));
                        // Finishing after starting the detail page keeps the input form out of the
                        // back stack.
                        getView().getViewContext().finish();
                    }
                }));
    }
}
