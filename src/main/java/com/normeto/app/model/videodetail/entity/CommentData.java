/*
 * Wraps a server comment bean and reads the author, text, time and replies from it. setBean can
 * swap the bean, and every getter reads the current bean, so a swap changes what this object
 * returns. The nested CommentBean and Owner classes hold the raw fields.
 */
package com.normeto.app.model.videodetail.entity;

import java.util.List;

/**
 * 一条评论：服务端的评论数据和评论者
 */
public class CommentData {
    /**
     * Must be non-null before any getter is used, since each getter reads through it.
     */
    private CommentBean bean;

    public CommentData(CommentBean bean) {
        this.bean = bean;
    }

    public CommentBean getBean() {
        return bean;
    }

    /**
     * 点赞后换成服务端返回的评论数据
     */
    public void setBean(CommentBean bean) {
        this.bean = bean;
    }

    public Owner getOwner() {
        // Reads from the current bean, so after setBean the new owner is returned.
        return bean.user;
    }

    public String getContent() {
        return bean.content;
    }

    public long getTime() {
        return bean.time;
    }

    public List<ReplyData> getReplyList() {
        return bean.replies;
    }

    /**
     * Raw comment fields; likes, is_like, grade and level_id are kept as strings and handed out
     * unchanged.
     */
    public static class CommentBean {
        private String id;
        private String content;
        private long time;
        private String likes;
        private String is_like;
        private String grade;
        private String level_id;
        private String reply_user_username;
        private Owner user;
        private List<ReplyData> replies;

        public String getId() {
            return id;
        }

        public String getLikes() {
            return likes;
        }

        public String getIs_like() {
            return is_like;
        }

        public String getGrade() {
            return grade;
        }

        public String getLevel_id() {
            return level_id;
        }

        public String getReply_user_username() {
            return reply_user_username;
        }
    }

    /**
     * Author info; level and grade are ints here, while CommentBean keeps its grade and level_id
     * as strings.
     */
    public static class Owner {
        private String icon_url;
        private String nickname;
        private String desc;
        private int level;
        private int grade;

        public String getIconUrl() {
            return icon_url;
        }

        public String getNickName() {
            return nickname;
        }

        public String getDesc() {
            return desc;
        }

        public int getLevel() {
            return level;
        }

        public int getGrade() {
            return grade;
        }
    }
}
