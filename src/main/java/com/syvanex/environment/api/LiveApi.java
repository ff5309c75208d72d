/*
 * Declares the live-stream endpoints: list and detail at caller-supplied URLs, the user's status
 * for one stream, subscribing, and online-presence updates.
 */
package com.syvanex.environment.api;

import com.jke.netlibrary.net.retrofit.XYCall;
import com.syvanex.environment.bean.LiveItemBean;
import com.syvanex.environment.bean.LiveListBean;
import com.syvanex.environment.bean.LiveUserStatusBean;
import com.syvanex.environment.retrofit.XYRetrofit;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface LiveApi {
    String BASE_URL = System.getProperty("api.server", XYRetrofit.API_SERVER);

    /**
     * The path comes from the caller. keyword, page and page size are added as query parameters,
     * and a null keyword is left out.
     */
    @GET
    XYCall<LiveListBean> getLiveList(@Url String url, @Query("keyword") String keyword,
                                     @Query("pageNum") int page, @Query("pageSize") int pageSize);

    @GET
    XYCall<LiveItemBean> getLiveDetail(@Url String url);

    @GET("/prod-api/api/live/getLiveUserStatus")
    XYCall<LiveUserStatusBean> getLiveUserStatus(@Query("liveId") String liveId);

    /**
     * type is an int that is passed straight through as a form field; its values are not defined
     * here.
     */
    @FormUrlEncoded
    @POST("/prod-api/api/live/subscribeLive")
    XYCall<String> subscribeLive(@Field("liveId") String liveId, @Field("type") int type);

    @FormUrlEncoded
    @POST("/prod-api/api/live/updateOnline")
    XYCall<String> updateOnline(@Field("liveId") String liveId, @Field("type") int type);
}
