package com.normeto.app.apiinterface;

import com.normeto.app.bean.ResponseBean;
import com.normeto.app.bean.VideoListBean;
import com.normeto.app.model.find.bean.FindBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Video requests. Reads are GET with @Query parameters, changes are form POSTs.
 */
public interface VideoServiceAPI {
    @GET("find/index")
    Call<ResponseBean<FindBean>> getFindData();

    @GET("find/rand_videos")
    Call<ResponseBean<List<VideoListBean>>> getRandVideos();

    @FormUrlEncoded
    @POST("adv/click")
    Call<ResponseBean<List<Object>>> advClick(@Field("token") String token, @Field("id") String id);
}
