/*
 * Two tag lists; a Tag's id and name are what LabelClickEvent carries.
 */
package com.normeto.app.model.find.bean;

import com.normeto.app.bean.VideoListBean;

import java.util.List;

/**
 * 发现页标签：main 为主标签（各带视频），more 为更多标签
 */
public class FindTags {
    public List<Tag> main;
    public List<Tag> more;

    public static class Tag {
        public String id;
        public String name;
        /**
         * A null list shows no videos.
         */
        public List<VideoListBean> videos;
    }
}
