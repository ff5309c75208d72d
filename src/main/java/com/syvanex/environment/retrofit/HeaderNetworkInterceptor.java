/*
 * OkHttp interceptor that rebuilds each request with headers taken from App, then passes it down
 * the chain.
 */
package com.syvanex.environment.retrofit;

import android.text.TextUtils;

import com.syvanex.environment.App;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderNetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        App app = App.get();
        // With no App instance the request goes out unchanged. deviceId is set even when empty,
        // while token is added only when non-empty.
        if (app != null) {
            String token = app.getToken();
            if (!TextUtils.isEmpty(token)) {
                // header() replaces any existing token header instead of adding a second one.
                builder.header("token", token);
            }
            builder.header("deviceId", app.getDeviceIdOrEmpty());
        }
        return chain.proceed(builder.build());
    }
}
