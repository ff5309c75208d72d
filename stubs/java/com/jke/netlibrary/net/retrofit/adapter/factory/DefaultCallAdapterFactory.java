// Stand-in for the unserved com.jke.netlibrary helper: makes service methods return XYCall<T>.
package com.jke.netlibrary.net.retrofit.adapter.factory;

import com.jke.netlibrary.net.retrofit.XYCall;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class DefaultCallAdapterFactory extends CallAdapter.Factory {

    public static DefaultCallAdapterFactory create() {
        return new DefaultCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != XYCall.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("XYCall must name its payload type, e.g. XYCall<String>");
        }
        final Type payload = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, XYCall<Object>>() {
            @Override
            public Type responseType() {
                return payload;
            }

            @Override
            public XYCall<Object> adapt(Call<Object> call) {
                return new XYCall<>(call);
            }
        };
    }
}
