/*
 * Declares the department and staff-management endpoints: department and staff lists, staff
 * detail, and adding, updating and deleting staff.
 */
package com.syvanex.environment.api;

import com.jke.netlibrary.net.retrofit.XYCall;
import com.syvanex.environment.bean.DeptBean;
import com.syvanex.environment.bean.StaffDetailBean;
import com.syvanex.environment.bean.StaffResultBean;
import com.syvanex.environment.retrofit.XYRetrofit;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DeptApi {
    String BASE_URL = System.getProperty("api.server", XYRetrofit.API_SERVER);

    /**
     * Unlike the other calls, the response here is typed as a bare List of DeptBean rather than a
     * wrapper bean.
     */
    @GET("/prod-api/api/dept/getCoursedeptList")
    XYCall<List<DeptBean>> getCoursedeptList();

    /**
     * StaffAddAdapter calls this to fill its department picker, one entry per returned row.
     */
    @GET("/prod-api/api/dept/getStaffList")
    XYCall<StaffResultBean> getStaffList();

    @GET("/prod-api/api/dept/getStaffDetail")
    XYCall<StaffDetailBean> getStaffDetail(@Query("userId") String userId, @Query("pageNum") int page);

    /**
     * All new staff go into the single staffs field, so the caller must serialise them into one
     * string.
     */
    @FormUrlEncoded
    @POST("/prod-api/api/dept/addStaff")
    XYCall<String> addStaff(@Field("staffs") String staffs, @Field("courseIds") String courseIds);

    /**
     * All six values are sent as form fields, and Retrofit leaves out any that are null.
     */
    @FormUrlEncoded
    @POST("/prod-api/api/dept/updateStaff")
    XYCall<String> updateStaff(@Field("userId") String userId, @Field("phone") String phone, @Field("userName") String userName,
                               @Field("avatar") String avatar, @Field("deptId") String deptId, @Field("courseIds") String courseIds);

    @FormUrlEncoded
    @POST("/prod-api/api/dept/deleteStaff")
    XYCall<String> deleteStaff(@Field("userIds") String userIds);
}
