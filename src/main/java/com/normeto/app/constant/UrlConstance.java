/*
 * Holds the server host names and share-page patterns as constants, and each getter returns the
 * production pattern with the protocol prefix in front. The share and article results still
 * contain a format placeholder that the caller must fill before use.
 */
package com.normeto.app.constant;

/**
 * 请求接口地址以及Web页面的地址
 *
 */
public class UrlConstance {
    /**
     * Host constants carry no scheme, so every getter prepends this prefix; call the getters
     * rather than reading the raw constants when a full address is needed.
     */
    public static final String HTTP_PROTOCOL = "https://";

    public static final String API_URL_TEST = "api.test.videoapp.example";
    public static final String API_URL = "api.videoapp.example";
    // 接口请求地址
    public static String getAPIUrl() {
        return HTTP_PROTOCOL + API_URL;
    }

    // WEB分享视频链接，测试服
    public static final String SHARE_VIDEO_URL_TEST = "share.test.videoapp.example/%s";

    // WEB分享视频链接，正式服
    public static final String SHARE_VIDEO_URL = "share.videoapp.example/%s";

    public static String getShareVideoUrl() {
        return HTTP_PROTOCOL + SHARE_VIDEO_URL;
    }

    // web分享话题链接 不带协议头
    public static final String SHARE_TOPIC_URL_TEST = "share.test.videoapp.example/topic.php?code=%s";
    public static final String SHARE_TOPIC_URL = "share.videoapp.example/topic.php?code=%s";

    public static String getShareTopicUrl() {
        return HTTP_PROTOCOL + SHARE_TOPIC_URL;
    }

    // web分享资讯文章链接
    public static final String ARTICLE_URL_TEST = "share.test.videoapp.example/article.php?id=%S";
    public static final String ARTICLE_URL = "share.videoapp.example/article.php?id=%S";

    public static String getArticleUrl() {
        return HTTP_PROTOCOL + ARTICLE_URL;
    }

    // 隐私协议
    public static final String PRIVACY_POLICY_URL = "share.videoapp.example/article.php?id=21";

    public static String getPrivacyPolicyUrl() {
        return HTTP_PROTOCOL + PRIVACY_POLICY_URL;
    }

}
