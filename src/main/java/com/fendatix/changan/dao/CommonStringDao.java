package com.fendatix.changan.dao;

import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;

public interface CommonStringDao {

    /**
     * GET on a full URL, the response body as a raw string.
     */
    @GET
    Observable<String> getCallbackCmb(@Url String url);
}
