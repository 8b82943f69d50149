/*
 * Loads, one page at a time, the instant-rental orders the current user approves, filtered by an
 * approval state. getApprovalList builds its own parameter map from the default token, the type
 * and the page number, then subscribes through ResponseTransformer. On success it sends the list
 * and the total page count to the view; on failure it reports the error together with the pull
 * flag.
 */
package com.fendatix.changan.presenter.fragment;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.InstantUnitOrderBean;
import com.fendatix.changan.bean.PageBean;
import com.fendatix.changan.dao.InstantCarDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.fragment.ApprovalFirstView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;
import java.util.List;

public class ApprovalFirstPresenter extends RxBasePresenter<ApprovalFirstView> {

    /**
     * Set in onViewAttached; getApprovalList depends on it being assigned before any call.
     */
    private InstantCarDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(InstantCarDao.class);
    }

    /***
     * 即时-我审批的单
     *
     * @param pullToRefresh:下拉刷新参数
     * @param type：审批不同状态（待审批，已审批，已取消）
     * @param page              :页码
     */
    public void getApprovalList(final boolean pullToRefresh, int type, int page) {
        getView().showLoading(pullToRefresh);
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("type", type);
        // Both type and page are sent unchanged, so the caller owns the paging position and the
        // state filter.
        params.put("page", page);

        mSubscriptions.add(manager.getApprovalList(params)
                .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<InstantUnitOrderBean>>>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<InstantUnitOrderBean>>>(getView()) {
                               @Override
                               public void success(BaseResult<BaseDataForBaseListBean<InstantUnitOrderBean>> resultBean) {
                                   super.success(resultBean);
                                   List<InstantUnitOrderBean> list = resultBean.getData().getList();
                                   PageBean pageBean = resultBean.getData().getPage();

                                   // The list and page were unpacked above; the view is updated
                                   // only if it is still attached when the response arrives.
                                   if (isViewAttached()) {
                                       getView().showContent();
                                       getView().setData(list);
                                       getView().setTotalPage(pageBean.getTotal());
                                   }
                               }

                               @Override
                               public void error(Throwable e) {
                                   // After the base subscriber's own error handling, pullToRefresh
                                   // goes to showError so the view knows which loading state
                                   // failed.
                                   super.error(e);
                                   if (isViewAttached()) {
                                       getView().showError(e, pullToRefresh);
                                   }
                               }
                           }
                ));
    }

}
