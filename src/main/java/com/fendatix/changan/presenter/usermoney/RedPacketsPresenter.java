package com.fendatix.changan.presenter.usermoney;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.MemberInfoBean;
import com.fendatix.changan.bean.RedPacketsBean;
import com.fendatix.changan.dao.MemberDao;
import com.fendatix.changan.dao.PayDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.usermoney.RedPacketsView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.common.support.EventBusHelper;

import java.util.HashMap;

/**
 * Serves a red-packet screen in two ways: it loads the packets of one type, and it refreshes the
 * stored member info. Both managers are set in onViewAttached, so neither method may be called
 * before a view attaches. getRedPackets drives the view's loading, content and error states.
 * getUserInfo writes the fresh member data into GlobalContext and then posts an event string
 * through EventBusHelper.
 */
public class RedPacketsPresenter extends RxBasePresenter<RedPacketsView> {

    /**
     * Pay manager, used for the packet list. The member manager below is used for the member info.
     */
    private PayDao manager;
    private MemberDao memberManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(PayDao.class);
        memberManager = ManagerFactory.getFactory().getManager(MemberDao.class);
    }

    /**
     * 获取红包信息
     *
     * @param pullToReresh 是否下拉刷新
     * @param type         红包类型
     */
    public void getRedPackets(final boolean pullToReresh, String type) {
        // The pull-to-refresh flag chooses the loading style and is reused on error.
        getView().showLoading(pullToReresh);
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        // The type is passed through as the caller's string; this request sends no page number.
        params.put("type", type);
        mSubscriptions.add(manager.getRedPackets(params)
                .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<RedPacketsBean>>>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<RedPacketsBean>>>(getView()) {
                    @Override
                    public void success(BaseResult<BaseDataForBaseListBean<RedPacketsBean>> redPacketsListResultBean) {
                        super.success(redPacketsListResultBean);
                        // The whole list is set in one call, after the content state is shown.
                        getView().showContent();
                        getView().setData(redPacketsListResultBean.getData().getList());
                    }

                    @Override
                    public void error(Throwable e) {
                        // The error is shown only while the view is still attached, using the same
                        // pull-to-refresh flag that was passed to showLoading.
                        super.error(e);
                        if (isViewAttached()) {
                            getView().showError(e, pullToReresh);
                        }
                    }
                }));
    }

    /**
     * Reloads the member info (kept in GlobalContext) after a redemption and tells the drawer.
     */
    public void getUserInfo(String access_token) {
        // Here the token comes from the caller, not from GlobalContext.
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        mSubscriptions.add(memberManager.getMemberInfo(params)
                .compose(new ResponseTransformer<BaseResult<MemberInfoBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<MemberInfoBean>>(getView()) {
                    @Override
                    public void success(BaseResult<MemberInfoBean> result) {
                        // The stored member info is replaced before the event is posted, so
                        // listeners that read GlobalContext see the new data.
                        GlobalContext.getInstance().setMemberInfo(result.getData());
                        // The event is a plain string, so subscribers must match this exact text.
                        EventBusHelper.post("LeftUserDrawerFragmentUpdateUserInfo");
                    }
                }));
    }

}
