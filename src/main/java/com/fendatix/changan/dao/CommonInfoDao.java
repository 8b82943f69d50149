/*
 * Declares Retrofit endpoints that the library turns into HTTP calls, each returned as an RxJava
 * Observable. Most methods post a map as the request body to an absolute URL, which Retrofit uses
 * as given instead of the base URL, and each of these URLs carries a fixed appVersion query value.
 * The last two methods are GETs on relative paths, so they resolve against the Retrofit base URL
 * configured elsewhere. They also add the caller's token as an access_token query parameter next
 * to the fixed type value.
 */
package com.fendatix.changan.dao;

import com.fendatix.changan.bean.AppVersonAndImgUrlResultBean;
import com.fendatix.changan.bean.BannerImageBean;
import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.ChargeRuleBean;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.HelpForUserBean;
import com.fendatix.changan.bean.LimitTimeBean;
import com.fendatix.changan.bean.LongShortRentCityBean;
import com.fendatix.changan.bean.ShareMessageBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CommonInfoDao {

    /**
     * 获取手机端的客户端开机图片及版本更新地址
     */
    @POST("http://203.0.113.10/startManage?appVersion=android1.0.0")
    Observable<BaseResult<AppVersonAndImgUrlResultBean>> getAppUpdateStartManage(@Body HashMap<String, Object> params);

    /**
     * Some methods take a Map and others a HashMap. In both cases Retrofit serializes the argument
     * as the request body through the configured converter.
     */
    @POST("http://203.0.113.10/carshare/getHost?appVersion=android1.0.0")
    Observable<BaseResult<LongShortRentCityBean>> getInstantHost(@Body Map<String, Object> params);

    @POST("http://203.0.113.10/getProtocol?appVersion=android1.0.0")
    Observable<CommonResultBean> getProtocol(@Body Map<String, Object> params);

    @POST("http://203.0.113.10/putComplain?appVersion=android1.0.0")
    Observable<CommonResultBean> putComplain(@Body Map<String, Object> params);

    @POST("http://203.0.113.10/carshare/commissionUrl?appVersion=android1.0.0")
    Observable<CommonResultBean> getCommissionUrl(@Body HashMap<String, Object> params);

    @POST("http://203.0.113.10/carshare/activity/share?appVersion=android1.0.0")
    Observable<BaseResult<ShareMessageBean>> getShareMessage(@Body HashMap<String, Object> params);

    @POST("http://203.0.113.10/guidePage?appVersion=android1.0.0")
    Observable<BaseResult<BaseDataForBaseListBean<BannerImageBean>>> getGuideAdvertisementPage(@Body HashMap<String, Object> params);

    @POST("http://203.0.113.10/carshare/getHelpMenu?appVersion=android1.0.0")
    Observable<BaseResult<BaseDataForBaseListBean<HelpForUserBean>>> getHelpMenu(@Body HashMap<String, Object> params);

    @POST("http://203.0.113.10/getUserProtocol?appVersion=android1.0.0")
    Observable<BaseResult<BaseDataForBaseListBean<ChargeRuleBean>>> getAgreementMenu(@Body HashMap<String, Object> params);

    @GET("app/official/getAppConfig.ashx?type=4")
    Observable<CommonResultBean<LimitTimeBean>> getAppTimeLimit(@Query("access_token") String accessToken);

    /**
     * The response payload is parsed as a map of string keys to string values rather than as a
     * dedicated bean.
     */
    @GET("app/official/getAppConfig.ashx?type=2")
    Observable<CommonResultBean<HashMap<String, String>>> getUserTermsInfo(@Query("access_token") String accessToken);
}
