package com.normeto.app.net;

import android.text.TextUtils;

import com.normeto.app.constant.UrlConstance;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the API request interfaces. The base URL comes from the system property named by
 * API_URL_PROPERTY when it is set (it points the app at a server on this machine), else from
 * UrlConstance.getAPIUrl().
 */
public class RetrofitManager {
    public static final String API_URL_PROPERTY = "normeto.api.url";

    private static RetrofitManager sInstance;
    private final Retrofit mRetrofit;

    private RetrofitManager() {
        String baseUrl = System.getProperty(API_URL_PROPERTY);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = UrlConstance.getAPIUrl();
        }
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static synchronized RetrofitManager getInstance() {
        if (sInstance == null) {
            sInstance = new RetrofitManager();
        }
        return sInstance;
    }

    public <T> T createReq(Class<T> service) {
        return mRetrofit.create(service);
    }
}
