/*
 * Gson model of one advert slot, as getVideoAd answers.
 */
package com.normeto.app.bean;

/**
 * 广告位：标题和跳转参数（JSON，见 JumpBean）
 */
public class ADSListBean {
    private String id;
    private String title;
    /**
     * Raw JSON text; RouteManager.parseJumpBean turns it into a JumpBean, or null.
     */
    private String app_jump_param;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getApp_jump_param() {
        return app_jump_param;
    }
}
