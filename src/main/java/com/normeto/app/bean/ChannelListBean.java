/*
 * Gson model of a channel, used by the channel list and by the channel detail request.
 */
package com.normeto.app.bean;

import java.util.List;

/**
 * 频道：名称、简介、封面；频道详情另带这个频道的视频
 */
public class ChannelListBean {
    private String id;
    private String name;
    private String intro;
    private String pic_url;
    /**
     * Gson leaves this null when the answer has no videos key.
     */
    private List<VideoListBean> videos;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getPic_url() {
        return pic_url;
    }

    public List<VideoListBean> getVideos() {
        return videos;
    }
}
