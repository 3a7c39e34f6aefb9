/*
 * Opens outside pages from in-app data and turns jump-parameter JSON into a JumpBean.
 */
package com.normeto.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.normeto.app.bean.JumpBean;

/**
 * 页面外的跳转：商品页，以及广告等处的跳转参数
 */
public class RouteManager {
    private static final String TAOBAO_GOOD_URL = "https://item.taobao.com/item.htm?id=%s";

    /**
     * 打开商品页
     */
    public static void openTaoBaoGood(Context context, String id) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(TAOBAO_GOOD_URL, id)));
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 解析跳转参数，解析不了或没有类型时为 null
     */
    public static JumpBean parseJumpBean(String param) {
        if (TextUtils.isEmpty(param)) {
            return null;
        }
        try {
            JumpBean bean = new Gson().fromJson(param, JumpBean.class);
            // Example: {"id":"5"} parses into a bean with no type, so the answer is null.
            return bean == null || TextUtils.isEmpty(bean.type) ? null : bean;
        } catch (JsonParseException e) {
            return null;
        }
    }
}
