/*
 * OkHttp interceptor that rebuilds every outgoing request, adds a "token" header only when the
 * static TOKEN is non-empty, always appends a fixed User-Agent, and then forwards the request.
 */
package org.renrovik.network;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CookiesAddInterceptor implements Interceptor {

    /**
     * Read on every request, so a change affects only requests intercepted afterwards.
     */
    public static String TOKEN="";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token = TOKEN;
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("token", token);
        }
        builder.addHeader("User-Agent", "fleetviewer");
        return chain.proceed(builder.build());
    }
}
