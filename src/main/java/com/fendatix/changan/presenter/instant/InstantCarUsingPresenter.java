/*
 * Backs the in-use screen of an instant rental. It loads and caches the order detail, cancels the
 * order, fetches car status and the return parking lot, sends remote car commands, starts a remote
 * return and queries its state, opens protocol text, and checks station binding. Each request puts
 * the current access token from GlobalContext into a fresh parameter map and registers its
 * subscription in mSubscriptions. A remote return takes two steps: the coordinate overload of
 * remoteOperate delivers a remoteId through returnCarFirst, and getReturnCarState takes that
 * remoteId together with the order code. Both managers are assigned in onViewAttached, so no
 * method may run before the view attaches.
 */
package com.fendatix.changan.presenter.instant;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.InstantDotsCarParkingBean;
import com.fendatix.changan.bean.InstantOrderDetailBean;
import com.fendatix.changan.bean.InstantUsingCarMessageBean;
import com.fendatix.changan.dao.CommonInfoDao;
import com.fendatix.changan.dao.InstantCarDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.support.ACacheUtils;
import com.fendatix.changan.support.DialogUtil;
import com.fendatix.changan.ui.activity.BaseWebActivity;
import com.fendatix.changan.ui.activity.instant.InstantOrderPayActivity;
import com.fendatix.changan.view.instant.InstantCarUsingView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.common.netstate.NetworkUtils;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 功能：瞬时租赁相关接口调用
 */

public class InstantCarUsingPresenter extends RxBasePresenter<InstantCarUsingView> {

    /**
     * Serves the order, car and return requests; assigned in onViewAttached.
     */
    private InstantCarDao manager;
    /**
     * Used only by getProtocol.
     */
    private CommonInfoDao commonManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(InstantCarDao.class);
        commonManager = ManagerFactory.getFactory().getManager(CommonInfoDao.class);
    }

    /**
     * 获取订单详情数据
     */
    public void getInstantOrderDetail(long code) {
        // With no network, no request is sent. The detail saved by an earlier successful load is
        // shown if the cache holds one; otherwise the view gets no callback at all.
        if(!NetworkUtils.isConnectedByState(getView().getViewContext())){
            // The lookup is not given the order code, so nothing here checks that the cached
            // detail belongs to code.
            InstantOrderDetailBean instantOrderDetailBean = ACacheUtils.getInstantOrderDetailBean();
            if(instantOrderDetailBean != null){
                getView().orderDetailData(instantOrderDetailBean);
            }
            return;
        }
        getView().showModalLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("orderId", code);
        mSubscriptions.add(manager.getInstantOrderDetail(params).compose(new ResponseTransformer<BaseResult<InstantOrderDetailBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<InstantOrderDetailBean>>(getView()) {
                    @Override
                    public void success(BaseResult<InstantOrderDetailBean> resultBean) {
                        super.success(resultBean);
                        // Null data skips both the view update and the cache write, so the cache
                        // is left untouched.
                        if (resultBean.getData()!=null){
                            getView().orderDetailData(resultBean.getData());
                            // Saving after each successful load is what feeds the offline branch
                            // above.
                            ACacheUtils.setInstantOrderDetailBean(resultBean.getData());
                        }

                    }
                }));
    }

    /**
     * 取消预约
     */
    public void cancelInstantOrder(long code) {
        // Cancels the order; the toasts and the finish happen only on success.
        getView().showModalLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("orderId", code);
        mSubscriptions.add(manager.cancelInstantOrderDetail(params).compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean resultBean) {
                        super.success(resultBean);
                        // needPay is compared as text, so a Boolean true and the string "true"
                        // both match through toString. On a match, the pay screen opens for the
                        // same order code with false as its second argument. The toast and finish
                        // happen in both branches.
                        if(resultBean.getData().get("needPay").toString().equals("true")){
                            getView().getViewContext().toastS("订单取消成功");
                            getView().getViewContext().startActivity(InstantOrderPayActivity.newIntent(code,false));
                        }else{
                            getView().getViewContext().toastS("订单取消成功");
                        }
                        getView().getViewContext().finish();
                    }
                }));
    }

    /**
     * 获取车辆信息
     */
    public void getCarMessage(long code, double latitude, double longitude,int type) {
        // type 1 loads without the modal loading view and hands the full car message to
        // carMessageAndPrice. Any other type shows loading and reports only the charging flag
        // through carChargeResult.
        if(type != 1){
            getView().showModalLoading();
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("orderId", code);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        mSubscriptions.add(manager.getCarMessage(params).compose(new ResponseTransformer<BaseResult<InstantUsingCarMessageBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<InstantUsingCarMessageBean>>(getView()) {
                    @Override
                    public void success(BaseResult<InstantUsingCarMessageBean> resultBean) {
                        super.success(resultBean);
                        if(type == 1){
                            getView().carMessageAndPrice(resultBean.getData());
                        }else{
                            getView().carChargeResult(resultBean.getData().getIscharging());
                        }
                    }

                    // A thrown error and a business failure both end in forError, so the view gets
                    // one failure callback for either cause.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().forError();
                    }

                    @Override
                    public void operationError(BaseResult<InstantUsingCarMessageBean> baseResult, String status, String message) {
                        super.operationError(baseResult, status, message);
                        getView().forError();
                    }
                }));
    }

    /**
     * 获取车辆还车点信息
     */
    public void getParkingReturnLot(long code) {
        getView().showModalLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        // The code argument is sent as pklId, and the parking lot data goes to the view as
        // received.
        params.put("pklId", code);
        mSubscriptions.add(manager.getParkingReturnLet(params).compose(new ResponseTransformer<BaseResult<InstantDotsCarParkingBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<InstantDotsCarParkingBean>>(getView()) {
                    @Override
                    public void success(BaseResult<InstantDotsCarParkingBean> resultBean) {
                        super.success(resultBean);
                        getView().onGetParkingLotSuccess(resultBean.getData());
                    }
                }));
    }

    /**
     * 车辆开门等操作
     */
    public void remoteOperate(long code,int type,int status) {
        getView().showModalLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("orderId", code);
        params.put("type", type);
        mSubscriptions.add(manager.remoteOperate(params).compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean resultBean) {
                        super.success(resultBean);
                        // Only types 2, 3 and 6 have a success toast; any other type succeeds
                        // without one.
                        switch (type){
                            case 2:
                                getView().getViewContext().toastS("开门成功");
                                break;
                            case 3:
                                getView().getViewContext().toastS("锁门成功");
                                break;
                            case 6:
                                getView().getViewContext().toastS("鸣笛成功");
                                break;
                        }

                        // After a type 2 command with status 0, the order detail is reloaded. That
                        // reload shows loading again, or falls back to the cache when there is no
                        // network.
                        if(type ==2 && status == 0){
                            getInstantOrderDetail(code);
                        }
                    }
                }));
    }

    /**
     * 车辆远程还车
     */
    public void remoteOperate(long code,double latitude,double longitude) {
        // Overload of remoteOperate that starts a remote return at the given coordinates instead
        // of sending a car command.
        getView().showModalLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("orderId", code);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        mSubscriptions.add(manager.remoteReturnCarOperate(params).compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean resultBean) {
                        super.success(resultBean);
                        String returnCode = resultBean.getData().get("remoteId").toString();
                        // remoteId may come back in decimal or exponent form, so it goes through
                        // BigDecimal before longValue. "12345.0" gives 12345, "1.2345E4" also
                        // gives 12345, and any fraction is dropped.
                        BigDecimal b = new BigDecimal(returnCode);
                        long remoteId = b.longValue();
                        getView().returnCarFirst(remoteId);
                    }

                    // This override does not call super, so the dialog built here replaces the
                    // base handling of a business failure.
                    @Override
                    public void operationError(CommonResultBean commonResultBean, String status, String message) {
                        String regex1 = ",";
                        String regex2 = "，";

                        // Both ASCII and full-width commas become blank-line breaks. For example,
                        // "a,b，c" turns into a, b and c as separate paragraphs, so each listed
                        // condition shows on its own line.
                        String messageFirst = message.replaceAll(regex1, "\n\n");
                        String showMessage = messageFirst.replaceAll(regex2, "\n\n");
                        // The reason layout is inflated with no parent and then shown inside a
                        // one-button dialog.
                        View customView = LayoutInflater.from(getView().getViewContext()).inflate(R.layout.layout_dialog_return_car_false_reson, null);
                        TextView tvReturnFalseReason = (TextView) customView.findViewById(R.id.tvReturnFalseReason);
                        tvReturnFalseReason.setText(showMessage);
                        DialogUtil.createCustomViewDialogWithOnlyOneButton(getView().getViewContext(), "请完成以下操作再还车", customView, "知道了");
                    }
                }));
    }

    /**
     * Queries the state of a remote return started by the coordinate overload. No loading view is
     * shown, and the raw bean goes to returnCallBack for the view to read.
     */
    public void getReturnCarState(long code,long remoteId){
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("orderId", code);
        params.put("remoteId", remoteId);
        mSubscriptions.add(manager.getReturnCarState(params).compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean resultBean) {
                        super.success(resultBean);
                        getView().returnCallBack(resultBean);
                    }
                }));
    }

    /**
     * 获取协议信息
     */
    public void getProtocol(int code) {
        getView().showModalLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("type", code);
        mSubscriptions.add(
                commonManager.getProtocol(params).compose(new ResponseTransformer<CommonResultBean>())
                        .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                            @Override
                            public void success(CommonResultBean resultBean) {
                                super.success(resultBean);
                                // The response's title and content open in BaseWebActivity, with
                                // null passed as the second argument.
                                getView().getViewContext().startActivity(BaseWebActivity.newIntent(resultBean.getData().get("title").toString(),
                                        null, resultBean.getData().get("content").toString()));
                            }
                        })
        );
    }

    /**
     * 请先核验网点绑定状态
     */
    public void checkBindStation(long orderId,double latitude, double longitude) {
        // This check shows no loading view.
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("orderId", orderId);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        mSubscriptions.add(manager.checkBindStation(params).compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean resultBean) {
                        super.success(resultBean);
                        // isBind is unboxed straight from the map as a boolean; a business failure
                        // reports false instead.
                        getView().checkStationHasBind((boolean) resultBean.getData().get("isBind"));
                    }

                    @Override
                    public void operationError(CommonResultBean commonResultBean, String status, String message) {
                        super.operationError(commonResultBean, status, message);
                        getView().checkStationHasBind(false);
                    }
                }));
    }
}
