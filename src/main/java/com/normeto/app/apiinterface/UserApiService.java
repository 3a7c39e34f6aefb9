/*
 * Retrofit interface for account requests; each method builds a form-encoded POST whose @Field
 * names become the body keys, and its answer arrives wrapped in ResponseBean with the data type
 * given.
 */
package com.normeto.app.apiinterface;

import com.normeto.app.bean.AddItemBean;
import com.normeto.app.bean.LoginBean;
import com.normeto.app.bean.ResponseBean;
import com.normeto.app.bean.UserDetailBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * User requests, all form POSTs.
 */
public interface UserApiService {
    /**
     * AddItemBean has no fields, so only code and message of this answer are of use.
     */
    @FormUrlEncoded
    @POST("user/share/add")
    Call<ResponseBean<AddItemBean>> addShare(@Field("token") String token, @Field("video_id") String videoId);

    @FormUrlEncoded
    @POST("sms/send")
    Call<ResponseBean<List<Object>>> sendMobileSMS(@Field("mobile") String mobile, @Field("type") String type, @Field("token") String token);

    /**
     * Takes tmp_token, the field that thirdLogin returns in LoginBean, and answers with the full
     * UserDetailBean.
     */
    @FormUrlEncoded
    @POST("user/bind_mobile")
    Call<ResponseBean<UserDetailBean>> bindMobile(@Field("tmp_token") String tmpToken, @Field("mobile") String mobile,
                                                  @Field("password") String password, @Field("code") String code,
                                                  @Field("device_token") String deviceToken);

    @FormUrlEncoded
    @POST("user/third_login")
    Call<ResponseBean<LoginBean>> thirdLogin(@Field("type") String type, @Field("open_id") String openId,
                                             @Field("nickname") String nickname, @Field("icon_url") String iconUrl,
                                             @Field("device_token") String deviceToken);

    /**
     * Sends no old password; the account is named by token and mobile.
     */
    @FormUrlEncoded
    @POST("user/modify_password")
    Call<ResponseBean<Object>> modifyPassword(@Field("token") String token, @Field("mobile") String mobile,
                                              @Field("password") String password);
}
