/*
 * Declares Retrofit calls for payment: building payment request data, checking payment results,
 * freezing and prepaying deposits, refunds, and red packet lists and vouchers. Each method returns
 * an RxJava Observable that issues its HTTP request when subscribed. Most calls post a map body to
 * an absolute URL carrying a fixed appVersion query, which bypasses the Retrofit base URL. Two
 * calls use relative paths and so depend on that base URL.
 */
package com.fendatix.changan.dao;

import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.PayBean;
import com.fendatix.changan.bean.PayCallBackBean;
import com.fendatix.changan.bean.RedPacketsBean;
import com.fendatix.changan.bean.RedPacketsUseDetailBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface PayDao {
    /*****************获取支付请求数据******************/
    @POST("http://203.0.113.10/carshare/pay/create?appVersion=android1.0.0")
    Observable<BaseResult<PayBean>> getPayRequestData(@Body Map<String, Object> body);

    /******************处理支付回调结果*******************/
    @POST("http://203.0.113.10/carshare/pay/verify?appVersion=android1.0.0")
    Observable<BaseResult<PayCallBackBean>> getPayCallBackResult(@Body Map<String, Object> body);

    /******************支付结果回调*******************/
    @GET("app/official/callbackPayment.ashx")
    Observable<CommonResultBean> getCallbackPayment(@Query("access_token") String access_token, @Query("resultInfo") String resultInfo);

    /******************银联专用 准备检查数据********************/
    @POST("app/unionpay/verify.ashx")
    Observable<CommonResultBean> verify(@QueryMap Map<String, String> params);

    /***********************获取临租订单支付请求数据*******************/
    @POST("http://203.0.113.10/carshare/order/pay?appVersion=android1.0.0")
    Observable<BaseResult<PayBean>> getOrderPayRequestData(@Body Map<String, Object> body);

    /*****************冻结即时用车的押金************************/
    @POST("http://203.0.113.10/carshare/order/freezeDepoist?appVersion=android1.0.0")
    Observable<CommonResultBean> instantLeftMoneyFreezeDeposition(@Body Map<String, Object> body);

    /*****************获取即时用车的支付相关数据************************/
    @POST("http://203.0.113.10/carshare/pay/prepay?appVersion=android1.0.0")
    Observable<CommonResultBean> getInstantPrePayDeposition(@Body Map<String, Object> body);

    /*****************退款************************/
    @POST("http://203.0.113.10/member/refund?appVersion=android1.0.0")
    Observable<CommonResultBean> putRefund(@Body HashMap<String, Object> body);

    /*****************获取用户红包************************/
    @POST("http://203.0.113.10/carshare/coin/getCoinList?appVersion=android1.0.0")
    Observable<BaseResult<BaseDataForBaseListBean<RedPacketsBean>>> getRedPackets(@Body HashMap<String, Object> body);

    /*****************获取用户红包使用明细************************/
    @POST("http://203.0.113.10/carshare/coin/getCoinRecord?appVersion=android1.0.0")
    Observable<BaseResult<BaseDataForBaseListBean<RedPacketsUseDetailBean>>> getRedPacketsUseDetail(@Body HashMap body);

    /*****************领取代金券************************/
    @POST("http://203.0.113.10/carshare/coin/submitRcgcard?appVersion=android1.0.0")
    Observable<CommonResultBean> submitRcgcard(@Body HashMap<String, Object> body);

}
