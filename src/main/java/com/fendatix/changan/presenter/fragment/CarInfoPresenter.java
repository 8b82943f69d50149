/*
 * Supplies the data behind the instant-rental car fragment: home tips, parking lots near a
 * location, the cars in a lot or a single car, whether the located city offers instant rental,
 * protocol pages and one-tap car use. Two DAOs are set when the view attaches. Most methods build
 * their own parameter map and add the default token only when GlobalContext reports a login, then
 * subscribe through ResponseTransformer and ResponseSubscriber. getHomeTip alone has an offline
 * path, which replays the list cached by its last successful call. getCarList and getCarDetail
 * both report through onGetCarSuccess, so the view renders one car and a page of cars the same
 * way.
 */
package com.fendatix.changan.presenter.fragment;

import android.util.Log;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.HomeTipBean;
import com.fendatix.changan.bean.InstantCarDetailBean;
import com.fendatix.changan.bean.InstantDotsCarParkingBean;
import com.fendatix.changan.bean.InstantOneKeyCarBean;
import com.fendatix.changan.bean.LongShortRentCityBean;
import com.fendatix.changan.bean.PageBean;
import com.fendatix.changan.dao.CommonInfoDao;
import com.fendatix.changan.dao.InstantCarDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.support.ACacheUtils;
import com.fendatix.changan.ui.activity.BaseWebActivity;
import com.fendatix.changan.view.fragment.CarInfoView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.common.netstate.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarInfoPresenter extends RxBasePresenter<CarInfoView> {

    /**
     * This is the instant-rental DAO for tips, parking lots, cars and one-tap use; commonManager
     * serves the city check and protocols. Both are assigned only in onViewAttached.
     */
    private InstantCarDao manager;
    private CommonInfoDao commonManager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        manager = ManagerFactory.getFactory().getManager(InstantCarDao.class);
        commonManager = ManagerFactory.getFactory().getManager(CommonInfoDao.class);
    }

    /***
     * 首页提示
     *
     * @param params
     */
    public void getHomeTip(HashMap<String, Object> params) {
        // Connectivity is checked first. Offline, the cached tip list is shown if one exists and
        // nothing is requested; with no cached list the view gets no callback at all.
        if (!NetworkUtils.isConnectedByState(getView().getViewContext()) ){
            List<HomeTipBean> homeTipBeanList = ACacheUtils.getHomeInstantTipList();
            if (homeTipBeanList!= null){
                // The cast requires the cached list to be an ArrayList at runtime, because the
                // view callback takes that type.
                getView().homeTipDataResult((ArrayList<HomeTipBean>) homeTipBeanList);
            }
        }else {
            mSubscriptions.add(manager.getHomeTip(params)
                    .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<HomeTipBean>>>())
                    .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<HomeTipBean>>>(getView()) {
                        @Override
                        public void success(BaseResult<BaseDataForBaseListBean<HomeTipBean>> resultBean) {
                            super.success(resultBean);
                            List<HomeTipBean> list = resultBean.getData().getList();
                            // The fresh list is shown first and then cached, so a later offline
                            // call replays exactly this response.
                            getView().homeTipDataResult((ArrayList<HomeTipBean>) list);
                            ACacheUtils.setHomeInstantTipList(list);
                        }
                    }));
        }

    }

    /***
     * 获取停车场
     *
     * @param lat      :纬度
     * @param lon      ：经度
     * @param hostName ：城市名
     */
    public void getParkingLot(double lat, double lon, String hostName) {
        // Taken before the zero check, so the logged duration covers the full request.
        final long loadTime = System.currentTimeMillis();
        // Returns, and sends nothing, only when both coordinates are exactly 0. A latitude of 0
        // with a non-zero longitude still goes through.
        if (lat == 0 && lon == 0) return;
        // Final so the success callback can copy it for logging.
        final HashMap<String, Object> params = new HashMap<>();
        // Parking lots are also queried when no one is logged in; the token is added only for a
        // logged-in user.
        if (GlobalContext.getInstance().isLogining) {
            params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        }
        params.put("lat", lat);
        params.put("lon", lon);
        params.put("hostName", hostName);
        mSubscriptions.add(manager.getParkingLot(params)
                .compose(new ResponseTransformer<BaseResult<InstantDotsCarParkingBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<InstantDotsCarParkingBean>>(getView()) {
                               @Override
                               public void success(BaseResult<InstantDotsCarParkingBean> resultBean) {
                                   super.success(resultBean);
                                   getView().onGetParkingLotSuccess(resultBean.getData());
                                   final long resultTime = System.currentTimeMillis();
                                   // Logs the round trip in milliseconds. With loadTime 1000 and
                                   // resultTime 1350, the difference printed is 350.
                                   Log.e("resultTime", "loadTime:" + loadTime + "resultTime:" + resultTime + "--相差时间：" + (resultTime - loadTime));
                                   // the access token is kept out of the log
                                   HashMap<String, Object> loggedParams = new HashMap<>(params);
                                   loggedParams.remove("access_token");
                                   Log.e("JP", "params:" + String.valueOf(loggedParams) + "result data:" + resultBean.toString());
                               }

                               @Override
                               public void error(Throwable e) {
                                   // Adds nothing of its own, so a failed parking-lot request is
                                   // handled only by the base subscriber.
                                   super.error(e);
                               }
                           }
                ));
    }

    /****
     * 根据停车场id获取列表
     * @param id
     * @param page
     * @param payType
     * @param pklId
     */
    public void getCarList(long id, int page, int payType, long pklId) {
        // No loading indicator is shown for car lists, unlike the modal calls further down.
        HashMap<String, Object> params = new HashMap<>();
        if (GlobalContext.getInstance().isLogining) {
            params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        }
        // id and pklId are both sent. page moves through the lot's cars, and payType is passed
        // through unchanged.
        params.put("id", id);
        params.put("page", page);
        params.put("payType", payType);
        params.put("pklId", pklId);

        mSubscriptions.add(manager.getCarList(params)
                .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<InstantCarDetailBean>>>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<InstantCarDetailBean>>>(getView()) {
                    @Override
                    public void success(BaseResult<BaseDataForBaseListBean<InstantCarDetailBean>> resultBean) {
                        super.success(resultBean);
                        List<InstantCarDetailBean> list = resultBean.getData().getList();
                        PageBean pageBean = resultBean.getData().getPage();
                        // Only the hasNextPage flag reaches the view, not the total, so the view
                        // learns whether more cars exist but not how many pages there are.
                        getView().onGetCarSuccess(list, pageBean.isHasNextPage());
                    }
                }));
    }

    /****
     * 根据车辆id获取列表
     * @param carId
     * @param payType
     */
    public void getCarDetail(long carId, int payType) {
        HashMap<String, Object> params = new HashMap<>();
        if (GlobalContext.getInstance().isLogining) {
            params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        }
        params.put("carId", carId);
        params.put("payType", payType);
        mSubscriptions.add(manager.getCarDetail(params)
                .compose(new ResponseTransformer<BaseResult<InstantCarDetailBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<InstantCarDetailBean>>(getView()) {
                    @Override
                    public void success(BaseResult<InstantCarDetailBean> resultBean) {
                        super.success(resultBean);
                        // The single car is wrapped in a one-element list with hasNextPage false.
                        // This lets it reuse onGetCarSuccess, and no further page is signalled.
                        List<InstantCarDetailBean> list = new ArrayList<>();
                        list.add(resultBean.getData());
                        getView().onGetCarSuccess(list, false);
                    }
                }));
    }

    /**
     * 判断定位城市是否为即时租车城市
     */

    public void getInstantCarRentCity() {
        getView().showModalLoading();
        HashMap<String, Object> params = new HashMap<>();
        // The city name is the located city stored in GlobalContext. No token is sent, so this
        // check works without a login.
        params.put("cityName", GlobalContext.getInstance().getLocationCity());
        mSubscriptions.add(commonManager.getInstantHost(params)
                .compose(new ResponseTransformer<BaseResult<LongShortRentCityBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<LongShortRentCityBean>>(getView()) {
                    @Override
                    public void success(BaseResult<LongShortRentCityBean> resultBean) {
                        super.success(resultBean);
                        // The view receives the returned city bean as is.
                        getView().instantHostResult(resultBean.getData());
                    }
                }));
    }

    /**
     * 获取协议内容并以网页打开
     *
     * @param type 协议类型
     */
    public void getProtocol(int type) {
        getView().showModalLoading();
        HashMap<String, Object> params = new HashMap<>();
        // Protocols load without a login too; the token is attached only for a logged-in user.
        if (GlobalContext.getInstance().isLogining()) {
            params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        }
        params.put("type", type);
        mSubscriptions.add(commonManager.getProtocol(params)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean resultBean) {
                        super.success(resultBean);
                        // The response data must hold title and content entries. BaseWebActivity
                        // is opened with the title, null as the second argument, and the content.
                        getView().getViewContext().startActivity(BaseWebActivity.newIntent(resultBean.getData().get("title").toString(),
                                null, resultBean.getData().get("content").toString()));
                    }
                }));
    }

    /**
     * 一键用车
     */

    public void oneKeyCar(double latitude, double longtitude) {
        getView().showModalLoading();
        HashMap<String, Object> params = new HashMap<>();
        if (GlobalContext.getInstance().isLogining()) {
            params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        }
        // The coordinates are sent under the latitude and longtitude keys exactly as written.
        params.put("latitude", latitude);
        params.put("longtitude", longtitude);
        mSubscriptions.add(manager.oneKeyCar(params)
                .compose(new ResponseTransformer<BaseResult<InstantOneKeyCarBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<InstantOneKeyCarBean>>(getView()) {
                    @Override
                    public void success(BaseResult<InstantOneKeyCarBean> resultBean) {
                        super.success(resultBean);
                        // The returned bean goes straight to oneKeyCarResult without further
                        // processing.
                        getView().oneKeyCarResult(resultBean.getData());
                    }
                }));
    }

}
