/*
 * Loads the paid-fee detail list for a long-rent order and hands it to the view.
 * getOrderPayedDetail shows a loading state and sends the given params. On success it shows
 * content with the list, and on failure it shows an error, each step only while the view is still
 * attached.
 */
package com.fendatix.changan.presenter.longshortrent;

import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.LongRentPayedBean;
import com.fendatix.changan.bean.PageBean;
import com.fendatix.changan.dao.LongOrShortRentDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.longshortrent.LongRentPayedDetailView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;
import java.util.List;

public class LongRentPayedDetailPresenter extends RxBasePresenter<LongRentPayedDetailView> {


    private LongOrShortRentDao manager;


    @Override
    protected void onViewAttached() {
        super.onViewAttached();

        // Fetched on attach; getOrderPayedDetail needs this to have run, as the field is null
        // before.
        manager = ManagerFactory.getFactory().getManager(LongOrShortRentDao.class);
    }


    /**
     * isRefresh is final so the anonymous subscriber can pass it back to showError, matching the
     * loading style chosen by showLoading.
     */
    public void getOrderPayedDetail(final boolean isRefresh, HashMap<String, Object> params) {
        getView().showLoading(isRefresh);

        mSubscriptions.add(manager.getOrderPayedDetail(params)
                .compose(new ResponseTransformer<BaseResult<
                        BaseDataForBaseListBean<LongRentPayedBean>>>())
                .subscribe(new ResponseSubscriber<BaseResult<
                                BaseDataForBaseListBean<LongRentPayedBean>>
                        >(getView()) {

                    @Override
                    public void success(BaseResult<
                            BaseDataForBaseListBean<LongRentPayedBean>
                            > resultBean) {
                        super.success(resultBean);
                        // Unlike the car type and store lists, this view gets no page total; only
                        // the list is set.
                        PageBean pageBean = resultBean.getData().getPage();
                        List<LongRentPayedBean> list = resultBean.getData().getList();
                        // Skips the view updates if the response arrives after the view has
                        // detached.
                        if (isViewAttached()) {
                            getView().showContent();
                            getView().setData(list);
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // Base error handling runs before the view shows the error.
                        super.error(e);
                        if (isViewAttached()) {
                            getView().showError(e, isRefresh);
                        }
                    }
                }));
    }


}
