/*
 * Declares the topic endpoints: tags, filtered and personal topic lists, detail at a caller URL,
 * posting, deleting, and comments.
 */
package com.syvanex.environment.api;

import com.jke.netlibrary.net.retrofit.XYCall;
import com.syvanex.environment.bean.CommentListBean;
import com.syvanex.environment.bean.TopicDetailBean;
import com.syvanex.environment.bean.TopicListBean;
import com.syvanex.environment.bean.TopicTagsBean;
import com.syvanex.environment.retrofit.XYRetrofit;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface TopicApi {
    String BASE_URL = System.getProperty("api.server", XYRetrofit.API_SERVER);

    @GET("/prod-api/api/topic/getTopicTags")
    XYCall<TopicTagsBean> getTopicTags();

    /**
     * A null tagId or keyword is dropped from the query, leaving page and pageSize as the only
     * parameters.
     */
    @GET("/prod-api/api/topic/getTopicList")
    XYCall<TopicListBean> getTopicList(@Query("tagId") String tagId, @Query("keyword") String keyword,
                                       @Query("pageNum") int page, @Query("pageSize") int pageSize);

    @GET("/prod-api/api/topic/getMyTopicList")
    XYCall<TopicListBean> getMyTopicList(@Query("pageNum") int page);

    @GET
    XYCall<TopicDetailBean> getTopicDetail(@Url String url);

    /**
     * imgs is sent as one form field. TopicItemAdapter reads the imgs it receives as a
     * comma-separated list.
     */
    @FormUrlEncoded
    @POST("/prod-api/api/topic/addTopic")
    XYCall<String> addTopic(@Field("title") String title, @Field("tagId") String tagId,
                            @Field("content") String content, @Field("imgs") String imgs);

    @FormUrlEncoded
    @POST("/prod-api/api/topic/deleteTopic")
    XYCall<String> deleteTopic(@Field("talkId") String talkId);

    /**
     * Has the same shape as NewsApi.getCommentList, but is keyed by talkId and uses the topic
     * path.
     */
    @GET("/prod-api/api/topic/getCommentList")
    XYCall<CommentListBean> getCommentList(@Query("talkId") String talkId, @Query("pageNum") int page, @Query("pageSize") int pageSize);

    /**
     * Takes an optionId, as the news deleteComment does, but posts to the topic path.
     */
    @FormUrlEncoded
    @POST("/prod-api/api/topic/deleteComment")
    XYCall<String> deleteComment(@Field("optionId") String optionId);
}
