/*
 * Loads one page of the user's income and expense records and pushes it to the attached view. The
 * MemberDao is fetched when a view attaches, so loadConsumerRecord must be called only after that.
 * The request passes through ResponseTransformer and a ResponseSubscriber, and its subscription is
 * kept in the inherited mSubscriptions.
 */
package com.fendatix.changan.presenter.usermoney;

import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.ConsumerRecordBean;
import com.fendatix.changan.bean.PageBean;
import com.fendatix.changan.dao.MemberDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.usermoney.CouponConsumerDetailView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;
import java.util.List;

/**
 * 消费记录
 */

public class CouponConsumerDetailPresenter extends RxBasePresenter<CouponConsumerDetailView> {


    /**
     * Set in onViewAttached and null until a view has attached, so a load before that fails on
     * this field.
     */
    private MemberDao memberManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        memberManager = ManagerFactory.getFactory().getManager(MemberDao.class);
    }

    /**
     * 加载收支记录
     *
     * @param pullToReresh 是否下拉刷新
     * @param access_token 用户标识
     * @param page         页号
     */
    public void loadConsumerRecord(final boolean pullToReresh, final String access_token, int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", access_token);
        // The page number is sent as text, because this map holds only String values; for example,
        // page 3 is sent as "3".
        params.put("page", "" + page);
        mSubscriptions.add(memberManager.getUserRecord(params)
                .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<ConsumerRecordBean>>>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<ConsumerRecordBean>>>(getView()) {

                    @Override
                    public void success(BaseResult<BaseDataForBaseListBean<ConsumerRecordBean>> commonResultBean) {
                        // The record list and the paging block both come from the same data object
                        // of the response.
                        List<ConsumerRecordBean> list = commonResultBean.getData().getList();
                        PageBean pageBean = commonResultBean.getData().getPage();
                        // The reply arrives after the request has been sent, so the view may have
                        // detached in the meantime; every view call here is guarded by this check.
                        if (isViewAttached()) {
                            getView().showContent();
                            getView().setData(list);
                            // The total from the response's page block goes to the view together
                            // with the list.
                            getView().setTotalPage(pageBean.getTotal());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // Base error handling runs first. pullToReresh is used only here, to tell
                        // the view whether the failure came from a pull-down refresh.
                        super.error(e);
                        if (isViewAttached()) {
                            getView().showError(e, pullToReresh);
                        }
                    }
                }));

    }


}
