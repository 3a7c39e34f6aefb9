package com.normeto.app.net;

import com.normeto.app.bean.ResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Unwraps the server's answer: success code → onSuccess with the data; any other code →
 * onFailed with the server's message; a transport failure → onFailed with its message.
 */
public abstract class CustomCallBack<T> implements Callback<ResponseBean<T>> {
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_NETWORK_ERROR = -1;

    public abstract void onSuccess(T data, String message, int code);

    public abstract void onFailed(String message, int code);

    @Override
    public void onResponse(Call<ResponseBean<T>> call, Response<ResponseBean<T>> response) {
        ResponseBean<T> body = response.body();
        if (body == null) {
            onFailed(response.message(), response.code());
        } else if (body.code == CODE_SUCCESS) {
            onSuccess(body.data, body.message, body.code);
        } else {
            onFailed(body.message, body.code);
        }
    }

    @Override
    public void onFailure(Call<ResponseBean<T>> call, Throwable t) {
        onFailed("网络连接失败：" + t.getMessage(), CODE_NETWORK_ERROR);
    }
}
