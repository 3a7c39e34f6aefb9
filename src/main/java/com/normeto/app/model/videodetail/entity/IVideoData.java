/*
 * Accessors for a video's code, title, cover URL, intro and id.
 */
package com.normeto.app.model.videodetail.entity;

/**
 * 可分享、可展示的视频数据
 */
public interface IVideoData {
    String getCode();

    String getTitle();

    String getPicUrl();

    String getIntro();

    String getVideoID();
}
