/*
 * Runs downloads on a two-thread pool and resumes a partial file with an HTTP Range request.
 * Records are kept in the infos map and in DownloadDBController, and listener callbacks are posted
 * to the main thread. submit sets wait, the worker moves wait to prepare, then to downloading, and
 * the download ends at completed, error or paused. Status writes happen in moveStatus or in blocks
 * synchronized on the manager, and the worker checks status between reads, which is how pause and
 * remove stop it.
 */
package com.normeto.app.downloader.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.normeto.app.downloader.callback.DownloadListener;
import com.normeto.app.downloader.callback.DownloadManager;
import com.normeto.app.downloader.domain.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static com.normeto.app.downloader.domain.DownloadInfo.*;

/**
 * 下载在后台线程进行(同时最多两个，其余等待)，状态和进度在主线程通知监听者，记录保存在数据库中
 */
public class DownloadManagerImpl implements DownloadManager {
    private static final int MAX_THREADS = 2;
    private static final long NOTIFY_INTERVAL = 200;

    private final Context context;
    private final DownloadDBController db;
    /**
     * A record counts only while this map holds that exact object; the identity checks below rely
     * on this.
     */
    private final Map<Integer, DownloadInfo> infos = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(MAX_THREADS);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadManagerImpl(Context context) {
        this.context = context.getApplicationContext();
        db = new DownloadDBController(this.context);
        for (DownloadInfo info : db.findAll()) {
            // 上次退出时没有结束的下载不再有线程在跑，记为暂停
            if (isActive(info.getStatus())) {
                info.setStatus(STATUS_PAUSED);
                db.save(info);
            }
            infos.put(info.getId(), info);
        }
    }

    private static boolean isActive(int status) {
        return status == STATUS_PREPARE || status == STATUS_DOWNLOADING || status == STATUS_WAIT;
    }

    @Override
    public DownloadInfo getDownloadById(int id) {
        return infos.get(id);
    }

    @Override
    public void download(DownloadInfo info) {
        // A second download of the same id is ignored, even if the first one failed or finished.
        if (infos.containsKey(info.getId())) {
            return;
        }
        if (info.getPath() == null) {
            File dir = context.getExternalFilesDir("video");
            if (dir == null) {
                dir = new File(context.getFilesDir(), "video");
            }
            dir.mkdirs();
            // The mask reads the int id as unsigned, so id -1 gives video_4294967295.mp4 and no
            // minus sign in the name.
            info.setPath(new File(dir, "video_" + (info.getId() & 0xffffffffL) + ".mp4").getAbsolutePath());
        }
        info.setCreateAt(System.currentTimeMillis());
        // Put into the map before submit, so a pause right after finds the record.
        infos.put(info.getId(), info);
        submit(info);
    }

    @Override
    public void pause(DownloadInfo info) {
        synchronized (this) {
            // Only wait, prepare and downloading can be paused, and only on the registered object;
            // the worker sees the new status at its next check.
            if (!isActive(info.getStatus()) || infos.get(info.getId()) != info) {
                return;
            }
            info.setStatus(STATUS_PAUSED);
            db.save(info);
        }
        notifyRefresh(info);
    }

    @Override
    public void resume(DownloadInfo info) {
        if ((info.getStatus() == STATUS_PAUSED || info.getStatus() == STATUS_ERROR) && infos.get(info.getId()) == info) {
            submit(info);
        }
    }

    @Override
    public void remove(DownloadInfo info) {
        synchronized (this) {
            infos.remove(info.getId());
            db.delete(info);
            // 状态0表示没有下载，正在进行的下载见到后停止
            info.setStatus(0);
        }
        new File(info.getPath()).delete();
        notifyRefresh(info);
    }

    @Override
    public List<DownloadInfo> findAllDownloading() {
        return find(false);
    }

    @Override
    public List<DownloadInfo> findAllDownloaded() {
        return find(true);
    }

    private List<DownloadInfo> find(boolean completed) {
        List<DownloadInfo> list = new ArrayList<>();
        for (DownloadInfo info : infos.values()) {
            if ((info.getStatus() == STATUS_COMPLETED) == completed) {
                list.add(info);
            }
        }
        Collections.sort(list, new Comparator<DownloadInfo>() {
            @Override
            public int compare(DownloadInfo a, DownloadInfo b) {
                return Long.compare(a.getCreateAt(), b.getCreateAt());
            }
        });
        return list;
    }

    private void submit(final DownloadInfo info) {
        synchronized (this) {
            // Set and saved before queueing, so the record shows waiting while two other downloads
            // hold the pool.
            info.setStatus(STATUS_WAIT);
            db.save(info);
        }
        notifyRefresh(info);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // 同一条记录的上一个任务退出后才开始，避免两个线程写同一个文件
                synchronized (info) {
                    // Fails when pause or remove changed the status while the task was queued; the
                    // task then ends without connecting.
                    if (moveStatus(info, STATUS_WAIT, STATUS_PREPARE)) {
                        transfer(info);
                    }
                }
            }
        });
    }

    /**
     * 从文件已有的长度处继续下载，服务器不支持Range时从头下载
     */
    private void transfer(DownloadInfo info) {
        notifyRefresh(info);
        HttpURLConnection conn = null;
        try {
            File file = new File(info.getPath());
            // Example: a 1000-byte partial file asks for bytes=1000-; a 206 answer with length
            // 4000 gives progress 1000, size 5000, and appends.
            long start = file.exists() ? file.length() : 0;
            conn = (HttpURLConnection) new URL(info.getUri()).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (start > 0) {
                conn.setRequestProperty("Range", "bytes=" + start + "-");
            }
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                // A 200 answer means the server ignored Range and sends the whole file, so start
                // becomes zero and the stream below overwrites instead of appending.
                start = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code);
            }
            int length = conn.getContentLength();
            info.setProgress(start);
            // An unknown length is kept as size -1 until the end, when size becomes the byte count
            // read.
            info.setSize(length < 0 ? -1 : start + length);
            // False when the download was paused or removed while connecting; the finally still
            // saves and notifies.
            if (!moveStatus(info, STATUS_PREPARE, STATUS_DOWNLOADING)) {
                return;
            }
            notifyRefresh(info);
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file, start > 0);
            try {
                byte[] buffer = new byte[8192];
                long lastNotify = 0;
                int n;
                // Status is checked before each read, so pause or remove stops the copy after at
                // most one more buffer.
                while (info.getStatus() == STATUS_DOWNLOADING && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    info.setProgress(info.getProgress() + n);
                    long now = SystemClock.uptimeMillis();
                    if (now - lastNotify >= NOTIFY_INTERVAL) {
                        lastNotify = now;
                        notifyRefresh(info);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (info.getStatus() == STATUS_DOWNLOADING) {
                if (info.getSize() < 0) {
                    info.setSize(info.getProgress());
                } else if (info.getProgress() != info.getSize()) {
                    // A short body is thrown as an IOException so that the catch below marks the
                    // download as an error.
                    throw new IOException("incomplete: " + info.getProgress() + " of " + info.getSize());
                }
                moveStatus(info, STATUS_DOWNLOADING, STATUS_COMPLETED);
            }
        } catch (IOException e) {
            // Only prepare or downloading moves to error; a paused or removed record keeps its
            // status.
            if (!moveStatus(info, STATUS_PREPARE, STATUS_ERROR)) {
                moveStatus(info, STATUS_DOWNLOADING, STATUS_ERROR);
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            synchronized (this) {
                // Saving only the registered object keeps a removed record from being written back
                // into the database by the replace in save.
                if (infos.get(info.getId()) == info) {
                    db.save(info);
                }
            }
            notifyRefresh(info);
        }
    }

    /**
     * Compare-and-set of status under the manager's lock, the same lock that pause, remove and
     * submit hold when they write status.
     */
    private synchronized boolean moveStatus(DownloadInfo info, int from, int to) {
        if (info.getStatus() != from) {
            return false;
        }
        info.setStatus(to);
        return true;
    }

    private void notifyRefresh(final DownloadInfo info) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the post runs, so one set or cleared after the post is
                // the one used.
                DownloadListener listener = info.getDownloadListener();
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
    }
}
