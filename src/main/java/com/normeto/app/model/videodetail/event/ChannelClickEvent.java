/*
 * Carries the video detail whose channel was tapped to event subscribers.
 */
package com.normeto.app.model.videodetail.event;

import com.normeto.app.bean.VideoDetailBean;

/**
 * 频道点击事件
 */
public class ChannelClickEvent {
    public VideoDetailBean bean;

    public ChannelClickEvent(VideoDetailBean bean) {
        this.bean = bean;
    }
}
