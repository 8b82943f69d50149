/*
 * Loads the payment records of a long-rent order through getLongRentPayedRecord and shows them in
 * the record view. The call shows a loading state and is kept in the inherited subscription set.
 * It updates the view on success or failure only while the view is still attached.
 */
package com.fendatix.changan.presenter.longshortrent;

import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.LongRentPayedRecordBean;
import com.fendatix.changan.bean.PageBean;
import com.fendatix.changan.dao.LongOrShortRentDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.longshortrent.LongRentPayedRecordView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;
import java.util.List;

public class LongRentPayedRecordPresenter extends RxBasePresenter<LongRentPayedRecordView> {

    private LongOrShortRentDao manager;


    @Override
    protected void onViewAttached() {
        super.onViewAttached();

        // Fetched on attach; getOrderPayedRecord needs this to have run, as the field is null
        // before.
        manager = ManagerFactory.getFactory().getManager(LongOrShortRentDao.class);
    }


    /**
     * isRefresh is final so the anonymous subscriber can reuse it in showError, keeping the error
     * style matched to showLoading.
     */
    public void getOrderPayedRecord(final boolean isRefresh, HashMap<String, Object> params) {
        getView().showLoading(isRefresh);

        mSubscriptions.add(manager.getLongRentPayedRecord(params)
                .compose(new ResponseTransformer<BaseResult<
                        BaseDataForBaseListBean<LongRentPayedRecordBean>>
                        >())
                .subscribe(new ResponseSubscriber<BaseResult<
                                BaseDataForBaseListBean<LongRentPayedRecordBean>>
                        >(getView()) {

                    @Override
                    public void success(BaseResult<BaseDataForBaseListBean<LongRentPayedRecordBean>
                            > resultBean) {
                        super.success(resultBean);
                        PageBean pageBean = resultBean.getData().getPage();
                        // Only the record list goes to the view; no page total is set on this
                        // view.
                        List<LongRentPayedRecordBean> recordList = resultBean.getData().getList();
                        // Guarded because the response can arrive after the view has detached.
                        if (isViewAttached()) {
                            getView().showContent();
                            getView().setData(recordList);
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // The error path mirrors success: base handling runs first, then the view
                        // is updated only if it is attached.
                        super.error(e);
                        if (isViewAttached()) {
                            getView().showError(e, isRefresh);
                        }
                    }
                }));
    }


}
