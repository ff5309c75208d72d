/*
 * Declares the course endpoints as a Retrofit interface: categories, content search, rankings,
 * details and catalogues, purchases, collections, study progress and giving courses to staff.
 * Fixed paths are rooted at the host, GET methods carry query parameters and POST methods carry
 * form fields.
 */
package com.syvanex.environment.api;

import com.jke.netlibrary.net.retrofit.XYCall;
import com.syvanex.environment.bean.BuyCourseResultBean;
import com.syvanex.environment.bean.CategoryOfCourseListBean;
import com.syvanex.environment.bean.CourseCatalogListBean;
import com.syvanex.environment.bean.CourseContentBean;
import com.syvanex.environment.bean.CourseDetailBean;
import com.syvanex.environment.bean.CourseListBean;
import com.syvanex.environment.bean.CourseRankBean;
import com.syvanex.environment.bean.MyCourseListBean;
import com.syvanex.environment.bean.MyStudyStatus;
import com.syvanex.environment.retrofit.XYRetrofit;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface CourseApi {
    /**
     * Uses the same rule as the other APIs: the "api.server" system property, or
     * XYRetrofit.API_SERVER when it is unset.
     */
    String BASE_URL = System.getProperty("api.server", XYRetrofit.API_SERVER);

    @GET("/prod-api/api/course/getCourseCategory")
    XYCall<CategoryOfCourseListBean> getCourseCategory();

    @GET("/prod-api/api/course/getCourseContent")
    XYCall<CourseContentBean> getCourseContent(@Query("categoryId") String categoryId, @Query("keyword") String keyword,
                                               @Query("pageNum") int page, @Query("pageSize") int pageSize);

    @GET("/prod-api/api/course/getAllCourse")
    XYCall<CourseListBean> getAllCourse(@Query("courseType") int courseType, @Query("pageNum") int page, @Query("pageSize") int pageSize);

    /**
     * Each map entry becomes a query parameter, so the caller decides which filters are sent.
     */
    @GET("/prod-api/api/course/getCourseRank")
    XYCall<CourseRankBean> getCourseRank(@QueryMap HashMap<String, Object> params);

    /**
     * The caller supplies the path or full URL, which is resolved against the base URL; nothing is
     * fixed here.
     */
    @GET
    XYCall<CourseDetailBean> getCourseDetail(@Url String url);

    @GET("/prod-api/api/course/getCatelog")
    XYCall<CourseCatalogListBean> getCatelog(@Query("courseId") String courseId);

    @GET("/prod-api/api/course/getBuyCourseList")
    XYCall<CourseContentBean> getBuyCourseList(@Query("pageNum") int page);

    @GET("/prod-api/api/course/getCollectList")
    XYCall<CourseListBean> getCollectList(@Query("type") int type, @Query("pageNum") int page);

    @FormUrlEncoded
    @POST("/prod-api/api/course/saveCollect")
    XYCall<String> saveCollect(@Field("type") int type, @Field("courseId") String courseId);

    /**
     * courseIds is a single string field, unlike the single courseId that saveCollect takes; the
     * caller decides how several ids are joined.
     */
    @FormUrlEncoded
    @POST("/prod-api/api/course/deleteCollect")
    XYCall<String> deleteCollect(@Field("type") int type, @Field("courseIds") String courseIds);

    @FormUrlEncoded
    @POST("/prod-api/api/course/buyCourse")
    XYCall<BuyCourseResultBean> buyCourse(@Field("courseId") String courseId, @Field("buyType") int buyType, @Field("payType") String payType);

    /**
     * duration is sent as a long and startTime as a string, and both go into the form exactly as
     * the caller passes them.
     */
    @FormUrlEncoded
    @POST("/prod-api/api/course/studyCourse")
    XYCall<String> studyCourse(@Field("courseId") String courseId, @Field("catalogId") String catalogId,
                               @Field("startTime") String startTime, @Field("duration") long duration);

    @GET("/prod-api/api/course/getStudyStatus")
    XYCall<MyStudyStatus> getStudyStatus();

    @GET("/prod-api/api/course/getStudyList")
    XYCall<MyCourseListBean> getStudyList(@QueryMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/prod-api/api/course/deleteCourse")
    XYCall<String> deleteCourse(@Field("courseId") String courseId);

    /**
     * Each of the two id arguments is sent as one form field holding whatever list the caller
     * built, so one request can cover many courses and many users.
     */
    @FormUrlEncoded
    @POST("/prod-api/api/course/giveCourse")
    XYCall<String> giveCourse(@Field("courseIds") String courseIds, @Field("userIds") String userIds);
}
