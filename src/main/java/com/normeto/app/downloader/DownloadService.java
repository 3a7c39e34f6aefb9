/*
 * Hands out one DownloadManagerImpl per application context; synchronized so two threads asking at
 * once cannot build two managers that both read the database.
 */
package com.normeto.app.downloader;

import android.content.Context;

import com.normeto.app.downloader.callback.DownloadManager;
import com.normeto.app.downloader.core.DownloadManagerImpl;

/**
 * 提供全应用共用的下载管理器
 */
public class DownloadService {
    private static DownloadManager sManager;
    private static Context sAppContext;

    public static synchronized DownloadManager getDownloadManager(Context context) {
        // Compared by identity below, so every context of the same app maps to the same manager.
        Context appContext = context.getApplicationContext();
        // 每个应用对象一个管理器，应用对象重建时(如每个单元测试)重新从数据库读取
        if (sManager == null || sAppContext != appContext) {
            sManager = new DownloadManagerImpl(appContext);
            sAppContext = appContext;
        }
        return sManager;
    }
}
