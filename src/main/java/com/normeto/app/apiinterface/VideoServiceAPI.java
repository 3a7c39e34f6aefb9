/*
 * Retrofit interface for the find, video, comment and advert requests. The paths are relative to
 * the base URL of the Retrofit instance that creates it, and each answer arrives wrapped in
 * ResponseBean.
 */
package com.normeto.app.apiinterface;

import com.normeto.app.bean.ADSListBean;
import com.normeto.app.bean.ChannelListBean;
import com.normeto.app.bean.ResponseBean;
import com.normeto.app.bean.VideoDetailBean;
import com.normeto.app.bean.VideoListBean;
import com.normeto.app.model.find.bean.FindBean;
import com.normeto.app.model.find.bean.FindTags;
import com.normeto.app.model.find.bean.TopicDetailBean;
import com.normeto.app.model.videodetail.entity.CommentData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Video requests. Reads are GET with @Query parameters, changes are form POSTs.
 */
public interface VideoServiceAPI {
    @GET("find/index")
    Call<ResponseBean<FindBean>> getFindData();

    @GET("find/rand_videos")
    Call<ResponseBean<List<VideoListBean>>> getRandVideos();

    @GET("find/topic")
    Call<ResponseBean<TopicDetailBean>> getTopicDetail(@Query("topic_id") String topicId);

    /**
     * FindBean.Topic is the type FindBean nests, so this list and the find page share one topic
     * model.
     */
    @GET("find/topics")
    Call<ResponseBean<List<FindBean.Topic>>> getTopicList();

    @GET("find/channels")
    Call<ResponseBean<List<ChannelListBean>>> getChannelList();

    /**
     * Answers the same ChannelListBean type as the list call, here with its videos filled.
     */
    @GET("find/channel")
    Call<ResponseBean<ChannelListBean>> getChannelDetail(@Query("channel_id") String channelId);

    @GET("find/tags")
    Call<ResponseBean<List<FindTags.Tag>>> getTagList();

    @GET("find/tag_videos")
    Call<ResponseBean<List<VideoListBean>>> getTagVideos(@Query("tag_id") String tagId);

    /**
     * Retrofit URL-encodes the keyword into the query string, so the caller does not escape spaces
     * or other characters.
     */
    @GET("find/search")
    Call<ResponseBean<List<VideoListBean>>> searchVideos(@Query("keyword") String keyword);

    /**
     * The token goes with the read so the answer can carry is_collect for this user.
     */
    @GET("video/detail")
    Call<ResponseBean<VideoDetailBean>> getVideoDetail(@Query("id") String id, @Query("token") String token);

    @GET("video/ad")
    Call<ResponseBean<ADSListBean>> getVideoAd(@Query("video_id") String videoId);

    @GET("video/recommend")
    Call<ResponseBean<List<VideoListBean>>> getRecommendVideos(@Query("id") String id);

    /**
     * Comments come one page at a time, chosen by the page number.
     */
    @GET("video/comments")
    Call<ResponseBean<List<CommentData.CommentBean>>> getVideoComments(@Query("id") String id, @Query("page") int page, @Query("token") String token);

    /**
     * Answers with an updated VideoDetailBean rather than only a status, so the caller can read
     * is_collect and collects from it.
     */
    @FormUrlEncoded
    @POST("video/collect")
    Call<ResponseBean<VideoDetailBean>> collectVideo(@Field("token") String token, @Field("id") String id);

    @FormUrlEncoded
    @POST("comment/thumb_up")
    Call<ResponseBean<CommentData.CommentBean>> thumbUpComment(@Field("token") String token, @Field("id") String id);

    /**
     * Both this call and advClick answer with untyped List<Object> data, so only code and message
     * carry meaning.
     */
    @FormUrlEncoded
    @POST("comment/report")
    Call<ResponseBean<List<Object>>> reportComment(@Field("token") String token, @Field("id") String id);

    @FormUrlEncoded
    @POST("adv/click")
    Call<ResponseBean<List<Object>>> advClick(@Field("token") String token, @Field("id") String id);
}
