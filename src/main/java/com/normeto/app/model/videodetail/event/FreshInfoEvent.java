package com.normeto.app.model.videodetail.event;

/**
 * 视频信息需要刷新（如分享记录成功后）
 */
public class FreshInfoEvent {
}
