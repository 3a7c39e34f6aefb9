/*
 * Runs the download manager against the stub API server under Robolectric: a full download,
 * resuming from a partial file, pausing plus reloading saved state in fresh DownloadManagerImpl
 * instances, removal, and a missing file. Each test builds a DownloadInfo for a server URL, hands
 * it to the manager, then polls its status with TestSupport.waitFor, which also runs the main
 * looper so callbacks and status changes posted there get delivered. Downloaded bytes are compared
 * with the stub server's own files under stubs/server/files.
 */
package com.normeto.app.downloader;

import android.os.Looper;

import com.normeto.app.BGApplication;
import com.normeto.app.TestSupport;
import com.normeto.app.downloader.callback.DownloadListener;
import com.normeto.app.downloader.callback.DownloadManager;
import com.normeto.app.downloader.core.DownloadManagerImpl;
import com.normeto.app.downloader.domain.DownloadInfo;
import com.normeto.stub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    private ApiServer server;
    private DownloadManager manager;

    @Before
    public void setUp() {
        server = TestSupport.server();
        manager = DownloadService.getDownloadManager(BGApplication.getAppContext());
    }

    static DownloadInfo info(String url) {
        DownloadInfo info = new DownloadInfo();
        // The id is the URL's hash, so the same URL gets the same id in every manager; the
        // restarted managers below find entries only by it.
        info.setId(url.hashCode());
        info.setUri(url);
        info.setName("晨间十分钟拉伸");
        return info;
    }

    @Test
    public void downloadsFromServerToCompletedAndTellsListenerOnMainThread() throws Exception {
        final DownloadInfo info = info(server.url("files/video2.mp4"));
        // One-element arrays let the anonymous listener change these values.
        final boolean[] offMain = {false};
        final int[] calls = {0};
        info.setDownloadListener(new DownloadListener() {
            @Override
            public void onRefresh() {
                calls[0]++;
                offMain[0] |= Looper.myLooper() != Looper.getMainLooper();
            }
        });
        manager.download(info);
        // The manager must register the very object passed in, not a copy.
        assertSame(info, manager.getDownloadById(info.getId()));
        TestSupport.waitFor(() -> info.getStatus() == DownloadInfo.STATUS_COMPLETED);

        // Reading the server's file from disk ties the check to its real content rather than a
        // fixed byte count.
        byte[] expected = Files.readAllBytes(new File("stubs/server/files/video2.mp4").toPath());
        assertEquals(expected.length, info.getSize());
        assertEquals(expected.length, info.getProgress());
        assertArrayEquals(expected, Files.readAllBytes(new File(info.getPath()).toPath()));
        assertTrue(calls[0] > 0);
        // Every onRefresh call must have come on the main looper.
        assertFalse(offMain[0]);
        assertEquals(Arrays.asList(info), manager.findAllDownloaded());
    }

    @Test
    public void resumeContinuesFromThePartFileWithRange() throws Exception {
        byte[] expected = Files.readAllBytes(new File("stubs/server/files/video1.mp4").toPath());
        File part = new File(BGApplication.getAppContext().getFilesDir(), "part.mp4");
        FileOutputStream out = new FileOutputStream(part);
        // Leaves the first 100000 bytes as a partly downloaded file.
        out.write(expected, 0, 100000);
        out.close();
        final DownloadInfo info = info(server.url("files/video1.mp4"));
        // Pointing the info at the part file is what makes the manager continue from it; the
        // whole-file compare fails if the first 100000 bytes were skipped or written twice.
        info.setPath(part.getAbsolutePath());
        manager.download(info);
        TestSupport.waitFor(() -> info.getStatus() == DownloadInfo.STATUS_COMPLETED);
        assertArrayEquals(expected, Files.readAllBytes(part.toPath()));
    }

    @Test
    public void pauseStopsAndStateSurvivesANewManager() throws Exception {
        DownloadInfo done = info(server.url("files/video1.mp4"));
        manager.download(done);
        TestSupport.waitFor(() -> done.getStatus() == DownloadInfo.STATUS_COMPLETED);

        DownloadInfo paused = info(server.url("files/video2.mp4"));
        manager.download(paused);
        manager.pause(paused);
        // The sleep gives the download thread time to act on the pause; waitFor with an
        // always-true condition then just drains the main looper once.
        Thread.sleep(300);
        TestSupport.waitFor(() -> true);
        assertEquals(DownloadInfo.STATUS_PAUSED, paused.getStatus());
        // The part file must stay under 409600 bytes (400 × 1024), showing the paused transfer did
        // not run on.
        assertTrue(new File(paused.getPath()).length() < 409600);

        // A new manager on the same context can only know these entries from what the first one
        // saved.
        DownloadManager restarted = new DownloadManagerImpl(BGApplication.getAppContext());
        DownloadInfo doneAgain = restarted.getDownloadById(done.getId());
        assertEquals(DownloadInfo.STATUS_COMPLETED, doneAgain.getStatus());
        assertEquals(done.getSize(), doneAgain.getSize());
        assertEquals(done.getPath(), doneAgain.getPath());
        assertEquals(DownloadInfo.STATUS_PAUSED, restarted.getDownloadById(paused.getId()).getStatus());
        // Exactly one unfinished entry is expected, the paused one.
        assertEquals(1, restarted.findAllDownloading().size());

        restarted.remove(doneAgain);
        // Removing deletes the downloaded file as well as the record, which a third manager then
        // no longer loads.
        assertFalse(new File(done.getPath()).exists());
        assertNull(new DownloadManagerImpl(BGApplication.getAppContext()).getDownloadById(done.getId()));
    }

    @Test
    public void aMissingFileEndsInError() {
        final DownloadInfo info = info(server.url("files/none.mp4"));
        manager.download(info);
        // Passes only once the status becomes an error; waitFor fails the test after ten seconds
        // otherwise.
        TestSupport.waitFor(() -> info.getStatus() == DownloadInfo.STATUS_ERROR);
    }
}
