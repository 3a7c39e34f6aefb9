/*
 * Contract for the download manager that DownloadService hands out; records are DownloadInfo
 * objects keyed by id.
 */
package com.normeto.app.downloader.callback;

import com.normeto.app.downloader.domain.DownloadInfo;

import java.util.List;

/**
 * 下载管理器：下载记录保存在数据库中，重启后仍可读取
 */
public interface DownloadManager {
    /**
     * 按id(文件地址的hashCode)查找下载记录，没有时返回null
     */
    DownloadInfo getDownloadById(int id);

    /**
     * 新建下载并开始，路径为空时自动生成
     */
    void download(DownloadInfo info);

    /**
     * In DownloadManagerImpl, pause keeps the record and the partial file, and resume continues
     * from the file's length.
     */
    void pause(DownloadInfo info);

    void resume(DownloadInfo info);

    /**
     * 删除下载记录及其文件
     */
    void remove(DownloadInfo info);

    /**
     * 未完成的下载(状态1-4、6)，按添加时间排序
     */
    List<DownloadInfo> findAllDownloading();

    /**
     * 已完成的下载，按添加时间排序
     */
    List<DownloadInfo> findAllDownloaded();
}
