/*
 * Retrofit endpoint that GETs the URL given at call time and streams the body rather than
 * buffering it.
 */
package org.renrovik.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 用于视频文件的下载
 */
public interface DownloadService {
    @GET
    @Streaming
    Call<ResponseBody> download(@Url String url);
}
