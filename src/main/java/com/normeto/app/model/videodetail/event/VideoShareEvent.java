/*
 * Carries the social platform picked in the player's share bar to its subscriber.
 */
package com.normeto.app.model.videodetail.event;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 播放器分享栏点击事件，携带分享平台
 */
public class VideoShareEvent {
    public SHARE_MEDIA platform;

    public VideoShareEvent(SHARE_MEDIA platform) {
        this.platform = platform;
    }
}
