/*
 * Declares Retrofit calls for account and car records: binding an email, fetching violation lists
 * and details, saving an avatar, listing and reporting car troubles, and pre-entering an identify
 * image. Every method is a POST whose map argument becomes the request body. Each is sent to an
 * absolute URL with a fixed appVersion query, so the Retrofit base URL is ignored. Each returns an
 * RxJava Observable that runs its request on subscription.
 */
package com.fendatix.changan.dao;

import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CarReportTroubleBean;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.ViolationAndSummaryResultBean;
import com.fendatix.changan.bean.ViolationBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Parameter types differ by method: getMyViolation, getViolatById and saveHeader require a
 * HashMap, while the others accept any Map. Calls that only report success return a bare
 * CommonResultBean, and list or detail calls wrap their data in BaseResult. The updateUserAvatar
 * path is the only one here without the carshare prefix.
 */
public interface UserInfoDao {

    /*************************绑定邮箱*****************************/
    @POST("http://203.0.113.10/carshare/email/bindEmail?appVersion=android1.0.0")
    Observable<CommonResultBean> bindEmail(@Body Map<String, Object> params);

    /**
     * 获取违章列表 POST /carshare/car/getViolat
     */
    @POST("http://203.0.113.10/carshare/car/getViolat?appVersion=android1.0.0")
    Observable<BaseResult<ViolationAndSummaryResultBean>> getMyViolation(@Body HashMap<String, Object> body);


    /**
     * 获取违章详情 POST /carshare/car/violatDetail
     */
    @POST("http://203.0.113.10/carshare/car/violatDetail?appVersion=android1.0.0")
    Observable<BaseResult<ViolationBean>> getViolatById(@Body HashMap<String, Object> body);

    /*****************上传头像******************/
    @POST("http://203.0.113.10/updateUserAvatar?appVersion=android1.0.0")
    Observable<CommonResultBean> saveHeader(@Body HashMap<String, Object> body);


    /**
     * 获取车辆故障 POST /carshare/car/getCartrouble
     */
    @POST("http://203.0.113.10/carshare/car/getCartrouble?appVersion=android1.0.0")
    Observable<BaseResult<BaseDataForBaseListBean<CarReportTroubleBean>>> getCartrouble(@Body Map<String, Object> body);

    /**
     * 故障上报	POST /carshare/car/troubleReport
     */
    @POST("http://203.0.113.10/carshare/car/troubleReport?appVersion=android1.0.0")
    Observable<CommonResultBean> troubleReport(@Body Map<String, Object> body);

    /**
     * 照片识别预录入	POST /carshare/car/updateIdentifyImage
     */
    @POST("http://203.0.113.10/carshare/car/updateIdentifyImage?appVersion=android1.0.0")
    Observable<CommonResultBean> updateIdentifyImage(@Body Map<String, Object> body);


}
