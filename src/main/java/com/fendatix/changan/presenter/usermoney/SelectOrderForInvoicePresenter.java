/*
 * Loads the orders that can be linked to an invoice and gives them to SelectOrderForInvoiceView as
 * an ArrayList. The request carries only the default access token. The reply is unwrapped from
 * BaseResult and then from its list wrapper before the view sees it. The InstantCarDao proxy is
 * obtained in onViewAttached, so a load must follow view attachment.
 */
package com.fendatix.changan.presenter.usermoney;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.InvoiceLinkOrderBean;
import com.fendatix.changan.dao.InstantCarDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.usermoney.SelectOrderForInvoiceView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectOrderForInvoicePresenter extends RxBasePresenter<SelectOrderForInvoiceView> {

    private InstantCarDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(InstantCarDao.class);
    }

    /**
     * 获取可发票的订单列表
     */
    public void getInvoiceRecordList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("access_token", GlobalContext.getInstance().getDefaultToken());
        // The loader is shown after the token map is built but before the request is subscribed.
        getView().showModalLoading();
        mSubscriptions.add(manager.getInvoiceRecordList(map)
                .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<InvoiceLinkOrderBean>>>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<InvoiceLinkOrderBean>>>(getView()) {
                    @Override
                    public void success(BaseResult<BaseDataForBaseListBean<InvoiceLinkOrderBean>> result) {
                        // Base success handling runs before the view is given the list.
                        super.success(result);
                        // getList is cast to ArrayList because the view method takes that type;
                        // the cast holds only when the parsed list is an ArrayList at runtime.
                        getView().invoiceLinkOrderResult((ArrayList<InvoiceLinkOrderBean>) result.getData().getList());
                    }
                }));
    }
}
