/*
 * Declares three payment endpoints, coinPay, wxPay and aliPay. Each posts an order id and an int
 * type as form fields.
 */
package com.syvanex.environment.api;

import com.jke.netlibrary.net.retrofit.XYCall;
import com.syvanex.environment.bean.AliOrderBean;
import com.syvanex.environment.bean.WxPayBean;
import com.syvanex.environment.retrofit.XYRetrofit;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PayApi {
    String BASE_URL = System.getProperty("api.server", XYRetrofit.API_SERVER);

    @FormUrlEncoded
    @POST("/prod-api/api/pay/coinPay")
    XYCall<String> coinPay(@Field("orderId") String orderId, @Field("type") int type);

    /**
     * The three calls differ only in their response type: String, WxPayBean or AliOrderBean.
     */
    @FormUrlEncoded
    @POST("/prod-api/api/pay/wxPay")
    XYCall<WxPayBean> wxPay(@Field("orderId") String orderId, @Field("type") int type);

    @FormUrlEncoded
    @POST("/prod-api/api/pay/aliPay")
    XYCall<AliOrderBean> aliPay(@Field("orderId") String orderId, @Field("type") int type);
}
