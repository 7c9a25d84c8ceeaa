/*
 * Builds and caches two Retrofit APIService proxies that parse with Gson and return RxJava2 types.
 * One targets the platform server and sends the login token on every request; the other targets
 * the Baidu server without it. The platform base URL and token are read once in the constructor,
 * so later changes reach requests only through a new instance from getInstance(). Both clients
 * share 30-second timeouts and, in debug builds, full body logging.
 */
package com.braratra.captain.utils.network.retrofit;

import android.text.TextUtils;

import com.braratra.captain.BuildConfig;
import com.braratra.captain.base.APIService;
import com.braratra.captain.base.ServerManage;
import com.braratra.captain.utils.CacheManage;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 管理：平台接口（地址取 ServerManage.getServer()）与百度接口（地址取 ServerManage.getBaiDuServer()）。
 * 切换服务器或登录后把 mRetrofitManager 置空，下次 getInstance() 时按新的地址和令牌重建。
 */
public class RetrofitManager {

    /**
     * Applied separately to connect, read and write, so one request can take longer than 30 s
     * overall.
     */
    private static final int TIMEOUT_SECONDS = 30;
    /**
     * 登录后随每个平台请求发送的令牌（UserInfo.tokenId）
     */
    private static final String HEADER_TOKEN = "tokenId";

    /**
     * Setting this to null makes the next getInstance() rebuild both services; code still holding
     * the old instance keeps the old URL and token.
     */
    public static RetrofitManager mRetrofitManager;

    private final APIService apiService;
    /**
     * Created on first use and then reused for the life of this instance, so a new Baidu address
     * also needs a new instance.
     */
    private APIService baiDuAPIService;

    private RetrofitManager() {
        // An empty token gives a client with no token header (see buildClient).
        apiService = new Retrofit.Builder()
                .baseUrl(withSlash(ServerManage.getServer()))
                .client(buildClient(CacheManage.getInstance().getUserTokenId()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(APIService.class);
    }

    /**
     * Synchronized so that concurrent first calls construct only one instance.
     */
    public static synchronized RetrofitManager getInstance() {
        if (mRetrofitManager == null) {
            mRetrofitManager = new RetrofitManager();
        }
        return mRetrofitManager;
    }

    public APIService getApiService() {
        return apiService;
    }

    /**
     * 百度接口（不带平台令牌）
     */
    public synchronized APIService getBaiDuAPIService() {
        if (baiDuAPIService == null) {
            baiDuAPIService = new Retrofit.Builder()
                    .baseUrl(withSlash(ServerManage.getBaiDuServer()))
                    .client(buildClient(null))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(APIService.class);
        }
        return baiDuAPIService;
    }

    /**
     * The token is captured by the interceptor when the client is built, so the same value is sent
     * until the client is rebuilt.
     */
    private static OkHttpClient buildClient(final String token) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        // header() replaces any tokenId header the request already has instead of adding a second
        // one.
        if (!TextUtils.isEmpty(token)) {
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request().newBuilder()
                            .header(HEADER_TOKEN, token)
                            .build();
                    return chain.proceed(request);
                }
            });
        }
        // Logging is added after the token interceptor, so the logged requests already carry the
        // tokenId header.
        if (BuildConfig.DEBUG) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }
        return builder.build();
    }

    /**
     * Retrofit 要求地址以 / 结尾
     */
    private static String withSlash(String url) {
        // Null becomes an empty string here, so any failure comes from Retrofit's own base URL
        // check.
        if (url == null) {
            return "";
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }
}
