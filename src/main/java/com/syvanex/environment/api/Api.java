/*
 * Creates an implementation of the given API interface through XYRetrofit.getInstance().create on
 * every call.
 */
package com.syvanex.environment.api;

import com.syvanex.environment.retrofit.XYRetrofit;

public class Api {

    public static <T> T getService(Class<T> service) {
        return XYRetrofit.getInstance().create(service);
    }
}
