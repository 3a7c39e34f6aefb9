/*
 * Mutable record of one download, read and written through plain getters and setters that check
 * nothing. status is meant to hold one of the six STATUS_ constants. progress and size are both
 * byte counts, so a caller can derive a percentage as progress * 100 / size; for example, 512 of
 * 2048 bytes gives 25.
 */
package com.normeto.app.downloader.domain;

import com.normeto.app.downloader.callback.DownloadListener;

/**
 * 一条下载记录：id为文件地址的hashCode，progress为已下载字节数，size为文件总字节数
 */
public class DownloadInfo {
    /**
     * Values run from 1 to 6; a new record's status is 0 until setStatus is called, and 0 matches
     * none of them.
     */
    public static final int STATUS_PREPARE = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_WAIT = 3;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_COMPLETED = 5;
    public static final int STATUS_ERROR = 6;

    private int id;
    private String uri;
    private String name;
    private String path;
    private long createAt;
    // 下载线程写，主线程读
    private volatile int status;
    /**
     * Each volatile field is seen fresh on its own, but progress and size are not updated
     * together, so a reader may pair a new progress with an old size.
     */
    private volatile long progress;
    private volatile long size;
    private volatile DownloadListener downloadListener;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public DownloadListener getDownloadListener() {
        return downloadListener;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }
}
