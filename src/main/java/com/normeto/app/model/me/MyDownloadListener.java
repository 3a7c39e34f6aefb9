/*
 * Base for download listeners that hold their user through a soft reference; subclasses supply
 * onRefresh and can check getUserTag().get() for null once that user has been reclaimed.
 */
package com.normeto.app.model.me;

import com.normeto.app.downloader.callback.DownloadListener;

import java.lang.ref.SoftReference;

/**
 * 下载监听：通过软引用持有使用者(如列表的ViewHolder)，不会因下载记录而让其无法回收
 */
public abstract class MyDownloadListener implements DownloadListener {
    private final SoftReference<Object> userTag;

    public MyDownloadListener(SoftReference<Object> userTag) {
        this.userTag = userTag;
    }

    public SoftReference<Object> getUserTag() {
        return userTag;
    }

    @Override
    public abstract void onRefresh();
}
