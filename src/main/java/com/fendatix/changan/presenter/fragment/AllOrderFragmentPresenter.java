/*
 * Loads paginated order lists for a personal order fragment and opens the vehicle-operation screen
 * for a unit order. getMyOrder and getAllOrder work the same way. Each takes a parameter map built
 * by the caller and shows the loading state for a pull or a first load. On success it unwraps the
 * page and the list and pushes content, rows and the total page count to the view. On error it
 * hands back the throwable with the pull flag. The three DAOs are set when the view attaches, and
 * every request is added to mSubscriptions.
 */
package com.fendatix.changan.presenter.fragment;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.OrderBean;
import com.fendatix.changan.bean.PageBean;
import com.fendatix.changan.bean.UnitOrderBean;
import com.fendatix.changan.dao.InstantCarDao;
import com.fendatix.changan.dao.LongOrShortRentDao;
import com.fendatix.changan.dao.YueDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.ui.activity.order.OperateOrderActivity;
import com.fendatix.changan.view.fragment.AllOrderFragmentView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.HashMap;
import java.util.List;

public class AllOrderFragmentPresenter extends RxBasePresenter<AllOrderFragmentView> {

    /**
     * These three DAOs are assigned only in onViewAttached. getMyOrder uses manager, getAllOrder
     * uses instantManager, and getUnitOrder uses yueManager.
     */
    private LongOrShortRentDao manager;
    private InstantCarDao instantManager;
    private YueDao yueManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(LongOrShortRentDao.class);
        instantManager = ManagerFactory.getFactory().getManager(InstantCarDao.class);
        yueManager = ManagerFactory.getFactory().getManager(YueDao.class);
    }

    /***
     * 长短租-订单列表-3（获取订单列表信息）
     *
     * @param pullToRefresh:下拉刷新参数
     * @param params:网络请求参数
     */
    public void getMyOrder(final boolean pullToRefresh, HashMap<String, Object> params) {
        // pullToRefresh is final so the error callback can reuse it when it reports the failure.
        getView().showLoading(pullToRefresh);
        // params arrive fully built from the caller, including any token and page number; nothing
        // is added here.
        mSubscriptions.add(manager.getMyOrder(params)
                .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<OrderBean>>>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<OrderBean>>>(getView()) {
                    @Override
                    public void success(BaseResult<BaseDataForBaseListBean<OrderBean>> resultBean) {
                        super.success(resultBean);
                        // The page and list are unpacked first. The view is touched only after
                        // isViewAttached confirms it is still there, because the response can
                        // arrive after the fragment has detached.
                        PageBean pageBean = resultBean.getData().getPage();
                        List<OrderBean> list = resultBean.getData().getList();

                        if (isViewAttached()) {
                            getView().showContent();
                            getView().setData(list);
                            // The PageBean total is passed on as the total page count for the
                            // view's paging.
                            getView().setTotalPage(pageBean.getTotal());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        super.error(e);
                        if (isViewAttached()) {
                            // The same pull flag that chose the loading style goes back with the
                            // error, so the view can handle the failure according to how the load
                            // was started.
                            getView().showError(e, pullToRefresh);
                        }
                    }
                })
        );
    }

    /***
     * 即时-个人中心-订单列表
     * @param pullToRefresh
     * @param params
     */
    public void getAllOrder(final boolean pullToRefresh,HashMap<String, Object> params) {
        getView().showLoading(pullToRefresh);
        // Same flow as getMyOrder, except that the list comes from the instant-rental DAO.
        mSubscriptions.add(instantManager.getAllOrder(params)
                .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<OrderBean>>>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<OrderBean>>>(getView()) {
                    @Override
                    public void success(BaseResult<BaseDataForBaseListBean<OrderBean>> resultBean) {
                        super.success(resultBean);
                        PageBean pageBean = resultBean.getData().getPage();
                        List<OrderBean> list = resultBean.getData().getList();

                        if (isViewAttached()) {
                            getView().showContent();
                            getView().setData(list);
                            getView().setTotalPage(pageBean.getTotal());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        super.error(e);
                        if (isViewAttached()) {
                            getView().showError(e, pullToRefresh);
                        }
                    }
                })
        );
    }

    /***
     * 单位订单：取单位订单（getPersonalOrderById），进入车辆操作
     * @param orderId
     */
    public void getUnitOrder(long orderId) {
        getView().showModalLoading();
        // The token is passed as its own argument, not inside a map. The id is turned into a
        // string by concatenation, so orderId 42 is sent as "42".
        mSubscriptions.add(yueManager.getPersonalOrderById(GlobalContext.getInstance().getDefaultToken(), "" + orderId)
                .compose(new ResponseTransformer<CommonResultBean<UnitOrderBean>>())
                .subscribe(new ResponseSubscriber<CommonResultBean<UnitOrderBean>>(getView()) {
                    @Override
                    public void success(CommonResultBean<UnitOrderBean> resultBean) {
                        super.success(resultBean);
                        if (isViewAttached()) {
                            // The unit order is read from the "order" entry of the response data
                            // map and passed to OperateOrderActivity.newIntent. The launch uses
                            // the view's Rx context.
                            getView().getRxContext().startActivity(OperateOrderActivity.newIntent(resultBean.getData().get("order")));
                        }
                    }
                })
        );
    }

}
