/*
 * Gson model of one video in a list, exposed through IVideoData for code that handles any video
 * type.
 */
package com.normeto.app.bean;

import com.normeto.app.model.videodetail.entity.IVideoData;

/**
 * 视频列表中的一个视频
 */
public class VideoListBean implements IVideoData {
    private String id;
    private String code;
    private String title;
    private String pic_url;
    private String intro;

    public String getId() {
        return id;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getPicUrl() {
        return pic_url;
    }

    @Override
    public String getIntro() {
        return intro;
    }

    /**
     * Returns the same id field as getId, so IVideoData users and direct users see one value.
     */
    @Override
    public String getVideoID() {
        return id;
    }
}
