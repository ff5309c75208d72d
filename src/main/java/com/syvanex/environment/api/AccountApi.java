/*
 * Declares the account endpoints as a Retrofit interface: login, registration and SMS codes,
 * profile reads and updates, version checks, feedback, invitations, invoices and VIP purchase.
 * POST methods send form-encoded fields and GET methods send query parameters, and each returns an
 * XYCall typed by its response bean. Implementations are obtained through Api.getService.
 */
package com.syvanex.environment.api;

import com.jke.netlibrary.net.retrofit.XYCall;
import com.syvanex.environment.bean.BuyCourseResultBean;
import com.syvanex.environment.bean.CheckVersionBean;
import com.syvanex.environment.bean.FeedBackListBean;
import com.syvanex.environment.bean.InviteListBean;
import com.syvanex.environment.bean.InvoiceListBean;
import com.syvanex.environment.bean.UserInfoBean;
import com.syvanex.environment.bean.VipListBean;
import com.syvanex.environment.retrofit.XYRetrofit;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface AccountApi {
    /**
     * Read once, when the interface is initialised: the "api.server" system property if it is set,
     * otherwise XYRetrofit.API_SERVER.
     */
    String BASE_URL = System.getProperty("api.server", XYRetrofit.API_SERVER);

    /**
     * Every fixed path here starts with "/", so Retrofit resolves it against the host root and
     * drops any path that the base URL carries.
     */
    @FormUrlEncoded
    @POST("/prod-api/api/account/login")
    XYCall<UserInfoBean> login(@Field("phone") String phone, @Field("password") String password);

    @FormUrlEncoded
    @POST("/prod-api/api/account/loginByWx")
    XYCall<UserInfoBean> loginByWx(@Field("openId") String openId);

    @FormUrlEncoded
    @POST("/prod-api/api/account/register")
    XYCall<UserInfoBean> register(@Field("company") String company, @Field("phone") String phone,
                                  @Field("password") String password, @Field("code") String code);

    @FormUrlEncoded
    @POST("/prod-api/api/account/getCode")
    XYCall<String> getCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("/prod-api/api/account/bindPhone")
    XYCall<String> bindPhone(@Field("phone") String phone, @Field("code") String code);

    @FormUrlEncoded
    @POST("/prod-api/api/account/forgetPsw")
    XYCall<String> forgetPsw(@Field("phone") String phone, @Field("password") String password, @Field("code") String code);

    @GET("/prod-api/api/account/getUserInfo")
    XYCall<UserInfoBean.UserBean> getUserInfo();

    /**
     * One field per call: key names the profile field and value gives its new text, so changing
     * two fields takes two requests.
     */
    @FormUrlEncoded
    @POST("/prod-api/api/account/updateUserInfo")
    XYCall<String> updateUserInfo(@Field("key") String key, @Field("value") String value);

    @GET("/prod-api/api/account/checkVersion")
    XYCall<CheckVersionBean> checkVersion(@Query("platform") String platform);

    @GET("/prod-api/api/account/getFeedBackList")
    XYCall<FeedBackListBean> getFeedBackList();

    @FormUrlEncoded
    @POST("/prod-api/api/account/uploadFeedBack")
    XYCall<String> uploadFeedBack(@Field("type") String type, @Field("content") String content, @Field("imageUrl") String imageUrl);

    @GET("/prod-api/api/account/getInviteList")
    XYCall<InviteListBean> getInviteList(@Query("pageNum") int page);

    /**
     * The annotation has no path, so the caller passes the path or full URL, which Retrofit
     * resolves against the base URL. status, page and pageSize are appended as query parameters.
     */
    @GET
    XYCall<InvoiceListBean> getInvoiceList(@Url String url, @Query("status") int status,
                                           @Query("pageNum") int page, @Query("pageSize") int pageSize);

    /**
     * Each map entry becomes one form field named by its key. Retrofit rejects a null value in the
     * map with an exception.
     */
    @FormUrlEncoded
    @POST("/prod-api/api/account/addInvoice")
    XYCall<String> addInvoice(@FieldMap HashMap<String, Object> params);

    @GET("/prod-api/api/account/getVipList")
    XYCall<VipListBean> getVipList();

    /**
     * Returns BuyCourseResultBean, the same response type as CourseApi.buyCourse.
     */
    @FormUrlEncoded
    @POST("/prod-api/api/account/buyVip")
    XYCall<BuyCourseResultBean> buyVip(@Field("productId") String productId, @Field("payMethod") String payMethod);

    @FormUrlEncoded
    @POST("/prod-api/api/account/getStudyCoin")
    XYCall<String> getStudyCoin(@Field("courseId") String courseId);
}
