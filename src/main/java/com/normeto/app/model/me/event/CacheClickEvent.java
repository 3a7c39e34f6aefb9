/*
 * Immutable payload carrying the file path and display name of a tapped finished download.
 */
package com.normeto.app.model.me.event;

/**
 * 点击已下载的视频
 */
public class CacheClickEvent {
    public final String path;
    public final String name;

    public CacheClickEvent(String path, String name) {
        this.path = path;
        this.name = name;
    }
}
