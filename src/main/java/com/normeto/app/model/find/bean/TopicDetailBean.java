/*
 * TopicDetailActivity fills its header and grid from this object and passes the whole object to
 * ShareTopicDialog.
 */
package com.normeto.app.model.find.bean;

import com.normeto.app.bean.VideoListBean;

import java.util.List;

/**
 * 话题详情：分享用的编码、名称、封面、简介，以及话题下的视频
 */
public class TopicDetailBean {
    public String code;
    public String name;
    public String cover_url;
    public String intro;
    public List<VideoListBean> videos;
}
