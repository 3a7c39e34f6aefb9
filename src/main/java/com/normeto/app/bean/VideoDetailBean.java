/*
 * Gson model of the video/detail answer, also returned by collectVideo. Every field is private and
 * read only through its getter, so a new key needs a field named like the key and a getter.
 */
package com.normeto.app.bean;

import java.util.List;

/**
 * 视频详情：视频、所属频道、标签、关联商品、计数以及当前用户是否收藏
 */
public class VideoDetailBean {
    private String id;
    /**
     * code is a separate key from id; VideoListBean exposes the same pair.
     */
    private String code;
    private String title;
    private String pic_url;
    private String intro;
    private String file_url;
    private String play;
    private String add_time;
    /**
     * The video's channel is flattened into these channel_ fields rather than nested as a
     * ChannelListBean.
     */
    private String channel_id;
    private String channel_name;
    private String channel_intro;
    private String channel_pic_url;
    private String channel_update_time;
    /**
     * is_collect, collects, caches and shares are held as strings, so a flag test or a count
     * change needs parsing first.
     */
    private String is_collect;
    private String collects;
    private String caches;
    private String shares;
    /**
     * Both lists are null when the answer lacks the key, so callers check them before looping.
     */
    private List<TagsBean> tags;
    private List<GoodsBean> goods;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getIntro() {
        return intro;
    }

    public String getFile_url() {
        return file_url;
    }

    public String getPlay() {
        return play;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public String getChannel_intro() {
        return channel_intro;
    }

    public String getChannel_pic_url() {
        return channel_pic_url;
    }

    public String getChannel_update_time() {
        return channel_update_time;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public String getCollects() {
        return collects;
    }

    public String getCaches() {
        return caches;
    }

    public String getShares() {
        return shares;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * A tag of the video: the id and name the server sends.
     */
    public static class TagsBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 视频关联的商品
     */
    public static class GoodsBean {
        private String id;
        private String title;
        private String pic_url;
        /**
         * price is kept as the text that was sent; no number conversion or formatting happens
         * here.
         */
        private String price;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getPrice() {
            return price;
        }
    }
}
