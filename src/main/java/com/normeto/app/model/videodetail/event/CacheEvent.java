package com.normeto.app.model.videodetail.event;

/**
 * 缓存视频
 */
public class CacheEvent {
}
