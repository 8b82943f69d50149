/*
 * Declares the Retrofit calls for long and short term rental on a second host. They cover store
 * and city choice, car models and filter conditions, daily prices, order creation, renewal and
 * cancellation, payment and its callback, refunds, and remote car commands. None of these URLs
 * carry an app version query. Every call except getConditions POSTs a map body, and nothing is
 * sent until the returned Observable is subscribed.
 */
package com.fendatix.changan.dao;

import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.LongOrShortTipBean;
import com.fendatix.changan.bean.LongOrderRefundDetailBean;
import com.fendatix.changan.bean.LongRentAreaBean;
import com.fendatix.changan.bean.LongRentCarTypeAttributeBean;
import com.fendatix.changan.bean.LongRentCarTypeDetailBean;
import com.fendatix.changan.bean.LongRentDailyPriceBean;
import com.fendatix.changan.bean.LongRentOrderDetailBean;
import com.fendatix.changan.bean.LongRentPayedBean;
import com.fendatix.changan.bean.LongRentPayedRecordBean;
import com.fendatix.changan.bean.LongRentPaymentCycleTypeBean;
import com.fendatix.changan.bean.LongRentStoreBean;
import com.fendatix.changan.bean.LongShortRentCityBean;
import com.fendatix.changan.bean.OrderBean;
import com.fendatix.changan.bean.PayBean;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface LongOrShortRentDao
{
    /**
     * Store choices arrive as LongRentAreaBean items, while getStores and getChangeStore return
     * LongRentStoreBean items.
     */
    @POST("http://203.0.113.20/book/chooseStore")
    Observable<BaseResult<BaseDataForBaseListBean<LongRentAreaBean>>> chooseStore(@Body Map<String, Object> map);

    @POST("http://203.0.113.20/book/getCities")
    Observable<BaseResult<LongShortRentCityBean>> getLongShortRentCity(@Body Map<String, Object> map);

    @POST("http://203.0.113.20/book/getStores")
    Observable<BaseResult<BaseDataForBaseListBean<LongRentStoreBean>>> getStores(@Body Map<String, Object> map);

    @POST("http://203.0.113.20/book/changeStore")
    Observable<BaseResult<BaseDataForBaseListBean<LongRentStoreBean>>> getChangeStore(@Body Map<String, Object> map);

    @POST("http://203.0.113.20/book/getModels")
    Observable<BaseResult<BaseDataForBaseListBean<LongRentCarTypeDetailBean>>> getCarTypeModels(@Body Map<String, Object> map);

    /**
     * This method takes no parameter, so Retrofit posts an empty body.
     */
    @POST("http://203.0.113.20/book/getConditions")
    Observable<BaseResult<LongRentCarTypeAttributeBean>> getConditions();

    /**
     * getDailyPrice returns the untyped wrapper, while getDailyPriceByTerm decodes a
     * LongRentDailyPriceBean.
     */
    @POST("http://203.0.113.20/billing/getDailyPrice")
    Observable<CommonResultBean>getDailyPrice(@Body Map<String,Object>map);

    @POST("http://203.0.113.20/billing/getDailyPriceByTerm")
    Observable<BaseResult<LongRentDailyPriceBean>> getDailyPriceByTerm(@Body Map<String, Object> map);

    /**
     * Unlike most wrappers here, the payload is typed as a Long.
     */
    @POST("http://203.0.113.20/order/createOrder")
    Observable<CommonResultBean<Long>> createOrder(@Body Map<String, Object> map);

    /**
     * The BaseResult has no type argument, so callers get only the wrapper fields with no typed
     * payload.
     */
    @POST("http://203.0.113.20/order/cancelOrder")
    Observable<BaseResult> cancelLongRentOrder(@Body Map<String, Object> map);

    /**
     * Renewal and cancelContinueOrder are separate calls with their own paths.
     */
    @POST("http://203.0.113.20/order/renewOrder")
    Observable<CommonResultBean> continueLongRentOrder(@Body Map<String, Object> map);

    /**
     * The items are OrderBean, the same type as InstantCarDao.getAllOrder.
     */
    @POST("http://203.0.113.20/order/getMyOrder")
    Observable<BaseResult<BaseDataForBaseListBean<OrderBean>>> getMyOrder(@Body Map<String, Object> map);

    @POST("http://203.0.113.20/order/getOrderDetail")
    Observable<BaseResult<LongRentOrderDetailBean>> getOrderDetail(@Body Map<String, Object> map);

    /**
     * The remote command and signal calls both return only the untyped wrapper.
     */
    @POST("http://203.0.113.20/order/remote/sendRemote")
    Observable<CommonResultBean>remoteCarOperate(@Body Map<String,Object>map);

    @POST("http://203.0.113.20/order/remote/signal")
    Observable<CommonResultBean>getCarSignal(@Body Map<String,Object>map);

    /**
     * The payment request yields a PayBean, and longRentPayCallBack is a separate call.
     */
    @POST("http://203.0.113.20/order/pay")
    Observable<BaseResult<PayBean>> payRequest(@Body Map<String, Object> map);

    @POST("http://203.0.113.20/order/cancel/relet")
    Observable<CommonResultBean> cancelContinueOrder(@Body Map<String, Object> map);

    /**
     * Records come back as a list of LongRentPayedRecordBean.
     */
    @POST("http://203.0.113.20/order/pay/record")
    Observable<BaseResult<BaseDataForBaseListBean<LongRentPayedRecordBean>>> getLongRentPayedRecord(@Body Map<String, Object> map);

    /**
     * The tip data decodes into a single LongOrShortTipBean.
     */
    @POST("http://203.0.113.20/order/tip")
    Observable<BaseResult<LongOrShortTipBean>> getLongShortOrderTipData(@Body Map<String, Object> map);

    /**
     * The refund process decodes into a LongOrderRefundDetailBean.
     */
    @POST("http://203.0.113.20/order/getRefundProcess")
    Observable<BaseResult<LongOrderRefundDetailBean>> getLongRentRefundDetail(@Body Map<String, Object> map);

    @POST("http://203.0.113.20/order/payCallback")
    Observable<CommonResultBean>longRentPayCallBack(@Body Map<String,Object>map);

    /**
     * getOrderPayedDetail returns LongRentPayedBean items, which differ from the items
     * getLongRentPayedRecord returns.
     */
    @POST("http://203.0.113.20/order/getOrderPaidDetail")
    Observable<BaseResult<BaseDataForBaseListBean<LongRentPayedBean>>> getOrderPayedDetail(@Body Map<String, Object> map);

    /**
     * Order calculation yields a LongRentPaymentCycleTypeBean.
     */
    @POST("http://203.0.113.20/order/calcOrder")
    Observable<BaseResult<LongRentPaymentCycleTypeBean>> calcOrder(@Body Map<String, Object> map);
}
