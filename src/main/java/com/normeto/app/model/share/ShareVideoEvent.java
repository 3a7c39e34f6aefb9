package com.normeto.app.model.share;

/**
 * 打开视频分享面板
 */
public class ShareVideoEvent {
}
