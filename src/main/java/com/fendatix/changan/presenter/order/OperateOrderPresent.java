/*
 * Sends remote car commands for an order and reads the car's position and the order's operation
 * state. Each of the four command methods sets the loading text in the shared mMsg field, then
 * calls remoteOperate with its type code. remoteOperate reports success, server rejection and
 * network failure all through onOperatingSuccess. A failure is also passed to onOperatingError.
 * Position and state lookups send the token and ids, and they update the view only while it is
 * attached.
 */
package com.fendatix.changan.presenter.order;

import android.text.TextUtils;
import android.util.Log;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.UnitOrderBean;
import com.fendatix.changan.dao.OperateDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.order.OperateOrderView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

public class OperateOrderPresent extends RxBasePresenter<OperateOrderView> {
    private OperateDao manager;
    /**
     * Only the latest command's text survives here, because each command method overwrites it just
     * before it calls remoteOperate.
     */
    private String mMsg = "正在执行...";

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(OperateDao.class);
    }


    public void openDoor(String token, String orderId) {
        // The text must be set before remoteOperate, since remoteOperate reads mMsg when it shows
        // the loading indicator.
        mMsg = "正在开门...";
        remoteOperate(token, orderId, "1");
    }

    public void closeDoor(String token, String orderId) {
        mMsg = "正在关门...";
        remoteOperate(token, orderId, "2");
    }

    public void whistle(String token, String orderId) {
        Log.e("JP", "orderId:" + orderId);
        mMsg = "正在鸣笛...";
        remoteOperate(token, orderId, "3");
    }

    public void returnCar(String token, String orderId) {
        mMsg = "正在还车...";
        remoteOperate(token, orderId, "4");
    }

    /**
     * 远程操作
     *
     * @param type    远程操作类型: 1-开门,2-关门,3-鸣笛,4-还车
     */
    public void remoteOperate(String token, String orderId, String type) {
        // An empty or null order id stops the call before any loading is shown, so no request goes
        // out.
        if (TextUtils.isEmpty(orderId)) {
            getView().getRxContext().toastS("您当前没有订单，不能执行远程操作！");
            return;
        }
        getView().showLoading(mMsg);
        // The client tag is "android" followed by the app's current version, and it is sent with
        // every remote command.
        mSubscriptions.add(manager.remoateOperate(token, orderId, type, "android" + GlobalContext.getCurrentVersion())
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean resultBean) {
                        Log.e("JP", "操作成功:" + resultBean.toString());
                        // The loading indicator is closed before the attachment check, which only
                        // guards the result callback.
                        getView().closeLoading();
                        if (isViewAttached()) {
                            getView().onOperatingSuccess(resultBean);
                        }
                    }

                    @Override
                    public void operationError(CommonResultBean commonResultBean, String resultCode, String resultMsg) {
                        getView().closeLoading();
                        super.operationError(commonResultBean, resultCode, resultMsg);
                        // A server rejection is also passed to onOperatingSuccess with the
                        // server's bean, so the view must check the bean's own status.
                        getView().onOperatingSuccess(commonResultBean);
                    }

                    @Override
                    public void error(Throwable e) {
                        // A network failure still sends onOperatingSuccess a bean built with
                        // false, so the view handles every outcome in one place, and then it gets
                        // the error itself.
                        CommonResultBean resultBean = new CommonResultBean(false);
                        getView().onOperatingSuccess(resultBean);
                        getView().closeLoading();
                        getView().onOperatingError(e);
                    }
                })
        );
    }


    public void getCarPosition(String token, String carId, String orderId) {
        // Both the car id and the order id are required; the message is the same one remoteOperate
        // shows when there is no order.
        if (TextUtils.isEmpty(carId) || TextUtils.isEmpty(orderId)) {
            getView().getRxContext().toastS("您当前没有订单，不能执行远程操作！");
            return;
        }
        getView().showModalLoading();
        mSubscriptions.add(manager.getLocalCar(token, carId, orderId).compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {

                    @Override
                    public void success(CommonResultBean dataBean) {
                        if (isViewAttached()) {
                            //定位功能
                            getView().locateCar(dataBean.getData().get("latitude").toString(), dataBean.getData().get("longitude").toString());
                        }
                    }
                })
        );
    }


    /**
     * 小懒点操作状态
     */
    public void getOrderOperSta(long orderId, UnitOrderBean mOrderBean) {
        // Two order ids are sent: the long argument and the bean's order id turned into a string,
        // so the caller must supply both.
        mSubscriptions.add(manager.getOrderOperSta(GlobalContext.getInstance().getDefaultToken(), orderId, mOrderBean.getOrderId() + "")
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean commonResultBean) {
                        if (isViewAttached()) {
                            getView().orderOperStaResult(commonResultBean);
                        }
                    }
                }));
    }

}
