/*
 * Presenter for the long and short rent screen: each public method sends one request through the
 * LongOrShortRentDao obtained when the view attaches, runs the response through
 * ResponseTransformer and, on success, passes the payload to one matching callback on
 * LongOrShortRentView. Every method except getHomeTip calls showModalLoading before the request.
 * getHomeTip also reshapes its result: when the delay time is above 100 it pulls the first type-21
 * tip out of the list and reports it separately. Each subscription is added to the inherited
 * mSubscriptions.
 */
package com.fendatix.changan.presenter.fragment;

import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.HomeTipBean;
import com.fendatix.changan.bean.LongOrShortTipBean;
import com.fendatix.changan.bean.LongRentDailyPriceBean;
import com.fendatix.changan.bean.LongRentPaymentCycleTypeBean;
import com.fendatix.changan.bean.LongRentStoreBean;
import com.fendatix.changan.bean.LongShortRentCityBean;
import com.fendatix.changan.dao.LongOrShortRentDao;
import com.fendatix.changan.subcriber.ResponseSubscriber;
import com.fendatix.changan.view.fragment.LongOrShortRentView;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LongOrShortRentPresenter extends RxBasePresenter<LongOrShortRentView> {
    private LongOrShortRentDao manager;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // manager is assigned only here, so every request method below relies on onViewAttached
        // having run first.
        manager = ManagerFactory.getFactory().getManager(LongOrShortRentDao.class);
    }

    /**
     * 获取窗口信息
     * @param params
     */
    public void getHomeTip(HashMap<String ,Object> params){
        mSubscriptions.add(manager.getLongShortOrderTipData(params)
                .compose(new ResponseTransformer<BaseResult<LongOrShortTipBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<LongOrShortTipBean>>(getView()) {
                    @Override
                    public void success(BaseResult<LongOrShortTipBean> resultBean) {
                        super.success(resultBean);
                        // This list is the same object later handed to longRentTipDataResult, so
                        // removing the tip below also removes it from what that view callback
                        // receives.
                        List<HomeTipBean> list =  resultBean.getData().getList();
                        if(resultBean.getData().getCarInfo() != null){
                            getView().hasLongOrderUsingCar(resultBean.getData().getCarInfo());
                        }
                        // Stays -1 when no type-21 tip is found, which skips the removal.
                        int needRemoveIndex = -1;

                        // The test is strictly greater than 100, so a delay of exactly 100 takes
                        // the else branch and the view is told there is no such order.
                        if(resultBean.getData().getDelayTime() > 100L){
                            // If no type-21 tip is in the list, this empty bean, with no delay
                            // time set, is what the view receives.
                            HomeTipBean homeTipBean  = new HomeTipBean();
                            HomeTipBean tempHomeTip;
                            // The loop breaks at the first match, so only the first type-21 tip is
                            // removed; example: types [5, 21, 21] with delay 300 give index 1, and
                            // the view then gets that tip plus the list [5, 21].
                            for(int i = 0;i<list.size();i++){
                                tempHomeTip = list.get(i);
                                // 21: delayed-payment long rent order tip
                                if(tempHomeTip.getType() == 21){
                                    homeTipBean = tempHomeTip;
                                    // The response-level delay is copied onto the tip so the view
                                    // receives both in one object.
                                    homeTipBean.setDelayTime(resultBean.getData().getDelayTime());
                                    needRemoveIndex = i;
                                    break;
                                }
                            }

                            if(needRemoveIndex >=0){
                                // needRemoveIndex is an int, so this calls remove by position, not
                                // remove by object.
                                list.remove(needRemoveIndex);
                            }
                            getView().hasAnAppointOrder(true,homeTipBean);

                        }else{
                            getView().hasAnAppointOrder(false,null);
                        }

                        // Runs in both branches, after hasAnAppointOrder, and the cast needs the
                        // list returned by getList to be an ArrayList at runtime.
                        getView().longRentTipDataResult((ArrayList<HomeTipBean>) list);
                    }
                }));
    }

    /**
     * 获取长短租城市
     * @param selectCity
     */
    public void getLongShortRentCity(String selectCity){
        getView().showModalLoading();
        HashMap<String ,Object> params = new HashMap<>();
        // The selected city goes to the server under the key "cityName".
        params.put("cityName",selectCity);
        mSubscriptions.add(manager.getLongShortRentCity(params)
                .compose(new ResponseTransformer<BaseResult<LongShortRentCityBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<LongShortRentCityBean>>(getView()) {
                    @Override
                    public void success(BaseResult<LongShortRentCityBean> resultBean) {
                        super.success(resultBean);
                        getView().longOrShortHostResult(resultBean.getData());
                    }
                }));

    }

    /**
     * 获取指定经纬度范围内的门店
     */
    public void getStoresNearBy(long selectCityId){
        getView().showModalLoading();
        HashMap<String ,Object> params = new HashMap<>();
        // Latitude and longitude are read from GlobalContext when the call is made, not when the
        // presenter attaches.
        params.put("cityId",selectCityId);
        params.put("lat",GlobalContext.getInstance().getLat());
        params.put("lon",GlobalContext.getInstance().getLon());
        mSubscriptions.add(manager.getStores(params)
                .compose(new ResponseTransformer<BaseResult<BaseDataForBaseListBean<LongRentStoreBean>>>())
                .subscribe(new ResponseSubscriber<BaseResult<BaseDataForBaseListBean<LongRentStoreBean>>>(getView()) {
                    @Override
                    public void success(BaseResult<BaseDataForBaseListBean<LongRentStoreBean>> resultBean) {
                        super.success(resultBean);
                        // Only the first store is reported; a null or empty list sends null, so
                        // the view callback must accept null.
                        if(resultBean.getData().getList()!=null && resultBean.getData().getList().size() > 0){
                            getView().longRentNearByStore(resultBean.getData().getList().get(0));
                        }else{
                            getView().longRentNearByStore(null);
                        }

                    }
                }));
    }


    /**
     * 计算多日租价格
     * @param params
     */
    public void getDailyPriceByTerm(HashMap<String ,Object> params){
        getView().showModalLoading();
        mSubscriptions.add(manager.getDailyPriceByTerm(params)
                .compose(new ResponseTransformer<BaseResult<LongRentDailyPriceBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<LongRentDailyPriceBean>>(getView()) {
                    @Override
                    public void success(BaseResult<LongRentDailyPriceBean> resultBean) {
                        super.success(resultBean);
                        getView().dailyPriceByTermResult(resultBean.getData());
                    }
                })
        );
    }

    /**
     * 获取长租日均价
     * @param params
     */
    public void getDailyPrice(HashMap<String ,Object> params){
        getView().showModalLoading();
        mSubscriptions.add(manager.getDailyPrice(params)
                .compose(new ResponseTransformer<CommonResultBean>())
                .subscribe(new ResponseSubscriber<CommonResultBean>(getView()) {
                    @Override
                    public void success(CommonResultBean resultBean) {
                        super.success(resultBean);
                        // Both the "dailyPrice" and "disabledDate" entries must be present and
                        // non-null in the data map, because toString is called on each value.
                        getView().dailyPriceResult(resultBean.getData().get("dailyPrice").toString(),resultBean.getData().get("disabledDate").toString());
                    }
                })
        );

    }

    /**
     * 计算长租金额
     * @param params
     */
    public void calcOrder(HashMap<String ,Object> params){
        getView().showModalLoading();
        mSubscriptions.add(manager.calcOrder(params)
                .compose(new ResponseTransformer<BaseResult<LongRentPaymentCycleTypeBean>>())
                .subscribe(new ResponseSubscriber<BaseResult<LongRentPaymentCycleTypeBean>>(getView()) {
                    @Override
                    public void success(BaseResult<LongRentPaymentCycleTypeBean> resultBean) {
                        super.success(resultBean);
                        // The request params are passed back with the result so the view gets the
                        // inputs that produced this payment cycle; params is captured by the
                        // anonymous subscriber.
                        getView().longRentPaymentCycleResult(resultBean.getData(),params);

                    }
                })
        );
    }
}
