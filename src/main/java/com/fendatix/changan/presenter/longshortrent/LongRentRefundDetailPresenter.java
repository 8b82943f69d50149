/*
 * Fetches the refund breakdown for one long-rent order by id and passes it to the refund detail
 * view, using the data access object obtained when the view attaches.
 */
package com.fendatix.changan.presenter.longshortrent;

import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.LongOrderRefundDetailBean;
import com.fendatix.changan.dao.LongOrShortRentDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.longshortrent.LongRentRefundDetailView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class LongRentRefundDetailPresenter extends RxBasePresenter<LongRentRefundDetailView> {
    private LongOrShortRentDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();


        manager = ManagerFactory.getFactory().getManager(LongOrShortRentDao.class);
    }

    /**
     * 获取 长租退款明细
     *
     * */

    public void getLongRentRefundDetail(long  orderId) {
        // Uses a modal loader and no error override, so failures are left to the base subscriber.
        getView().showModalLoading();

        HashMap<String, Object> params = new HashMap<>();

        // The request map is built here from the single id, so callers pass a long instead of a
        // params map; the value is autoboxed to Long.
        params.put("orderId", orderId);

        mSubscriptions.add((manager.getLongRentRefundDetail(params))
                .compose(new ResponseTransformer<BaseResult<LongOrderRefundDetailBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<LongOrderRefundDetailBean>>
                        (getView()) {

                    @Override
                    public void success(BaseResult<LongOrderRefundDetailBean> resultBean) {
                        super.success(resultBean);
                        // Only the unwrapped LongOrderRefundDetailBean reaches the view.
                        getView().refundDetailResult(resultBean.getData());
                    }
                }));
    }
}
