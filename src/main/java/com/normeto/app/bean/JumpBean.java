/*
 * Target of a jump, filled by Gson through RouteManager.parseJumpBean, which returns null when
 * type is empty.
 */
package com.normeto.app.bean;

/**
 * 跳转参数：type 为 video / topic / channel（id）或 web（url、title）
 */
public class JumpBean {
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_TOPIC = "topic";
    public static final String TYPE_CHANNEL = "channel";
    public static final String TYPE_WEB = "web";

    public String type;
    public String id;
    public String url;
    public String title;
}
