/*
 * Carries the id of a tapped recommended video to subscribers.
 */
package com.normeto.app.model.videodetail.event;

/**
 * 推荐视频点击事件
 */
public class VideoClickEvent {
    public String id;

    public VideoClickEvent(String id) {
        this.id = id;
    }
}
