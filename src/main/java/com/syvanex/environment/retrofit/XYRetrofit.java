/*
 * Builds Retrofit service proxies from one shared configuration and lets each service interface
 * choose its own host. A static Retrofit is built at class load with two converter factories, a
 * call adapter factory and an OkHttp client. create copies it with a base URL read by reflection.
 */
package com.syvanex.environment.retrofit;

import android.text.TextUtils;
import android.util.Log;

import com.jke.netlibrary.net.retrofit.adapter.factory.DefaultCallAdapterFactory;
import com.jke.netlibrary.net.retrofit.converter.factory.ChunkedConverterFactory;
import com.jke.netlibrary.net.retrofit.converter.factory.DefaultConverterFactory;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class XYRetrofit {

    public static final String API_SERVER = "https://api.server.example";

    //默认超时时长
    public static final int READ_TIME_OUT = 30;

    public static final int CONNECT_TIME_OUT = 30;

    public static final int WRITE_TIME_OUT = 30;

    /**
     * Converter factories are tried in the order added, so ChunkedConverterFactory sees each type
     * first and DefaultConverterFactory handles what it declines.
     */
    private static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(API_SERVER)
            .addConverterFactory(ChunkedConverterFactory.create())
            .addConverterFactory(DefaultConverterFactory.create())
            .addCallAdapterFactory(DefaultCallAdapterFactory.create())
            .client(okHttpClient())
            .build();

    public static XYRetrofit getInstance(){
        return XYRetrofit.RetrofitCreator.INSTANCE;
    }

    /**
     * Holder class: INSTANCE is built on the first getInstance call, and class initialization
     * makes that happen once.
     */
    private static class RetrofitCreator {
        private static XYRetrofit INSTANCE = new XYRetrofit();
    }

    public <T> T create(Class<T> clazz){
        String server = API_SERVER;
        try {
            // Reads a static BASE_URL from the service interface; get ignores its argument for
            // static fields. A missing field or a non-String value throws inside the try, is
            // printed, and leaves server at API_SERVER.
            Field field = clazz.getDeclaredField("BASE_URL");
            field.setAccessible(true);
            server = (String) field.get(clazz);
        } catch (Exception e){
            e.printStackTrace();
        }

        // An empty BASE_URL also falls back to API_SERVER. A string that HttpUrl.parse cannot read
        // gives null, which the builder rejects.
        HttpUrl httpUrl = HttpUrl.parse(TextUtils.isEmpty(server) ? API_SERVER : server);
        // Each service gets its own copy of the shared Retrofit with its base URL, so creating one
        // service never changes the host of another
        return retrofit.newBuilder().baseUrl(httpUrl).build().create(clazz);
    }

    private static OkHttpClient okHttpClient() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.e("Retrofit build", "okHttp:" + message);
            }
        });
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        return new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .addNetworkInterceptor(new HeaderNetworkInterceptor())
                .build();
    }

}
