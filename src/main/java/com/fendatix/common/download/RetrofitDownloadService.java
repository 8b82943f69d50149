/*
 * Retrofit service that fetches a file from a URL given at call time; @Streaming stops Retrofit
 * from buffering the whole body, so it can be read as a stream.
 */
package com.fendatix.common.download;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RetrofitDownloadService {

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

}
