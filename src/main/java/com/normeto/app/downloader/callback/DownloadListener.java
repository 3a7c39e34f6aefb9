/*
 * Callback without arguments; the listener reads the DownloadInfo it watches.
 */
package com.normeto.app.downloader.callback;

/**
 * 下载状态或进度变化时在主线程回调
 */
public interface DownloadListener {
    void onRefresh();
}
