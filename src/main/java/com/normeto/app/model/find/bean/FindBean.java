/*
 * Public fields for the discover page's topics, channels, tags and random videos; each stays null
 * unless filled.
 */
package com.normeto.app.model.find.bean;

import com.normeto.app.bean.ChannelListBean;
import com.normeto.app.bean.VideoListBean;

import java.util.List;

/**
 * 发现页数据：话题、频道、标签和随机视频
 */
public class FindBean {
    public List<Topic> topics;
    public List<ChannelListBean> channels;
    public FindTags tags;
    public List<VideoListBean> rand_videos;

    /**
     * 话题
     */
    public static class Topic {
        /**
         * Passed to AppRouter.goTopicDetail on a tap.
         */
        public String topic_id;
        public String name;
        public String cover_url;
    }
}
