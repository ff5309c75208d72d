/*
 * Declares the notice endpoints: paged system and news notices, and marking a notice of either
 * kind as read by its id.
 */
package com.syvanex.environment.api;

import com.jke.netlibrary.net.retrofit.XYCall;
import com.syvanex.environment.bean.NewsNoticeListBean;
import com.syvanex.environment.bean.NoticeListBean;
import com.syvanex.environment.retrofit.XYRetrofit;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NoticeApi {
    String BASE_URL = System.getProperty("api.server", XYRetrofit.API_SERVER);

    /**
     * Only the page number is sent; this call passes no page-size parameter.
     */
    @GET("/prod-api/api/notice/getSystemNotice")
    XYCall<NoticeListBean> getSystemNotice(@Query("pageNum") int page);

    @GET("/prod-api/api/notice/getNewsNotice")
    XYCall<NewsNoticeListBean> getNewsNotice(@Query("type") int type, @Query("pageNum") int page);

    /**
     * Takes one notice id as a form field, so each notice is marked read with its own request.
     */
    @FormUrlEncoded
    @POST("/prod-api/api/notice/readSystemNotice")
    XYCall<String> readSystemNotice(@Field("id") String id);

    @FormUrlEncoded
    @POST("/prod-api/api/notice/readNewsNotice")
    XYCall<String> readNewsNotice(@Field("id") String id);
}
