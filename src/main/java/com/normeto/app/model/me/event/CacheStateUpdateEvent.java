package com.normeto.app.model.me.event;

/**
 * 缓存列表中的下载状态或列表内容变化
 */
public class CacheStateUpdateEvent {
}
