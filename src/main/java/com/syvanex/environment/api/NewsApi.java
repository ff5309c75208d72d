/*
 * Declares the news endpoints: banners, notices, categories, article lists and details, comments
 * and their deletion, talk options posted to a caller-given URL, and collections.
 */
package com.syvanex.environment.api;

import com.jke.netlibrary.net.retrofit.XYCall;
import com.syvanex.environment.bean.BannerListBean;
import com.syvanex.environment.bean.CategoryListBean;
import com.syvanex.environment.bean.CollectListBean;
import com.syvanex.environment.bean.CommentListBean;
import com.syvanex.environment.bean.NewsBeanDetail;
import com.syvanex.environment.bean.NewsListBean;
import com.syvanex.environment.bean.NoticeListBean;
import com.syvanex.environment.retrofit.XYRetrofit;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface NewsApi {
    /**
     * Derived the same way as AccountApi.BASE_URL.
     */
    String BASE_URL = System.getProperty("api.server", XYRetrofit.API_SERVER);

    @GET("/prod-api/api/news/getBanner")
    XYCall<BannerListBean> getBanner(@Query("position") String position);

    @GET("/prod-api/api/news/getNoticeList")
    XYCall<NoticeListBean> getNoticeList(@Query("pageNum") int page, @Query("pageSize") int pageSize);

    @GET("/prod-api/api/news/getCategory")
    XYCall<CategoryListBean> getCategory(@Query("type") int type);

    /**
     * Three getNewsList overloads share one path and differ only in how the parameters are given:
     * as a map, or as fixed arguments with or without keyword. Java chooses among them by argument
     * count, so five arguments call the keyword form.
     */
    @GET("/prod-api/api/news/getNewsList")
    XYCall<NewsListBean> getNewsList(@QueryMap HashMap<String, Object> params);

    /**
     * A null keyword here produces the same URL as the four-argument form, because Retrofit drops
     * null query values.
     */
    @GET("/prod-api/api/news/getNewsList")
    XYCall<NewsListBean> getNewsList(@Query("categoryId") String categoryId, @Query("lx") String lx, @Query("keyword") String keyword,
                                     @Query("pageNum") int page, @Query("pageSize") int pageSize);

    @GET("/prod-api/api/news/getNewsList")
    XYCall<NewsListBean> getNewsList(@Query("categoryId") String categoryId, @Query("lx") String lx,
                                     @Query("pageNum") int page, @Query("pageSize") int pageSize);

    @GET("/prod-api/api/news/getHelpList")
    XYCall<NewsListBean> getHelpList(@Query("categoryId") String categoryId, @Query("lx") int lx);

    @GET
    XYCall<NewsBeanDetail> getNewsDetail(@Url String url);

    @GET("/prod-api/api/news/getCommentList")
    XYCall<CommentListBean> getCommentList(@Query("articleId") String articleId, @Query("pageNum") int page, @Query("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("/prod-api/api/news/deleteComment")
    XYCall<String> deleteComment(@Field("optionId") String optionId);

    /**
     * A form POST to a caller-supplied path. Every map entry becomes one form field, so the map
     * sets both the field names and their values.
     */
    @FormUrlEncoded
    @POST
    XYCall<String> talkOption(@Url String url, @FieldMap HashMap<String, String> params);

    /**
     * ids carries one or more ids in a single field, and type is sent alongside it.
     */
    @FormUrlEncoded
    @POST("/prod-api/api/news/talkOptionDelete")
    XYCall<String> talkOptionDelete(@Field("ids") String ids, @Field("type") int type);

    @GET("/prod-api/api/news/getCollectList")
    XYCall<CollectListBean> getCollectList(@Query("type") int type, @Query("pageNum") int page);
}
