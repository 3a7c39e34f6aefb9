package com.normeto.app.model.videodetail.event;

/**
 * 收藏/取消收藏
 */
public class AddCollectEvent {
}
