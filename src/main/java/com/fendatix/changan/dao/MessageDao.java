/*
 * Declares the Retrofit calls that fetch message lists by type, get message counts and mark a type
 * as read. Each POSTs a HashMap body and returns an RxJava 1 Observable that sends nothing until
 * subscribed.
 */
package com.fendatix.changan.dao;

import com.fendatix.changan.bean.BaseDataForBaseListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.MessageBean;
import com.fendatix.changan.bean.MessageCountBean;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface MessageDao {
    /**
     * The .ashx path carries no app version query, unlike the other two calls here.
     */
    @POST("http://203.0.113.10/carshare/getMessageContent.ashx")
    Observable<BaseResult<BaseDataForBaseListBean<MessageBean>>> getMessageListByType(@Body HashMap<String, Object> map);

    /**
     * Counts decode into a single MessageCountBean.
     */
    @POST("http://203.0.113.10/carshare/getMessageModule?appVersion=android1.0.0")
    Observable<BaseResult<MessageCountBean>> getMessagesCount(@Body HashMap<String,Object>param);

    @POST("http://203.0.113.10/carshare/readMsgByType?appVersion=android1.0.0")
    Observable<CommonResultBean> readMessagesType(@Body HashMap<String,Object>param);
}
