/*
 * Declares Retrofit calls for unit order audit details and car fault reporting. Each method posts
 * its map argument as the request body to an absolute URL with a fixed appVersion query, so the
 * Retrofit base URL is not used. Each returns an RxJava Observable that sends the request only
 * once it is subscribed.
 */
package com.fendatix.changan.dao;

import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CarReportAndMeListBean;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.InstantUnitOrderBean;
import com.fendatix.changan.bean.ReportPartBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Responses come in two wrappers: BaseResult for the order and issue calls, and CommonResultBean
 * holding a list of parts for getCarParts, so callers must unwrap the matching type.
 * getUnitOrderById and getCarIssue require a HashMap, while the other two accept any Map.
 */
public interface OrderDao {

    /**
     * 获取单位订单审核详情 POST /carshare/unit/order/auditDetail
     */
    @POST("http://203.0.113.10/carshare/unit/order/auditDetail?appVersion=android1.0.0")
    Observable<BaseResult<InstantUnitOrderBean>> getUnitOrderById(@Body HashMap<String, Object> body);

    /**
     * 车辆报修 POST /carshare/car/putMemberIssue
     */
    @POST("http://203.0.113.10/carshare/car/putMemberIssue?appVersion=android1.0.0")
    Observable<BaseResult> putMemberIssue(@Body Map<String, Object> body);


    /**
     * 获取故障车	POST /carshare/car/getCarIssue
     */
    @POST("http://203.0.113.10/carshare/car/getCarIssue?appVersion=android1.0.0")
    Observable<BaseResult<CarReportAndMeListBean>> getCarIssue(@Body HashMap<String, Object> body);

    /**
     * 获取故障车零件	POST /carshare/car/getCarParts
     */
    @POST("http://203.0.113.10/carshare/car/getCarParts?appVersion=android1.0.0")
    Observable<CommonResultBean<List<ReportPartBean>>> getCarParts(@Body Map<String, Object> body);


}
