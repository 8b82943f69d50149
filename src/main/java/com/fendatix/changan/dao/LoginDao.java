/*
 * Declares the Retrofit calls for sign-in and account setup: mobile validation codes, login,
 * agreements, email verification, identity checks, unit and department lookup, and the OCR sign,
 * token and ticket requests. Most of them POST a map body to the first host with a fixed app
 * version query. The access-token and ticket calls are GETs to a separate HTTPS service and send
 * their map as query parameters. Each returns an RxJava 1 Observable that sends nothing until
 * subscribed.
 */
package com.fendatix.changan.dao;

import com.fendatix.changan.bean.AgreementListBean;
import com.fendatix.changan.bean.AreaBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.HuaFuForGetAccessTicketBean;
import com.fendatix.changan.bean.HuaFuForGetAccessTokenBean;
import com.fendatix.changan.bean.UnitBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface LoginDao {
    @POST("http://203.0.113.10/getValidationCode?appVersion=android1.0.0")
    Observable<CommonResultBean>getValidationCode(@Body Map<String,Object>param);

    @POST("http://203.0.113.10/vertifyCode?appVersion=android1.0.0")
    Observable<CommonResultBean>vertifyCode(@Body Map<String,Object>param);

    @POST("http://203.0.113.10/carshare/member/updateMobile?appVersion=android1.0.0")
    Observable<CommonResultBean>updateMobile(@Body Map<String,Object>param);

    @POST("http://203.0.113.10/login?appVersion=android1.0.0")
    Observable<CommonResultBean>doLoginForCode(@Body Map<String,Object>param);

    @POST("http://203.0.113.10/protList?appVersion=android1.0.0")
    Observable<BaseResult<AgreementListBean>>getAgreementList(@Body Map<String,Object>param);

    @POST("http://203.0.113.10/carshare/email/sendEmailVerifyCode?appVersion=android1.0.0")
    Observable<CommonResultBean>sendEmailVerifyCode(@Body Map<String,Object>param);

    @POST("http://203.0.113.10/carshare/email/verifyEmail?appVersion=android1.0.0")
    Observable<CommonResultBean>verifyEmail(@Body Map<String,Object>param);

    @POST("http://203.0.113.10/carshare/member/authIdAndDriver?appVersion=android1.0.0")
    Observable<CommonResultBean>identifyIdCard(@Body Map<String,Object>param);

    /**
     * The payload is typed as a list of UnitBean, so the converter builds the list directly.
     */
    @POST("http://203.0.113.10/carshare/official/query?appVersion=android1.0.0")
    Observable<CommonResultBean<List<UnitBean>>>getUnitDept(@Body HashMap<String,Object>param);

    /**
     * This call is typed like getUnitDept, but its payload is a list of AreaBean.
     */
    @POST("http://203.0.113.10/carshare/official/getAreasUnitDept?appVersion=android1.0.0")
    Observable<CommonResultBean<List<AreaBean>>> getAreasUnitDept(@Body HashMap<String, Object> map);
    @POST("http://203.0.113.10/carshare/official/relieveUnit?appVersion=android1.0.0")
    Observable<CommonResultBean>relieveUnit(@Body HashMap<String,Object>param);

    /**
     * Unlike most calls here, this URL carries no app version query.
     */
    @POST("http://203.0.113.10/assist/ocr/sign")
    Observable<CommonResultBean>getHuaFuOcrSign(@Body Map<String,Object>param);

    @GET("https://idasc.webank.com/api/oauth2/access_token")
    Observable<HuaFuForGetAccessTokenBean>getHuaFuOcrAccessToken(@QueryMap Map<String,Object>map);

    @GET("https://idasc.webank.com/api/oauth2/api_ticket")
    Observable<HuaFuForGetAccessTicketBean>getHuaFuOcrTicket(@QueryMap Map<String, Object> params);

    /**
     * The .ashx path carries no app version query.
     */
    @POST("http://203.0.113.10/carshare/official/putMemberInfo.ashx")
    Observable<CommonResultBean> registerSecondForDepartment(@Body HashMap<String, Object> params);

}
