package com.zenrilia.winmunet.util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each call's method, address, HTTP status and time through LogUtil. The answer body is
 * left unread for the caller.
 */
public class LoggerInterceptor implements Interceptor {
    private final String tag;

    /**
     * A null tag logs under "OkHttp".
     */
    public LoggerInterceptor(String tag) {
        this.tag = tag == null ? "OkHttp" : tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        LogUtil.d(tag, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        LogUtil.d(tag, "<-- " + response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - start) + "ms)");
        return response;
    }
}
