/*
 * Loads an existing complaint evaluation for an instant rental order and submits a new one, each
 * as a single network request through the instant-car data manager. Both requests put the view
 * into modal loading before they are issued, and each subscription is added to the presenter's
 * mSubscriptions set. A successful submit opens the red-packet screen for the same order and
 * closes the current screen.
 */
package com.fendatix.changan.presenter.instant;

import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.InstantEvaluateBean;
import com.fendatix.changan.dao.InstantCarDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.ui.activity.instant.InstantReceiveRedPacketsActivity;
import com.fendatix.changan.view.instant.InstantOrderEvaluateView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;

public class InstantOrderEvaluatePresenter extends RxBasePresenter<InstantOrderEvaluateView> {

    private InstantCarDao manager; // 数据接口层

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // The manager is looked up here rather than in a constructor, so both request methods
        // assume the view has already been attached; until then the field is still null.
        manager = ManagerFactory.getFactory().getManager(InstantCarDao.class);
    }

    // 获取快速预约投诉评价详情
    public void getComplainDetail(HashMap<String, Object> params) {
        getView().showModalLoading();
        mSubscriptions.add(manager
                .getComplainDetail(params)
                .compose(new ResponseTransformer<BaseResult<InstantEvaluateBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<InstantEvaluateBean>>(getView()) {
                    @Override
                    public void success(BaseResult<InstantEvaluateBean> resultBean) {
                        super.success(resultBean);
                        // The whole data payload goes to the view, which decides what to display
                        // from it.
                        getView().hasEvaluateData(resultBean.getData());
                    }
                }));
    }

    // 上传即时租车评价
    public void putComplain(final HashMap<String, Object> params) {
        getView().showModalLoading();
        mSubscriptions.add(manager
                .putComplain(params)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean resultBean) {
                        super.success(resultBean);
                        // The orderId is read back from the same params map that was sent, so
                        // callers must put it in; its text form is parsed as a long, for example
                        // 1024 or "1024" both give 1024L.
                        getView().getViewContext().startActivity(InstantReceiveRedPacketsActivity.newIntent(Long.valueOf(params.get("orderId").toString())));
                        getView().getViewContext().finish();
                    }
                }));
    }
}
