/*
 * Presents a VideoDetailBean as IVideoData by passing each getter straight to the bean, with
 * pic_url read as the picture URL and id as the video ID. Nothing is copied, so later changes to
 * the bean show through, and a bean must be set before any getter runs.
 */
package com.normeto.app.model.videodetail.entity;

import com.normeto.app.bean.VideoDetailBean;

/**
 * 视频详情页的视频数据
 */
public class VideoDetailData implements IVideoData {
    public VideoDetailBean videoDetailBean;

    public VideoDetailData(VideoDetailBean videoDetailBean) {
        this.videoDetailBean = videoDetailBean;
    }

    @Override
    public String getCode() {
        return videoDetailBean.getCode();
    }

    @Override
    public String getTitle() {
        return videoDetailBean.getTitle();
    }

    @Override
    public String getPicUrl() {
        return videoDetailBean.getPic_url();
    }

    @Override
    public String getIntro() {
        return videoDetailBean.getIntro();
    }

    @Override
    public String getVideoID() {
        return videoDetailBean.getId();
    }
}
