package com.fendatix.changan.dao;

import com.fendatix.changan.bean.CommonResultBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface OperateDao {

    /**
     * 远程控制 /app/official/remoteOperate.ashx
     *
     * @param orderId 订单号
     * @param type    操作类型
     */
    @GET("http://203.0.113.10/app/official/remoteOperate.ashx")
    Observable<CommonResultBean<String>> remoateOperate(@Query("access_token") String access_token, @Query("orderId") String orderId, @Query("type") String type, @Query("appVersion") String appVersion);

    /**
     * 查找车辆 /app/official/locateCar.ashx
     *
     * @param orderId      订单号
     * @param carId        车辆id
     */
    @GET("app/official/locateCar.ashx")
    Observable<CommonResultBean<String>> getLocalCar(@Query("access_token") String access_token, @Query("carId") String carId, @Query("orderId") String orderId);

    /**
     * 轮询订单当前进度 /app/personal/getOrderOperSta.ashx
     *
     * @param opId         操作流水号（远程控制指令执行后返回）
     * @param orderId      订单号
     */
    @GET("app/personal/getOrderOperSta.ashx")
    Observable<CommonResultBean> getOrderOperSta(@Query("access_token") String access_token, @Query("opId") long opId, @Query("orderId") String orderId);


}
