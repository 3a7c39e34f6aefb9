/*
 * Static helpers for login state, all backed by one private SharedPreferences file. The user is
 * stored as a Gson JSON string, so getDetailBean builds a new object on each call. Changes to that
 * object are not saved until it is passed back to updateDetailBean. getUserToken and
 * getDeviceToken read the same store.
 */
package com.normeto.app.model.sign;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.normeto.app.bean.UserDetailBean;

import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 登录状态：校验规则，本地保存的用户信息和设备标识。
 */
public class LoginManager {
    private static final String PREFS_NAME = "login_info";
    private static final String KEY_USER = "user_detail";
    private static final String KEY_DEVICE_TOKEN = "device_token";

    /**
     * Eleven digits, starting with 1 and then 3 to 9; example: a number starting with 12 is
     * rejected.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Only ASCII letters and digits, six to sixteen of them; any symbol or space fails.
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    // 大陆 11 位手机号
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    // 6-16 位字母或数字
    public static boolean isPasswordValid(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // 保存用户信息，传 null 为退出登录
    public static void updateDetailBean(Context context, UserDetailBean bean) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (bean == null) {
            editor.remove(KEY_USER);
        } else {
            editor.putString(KEY_USER, new Gson().toJson(bean));
        }
        // apply writes to disk in the background, but later reads in the same process already see
        // the new value.
        editor.apply();
    }

    // 未登录时为 null
    public static UserDetailBean getDetailBean(Context context) {
        String json = prefs(context).getString(KEY_USER, null);
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserDetailBean.class);
    }

    // 未登录时为空串
    public static String getUserToken(Context context) {
        // A null context yields the empty token without a lookup.
        UserDetailBean bean = context == null ? null : getDetailBean(context);
        return bean == null || bean.getToken() == null ? "" : bean.getToken();
    }

    // 第一次取时生成并保存，以后不变
    public static String getDeviceToken(Context context) {
        SharedPreferences prefs = prefs(context);
        String token = prefs.getString(KEY_DEVICE_TOKEN, null);
        if (TextUtils.isEmpty(token)) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_TOKEN, token).apply();
        }
        return token;
    }
}
