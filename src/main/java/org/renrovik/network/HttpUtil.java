/*
 * Process-wide singleton holding one OkHttpClient whose cookie jar keeps cookies in memory per
 * host. Get enqueues a request asynchronously, copies the whole body, closes the original
 * response, and posts the listener callbacks through a Handler.
 */
package org.renrovik.network;

import android.os.Handler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtil {
    /**
     * Created when the class loads, so the Handler below binds to the Looper of whichever thread
     * first touches HttpUtil. That thread must have a Looper, or construction throws.
     */
    private static final HttpUtil instance = new HttpUtil();
    /**
     * Keyed by host only, so every path and port on one host shares one list.
     */
    private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();
    public interface OnResponseListenr{
        void onFailure(Call call, IOException e);
        void onResponse(Call call, Response response);
    }
    /**
     * Callbacks run on this Handler's thread rather than on OkHttp's worker threads.
     */
    Handler handler = new Handler();
    OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .cookieJar(new CookieJar() {

                // Replaces instead of merging. For example, if a host held cookies A and B, a
                // response setting only C leaves just C.
                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    HashSet<String> urls = new HashSet<>();
                    for (Cookie cookie : cookies) {
                        urls.add(cookie.toString());
                    }

                    // cookies are kept in memory per host
                    cookieStore.put(url.host(),
                            cookies);
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    List<Cookie> cookies = cookieStore.get(url.host());
                    // Hosts never seen get an empty list, because OkHttp expects a non-null
                    // result.
                    return cookies != null ? cookies : new ArrayList<Cookie>();
                }
            }).build();

    private HttpUtil() {
    }

    public static HttpUtil getInstance() {
        return instance;
    }

    /**
     * The request carries only the host's stored cookies; this client adds no token header.
     */
    public void Get(String url, final OnResponseListenr onResponseListenr) {
        final Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null listener is allowed; the result is then discarded.
                        if (onResponseListenr != null) {
                            onResponseListenr.onFailure(call, e);
                        }
                    }
                });

            }

            @Override
            public void onResponse(final Call call, Response rawResponse) throws IOException {
                // Copies the entire body into memory, so the listener can read it after the raw
                // response is closed. Very large bodies are held in full.
                final Response response = rawResponse.newBuilder()
                        .body(rawResponse.peekBody(Long.MAX_VALUE)).build();
                // Closing here releases the connection regardless of what the listener does.
                rawResponse.close();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onResponseListenr != null) {
                            onResponseListenr.onResponse(call, response);
                        }
                    }
                });
            }
        });
    }

    public static final String LOGIN_URL = "http://192.168.70.137:8060/login.action?username=demo&password=PASSWORD_PLACEHOLDER&username0=demo&randomCode=&chkRemember=on";
}
