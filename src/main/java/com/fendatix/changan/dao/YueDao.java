/*
 * Retrofit declarations of the app's order, deposit, rental, favorite-address and car-issue HTTP
 * calls, each returning an RxJava 1 Observable that sends its request only when subscribed.
 * Relative paths are resolved against the base URL of the Retrofit instance that builds the
 * interface, while the absolute URLs below bypass it and reach other hosts. Callers get an
 * implementation from ManagerFactory, choose threads with subscribeOn and observeOn, and read the
 * parsed body from a BaseResult or CommonResultBean wrapper.
 */
package com.fendatix.changan.dao;

import com.fendatix.changan.bean.AddressFavBean;
import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CarReportAndMeListBean;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.DepositTypeBean;
import com.fendatix.changan.bean.OrderFeeDetailBean;
import com.fendatix.changan.bean.ReportPartBean;
import com.fendatix.changan.bean.SpecialsOrderBean;
import com.fendatix.changan.bean.TripSummaryAndUnitOrderBean;
import com.fendatix.changan.bean.UnitOrderBean;
import com.fendatix.changan.bean.YueAddressAreaBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Every method takes the access token as a query parameter, either as an explicit access_token
 * argument or as an entry inside the passed map.
 */
public interface YueDao {

    @GET("app/official/getAllOrder.ashx")
    Observable<BaseResult<TripSummaryAndUnitOrderBean>> getOrderBussinessList(@Query("access_token") String access_token, @Query("page") String page, @Query("type") String type);

    /**
     * This overload and the map-based one below call the same endpoint, so both must stay in step
     * with its expected parameter names.
     */
    @GET("app/official/getDepositType.ashx")
    Observable<CommonResultBean<DepositTypeBean>> getDepositType(@Query("access_token") String access_token, @Query("orderId") long orderId, @Query("hostName") String hostName);

    /**
     * Map values are typed Object and turned into query strings with their string form, so a Long
     * orderId arrives exactly as a long does in the overload above; a null value in the map makes
     * Retrofit throw instead of skipping the entry.
     */
    @GET("app/official/getDepositType.ashx")
    Observable<CommonResultBean<DepositTypeBean>> getDepositType(@QueryMap Map<String, Object> maps);

    /**
     * The raw CommonResultBean carries no typed payload, so callers can only read its generic
     * fields.
     */
    @GET("app/official/checkOrder.ashx")
    Observable<CommonResultBean> checkOrder(@QueryMap Map<String, String> params);

    /**
     * Renewal sends newFinishTime and appVersion as plain strings, so the caller must already have
     * them in the format the server expects.
     */
    @GET("app/official/renewUnitOrder.ashx")
    Observable<CommonResultBean> continueOrder(@Query("access_token") String access_token, @Query("unitOrderId") String unitOrderId, @Query("newFinishTime") String newFinishTime,
                                               @Query("appVersion") String appVersion);

    @GET("app/official/cancelOrder.ashx")
    Observable<CommonResultBean> cancelOrder(@Query("access_token") String access_token, @Query("unitOrderId") String unitOrderId);

    /**
     * Cost lookup for unit orders, returning the same OrderFeeDetailBean shape as getOrderCost,
     * which queries a personal endpoint.
     */
    @GET("app/official/getOrderCost.ashx")
    Observable<CommonResultBean<OrderFeeDetailBean>> getUnitOrderCost(@QueryMap Map<String, Object> maps);

    @GET("app/official/getPersonalOrderById.ashx")
    Observable<CommonResultBean<UnitOrderBean>> getPersonalOrderById(@Query("access_token") String access_token, @Query("orderId") String orderId);

    /**
     * The payload is decoded as a flat String-to-String map, so nested JSON in the response would
     * not fit this type.
     */
    @GET("app/official/getCarPrices.ashx")
    Observable<CommonResultBean<HashMap<String, String>>> getCarPrices(@QueryMap Map<String, String> maps);

    @GET("app/official/thirdPartyOrder.ashx")
    Observable<CommonResultBean> cabSubmit(@QueryMap Map<String, String> params);

    @GET("app/official/submitAssess.ashx")
    Observable<CommonResultBean> submitAssess(@QueryMap Map<String, String> params);

    @POST("app/official/submitUnitOrder.ashx")
    Observable<CommonResultBean> submitUnitOrder(@QueryMap Map<String, String> params);

    /**
     * Like the other POSTs here, the parameters travel in the query string, not in a body.
     */
    @POST("app/personal/order.ashx")
    Observable<CommonResultBean> submitPersonalOrder(@QueryMap Map<String, String> params);

    @GET("app/personal/getCost.ashx")
    Observable<CommonResultBean<OrderFeeDetailBean>> getOrderCost(@QueryMap Map<String, Object> maps);

    /**
     * Renewal check on the personal path, whose counterpart renewPersonalOrder below is under the
     * official path.
     */
    @POST("app/personal/renewOrderCheck.ashx")
    Observable<CommonResultBean> renewOrderCheck(@QueryMap Map<String, String> params);

    @POST("app/official/renewPersonalOrder.ashx")
    Observable<CommonResultBean> renewPersonalOrder(@QueryMap Map<String, String> params);

    @POST("app/official/cancelPersonalOrder.ashx")
    Observable<CommonResultBean> cancelPersonalOrder(@QueryMap Map<String, String> params);


    /**
     * Personal-order withdrawal sends only the token and orderId, unlike cancelPersonalOrder,
     * which takes a parameter map.
     */
    @GET("app/personal/undoOrder.ashx")
    Observable<CommonResultBean> undoOrder(@Query("access_token") String access_token, @Query("orderId") String orderId);

    /**
     * Shares DepositTypeBean with getDepositType but calls a different endpoint.
     */
    @GET("app/official/getDeposit.ashx")
    Observable<CommonResultBean<DepositTypeBean>> getDeposit(@QueryMap Map<String, Object> maps);

    /**
     * Order and car ids go as longs and are written into the query string as decimal numbers.
     */
    @POST("app/official/submitChangeCar.ashx")
    Observable<CommonResultBean> submitChangeCar(@Query("access_token") String access_token, @Query("orderId") long orderId, @Query("carId") long carId);

    //企业会员

    @GET("http://203.0.113.10/carshare/unit/order/cancel?appVersion=android1.0.0")
    Observable<CommonResultBean> cancelUnitOrderSubmit(@Query("access_token") String access_token, @Query("unitOrderId") String unitOrderId);

    /**
     * Uses an absolute URL that already contains appVersion in its query, so Retrofit appends
     * access_token and orderId after it with an ampersand.
     */
    @GET("http://203.0.113.10/carshare/unit/order/auditDetail?appVersion=android1.0.0")
    Observable<CommonResultBean<UnitOrderBean>> getUnitOrderById(@Query("access_token") String access_token, @Query("orderId") String orderId);

    //新租车业务

    @GET("http://passenger-test.example/app/official/getSpecials.ashx")
    Observable<BaseResult<BaseDataForBaseListBean<SpecialsOrderBean>>> getSpecialOrderList(@Query("access_token") String access_token, @Query("page") String page);

    // 提交约车
    @GET("http://passenger-test.example/app/official/submitRentOrder.ashx")
    Observable<CommonResultBean> rentSubmit(@QueryMap Map<String, String> params);

    // 预约单查询
    @GET("http://passenger-test.example/app/official/getSpecialOrderLocale.ashx")
    Observable<CommonResultBean> getSpecialOrderLocale(@Query("access_token") String access_token, @Query("specialId") String specialId);

    /**
     * 取消约车
     */
    @GET("http://passenger-test.example/app/official/cancelSpecialOrder.ashx")
    Observable<CommonResultBean<String>> cancelSpecialOrder(@QueryMap Map<String, String> params);

    // 取消约车
    @GET("http://passenger-test.example/app/official/cancelRentOrder.ashx")
    Observable<CommonResultBean> cancelRentSubmit(@QueryMap Map<String, String> params);

    // 计算退改费
    @GET("http://passenger-test.example/app/official/calcCancelRentOrder.ashx")
    Observable<CommonResultBean> calcCancelRentOrder(@Query("access_token") String access_token, @Query("specialId") String specialId);

    // 获取租车信息
    @GET("http://passenger-test.example/app/official/getRentConfig.ashx")
    Observable<CommonResultBean> getRentConfig(@Query("access_token") String access_token);

    // 添加常用地址
    @GET("http://passenger-test.example/app/official/saveFavoriteAddress.ashx")
    Observable<CommonResultBean> saveFavoriteAddress(@QueryMap Map<String, String> params);

    /**
     * 地址查询
     */
    @GET("http://passenger-test.example/app/official/getRentGoalAddress.ashx")
    Observable<CommonResultBean<List<YueAddressAreaBean>>> getGoalAddress(@Query("access_token") String access_token, @Query("city") String city);

    /**
     * 常用地址查询
     */
    @GET("http://passenger-test.example/app/official/getFavoriteAddress.ashx")
    Observable<BaseResult<BaseDataForBaseListBean<AddressFavBean>>> getFavoriteAddress(@Query("access_token") String token);

    /**
     * 删除常用地址
     * csfaId : 地址id
     */
    @GET("http://passenger-test.example/app/official/deleteFavoriteAddressById.ashx")
    Observable<CommonResultBean> deleteFavoriteAddress(@Query("access_token") String access_token, @Query("csfaId") String csfaId);


    /**
     * 获取问题配件列表
     * parentId  报修类别：1-车身故障类，2-计费问题类，3-便利服务类，4-平台意见类
     */
    @GET("http://203.0.113.10/carshare/car/getCarParts?appVersion=android1.0.0")
    Observable<CommonResultBean<List<ReportPartBean>>> getCarParts(@Query("access_token") String token, @Query("parentId") int parentId);

    /**
     * 会员提交问题
     * orderId      订单id
     * problemType  报修类别：1-车身故障类，2-计费问题类，3-便利服务类，4-平台意见类
     * carParts     选中配件类别id
     * images       逗号分隔的图片文件key(七牛产生的key)
     */
    @GET("http://203.0.113.10/carshare/car/putMemberIssue?appVersion=android1.0.0")
    Observable<BaseResult> putMemberIssue(@Query("access_token") String access_token,
                                          @Query("carParts") int carParts,
                                          @Query("images") String image,
                                          @Query("orderId") String orderId,
                                          @Query("problemType") int problemType);

    /**
     * 获取报修运维接单人员信息
     */
    @GET("http://203.0.113.10/carshare/car/getCarIssue?appVersion=android1.0.0")
    Observable<BaseResult<CarReportAndMeListBean>> getCarIssue(@Query("access_token") String access_token, @Query("carId") long carId);


}
