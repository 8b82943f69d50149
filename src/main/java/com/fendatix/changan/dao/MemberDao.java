/*
 * Declares the Retrofit calls for member data: account, deposit cases, contacts, the getZMParams
 * and zhimaAppCallBack pair, consumption records, refunds, profile, coupons and agreement saving.
 * Each POSTs to the first host with a fixed app version query and returns an RxJava 1 Observable
 * that sends nothing until subscribed.
 */
package com.fendatix.changan.dao;

import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.ConsumerRecordBean;
import com.fendatix.changan.bean.CouponItemBean;
import com.fendatix.changan.bean.InstantDepositionNotThawCaseBean;
import com.fendatix.changan.bean.MemberInfoBean;
import com.fendatix.changan.bean.RefoundBean;
import com.fendatix.changan.bean.UserAccountBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface MemberDao {
    /**
     * Several paths here, such as this one, skip the carshare segment that others in the file
     * include.
     */
    @POST("http://203.0.113.10/member/getAccount?appVersion=android1.0.0")
    Observable<CommonResultBean<UserAccountBean>> getAccount(@Body HashMap<String, Object> map);

    /**
     * The payload is typed as InstantDepositionNotThawCaseBean inside CommonResultBean.
     */
    @POST("http://203.0.113.10/member/account/getNoThawCase?appVersion=android1.0.0")
    Observable<CommonResultBean<InstantDepositionNotThawCaseBean>> getInstantNoThawCase(@Body HashMap<String, Object> map);

    @POST("http://203.0.113.10/carshare/member/saveContacts?appVersion=android1.0.0")
    Observable<CommonResultBean> saveContacts(@Body HashMap<String, Object> map);

    @POST("http://203.0.113.10/carshare/member/zhimaAppCallBack?appVersion=android1.0.0")
    Observable<CommonResultBean> zhimaAppCallBack(@Body HashMap<String, Object> map);

    @POST("http://203.0.113.10/carshare/ali/risk/getAliOauthUrl?appVersion=android1.0.0")
    Observable<CommonResultBean>getZMParams(@Body HashMap<String,Object>map);

    /**
     * This is the only call here whose body is a Map of String to String, so every value must
     * already be a string.
     */
    @POST("http://203.0.113.10/carshare/member/record?appVersion=android1.0.0")
    Observable<BaseResult<BaseDataForBaseListBean<ConsumerRecordBean>>> getUserRecord(@Body Map<String, String> map);

    /**
     * The refund detail decodes into a RefoundBean, and cancelRefund is a separate call.
     */
    @POST("http://203.0.113.10/member/refund/detail?appVersion=android1.0.0")
    Observable<BaseResult<RefoundBean>> getRefundMessage(@Body HashMap<String, Object> map);

    @POST("http://203.0.113.10/carshare/member/getMemberInfo?appVersion=android1.0.0")
    Observable<BaseResult<MemberInfoBean>> getMemberInfo(@Body HashMap<String, Object> map);

    @POST("http://203.0.113.10/member/cancelRefund?appVersion=android1.0.0")
    Observable<CommonResultBean> cancelRefund(@Body HashMap<String, Object> map);

    /**
     * Coupons arrive as a list of CouponItemBean.
     */
    @POST("http://203.0.113.10/carshare/getPrefCouponList?appVersion=android1.0.0")
    Observable<BaseResult<BaseDataForBaseListBean<CouponItemBean>>> getPrefCouponList(@Body HashMap<String, Object> map);

    /**
     * The path sits at the host root, outside both the member and carshare groups.
     */
    @POST("http://203.0.113.10/saveProtocol?appVersion=android1.0.0")
    Observable<CommonResultBean> saveAgreement(@Body HashMap<String, Object> map);
}
