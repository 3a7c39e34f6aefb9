/*
 * Exercises the cache list screen against the local API server by downloading real files through
 * the app's download manager, then checking its downloading page (0) and downloaded page (1). Each
 * test queues a download with download(), waits for the status it needs, builds the activity, and
 * reads a page's RecyclerView through page(). Taps and page switches run the main looper
 * afterwards so that posted work and click re-arming finish before anything is asserted. The tests
 * also ask the manager directly for records and statuses, and compare them with what the screen
 * shows.
 */
package com.normeto.app.model.me;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.normeto.app.BGApplication;
import com.normeto.app.R;
import com.normeto.app.TestSupport;
import com.normeto.app.downloader.DownloadService;
import com.normeto.app.downloader.callback.DownloadManager;
import com.normeto.app.downloader.domain.DownloadInfo;
import com.normeto.app.model.me.activity.VideoPlayerActivity;
import com.normeto.app.model.me.cache.MeCacheListActivity;
import com.normeto.stub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeCacheListTest {
    private ApiServer server;
    private DownloadManager manager;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // Taken from the application context because the delete test later asks this manager for
        // the record the activity removed, so both must see the same records.
        manager = DownloadService.getDownloadManager(BGApplication.getAppContext());
    }

    /**
     * Starts a real download of a file the server serves under files/, and returns the info so
     * tests can poll its status and path.
     */
    private DownloadInfo download(String file, String name) {
        final DownloadInfo info = new DownloadInfo();
        info.setUri(server.url("files/" + file));
        // The id is the URI's hash code, so two calls for the same file name produce the same id.
        info.setId(info.getUri().hashCode());
        info.setName(name);
        manager.download(info);
        return info;
    }

    private static void click(View view) {
        view.performClick();
        // ButterKnife's debouncing listener takes the next click only after the main looper ran.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Switching the pager and then running the looper lets the pager create that page's fragment,
     * which is then found by the tag the pager adapter gives it: "android:switcher:", the pager id
     * and the index.
     */
    private static RecyclerView page(MeCacheListActivity activity, int index) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment's root view is cast straight to RecyclerView, so each page's fragment view
        // must be the list itself.
        RecyclerView list = (RecyclerView) activity.getFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + index).getView();
        // An unlaid-out RecyclerView creates no child rows, so getChildAt(0) in the tests depends
        // on this measure and a layout at a full phone size.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private MeCacheListActivity openWithOneDownloaded(DownloadInfo info) {
        // The activity is built only after completion, so its first load already lists the item on
        // the downloaded page.
        TestSupport.waitFor(() -> info.getStatus() == DownloadInfo.STATUS_COMPLETED);
        return Robolectric.buildActivity(MeCacheListActivity.class).setup().get();
    }

    @Test
    public void downloadedItemPlaysInThePlayer() {
        final DownloadInfo info = download("video1.mp4", "晨间十分钟拉伸");
        MeCacheListActivity activity = openWithOneDownloaded(info);

        RecyclerView downloaded = page(activity, 1);
        assertEquals(1, downloaded.getAdapter().getItemCount());
        View row = downloaded.getChildAt(0);
        assertEquals("晨间十分钟拉伸", ((TextView) row.findViewById(R.id.text_cache_name)).getText().toString());

        // The row tap must start the player, which is then built from the captured intent so it
        // receives exactly the extras the list put in.
        click(row);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, started).setup().get();
        assertEquals("晨间十分钟拉伸", ((TextView) player.findViewById(R.id.text_title)).getText().toString());
        VideoView videoView = (VideoView) player.findViewById(R.id.video_player);
        // The player plays the file's local path where the download wrote it, not the server URL.
        assertEquals(info.getPath(), shadowOf(videoView).getVideoPath());
        // START means playback was requested as the player was set up, with no tap needed.
        assertEquals(ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());
    }

    @Test
    public void switchingToDownloadedShowsEditAndSelectAllDeletesRecordAndFile() {
        final DownloadInfo info = download("video1.mp4", "晨间十分钟拉伸");
        MeCacheListActivity activity = openWithOneDownloaded(info);
        View edit = activity.findViewById(R.id.text_right_title);
        // Hidden at first because the screen opens on page 0, and the only item is already
        // completed, which leaves that page empty.
        assertEquals(View.GONE, edit.getVisibility());

        // The bar and 编辑 follow the page shown, not the empty downloading page being left.
        RecyclerView downloaded = page(activity, 1);
        assertEquals(View.VISIBLE, edit.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_control_container).getVisibility());
        click(edit);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_control_edit_container).getVisibility());
        click(activity.findViewById(R.id.text_select_all));
        // After select all, the delete label counts the selected items, here the one row, as
        // 删除(1).
        assertEquals("删除(1)", ((TextView) activity.findViewById(R.id.text_delete_selected)).getText().toString());
        click(activity.findViewById(R.id.text_delete_selected));

        // Deletion must remove both the manager's record and the file on disk.
        assertNull(manager.getDownloadById(info.getId()));
        assertFalse(new File(info.getPath()).exists());
        assertEquals(0, downloaded.getAdapter().getItemCount());
        // With the downloaded list empty again, the control bar and the edit label hide.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_control_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.text_right_title).getVisibility());
    }

    @Test
    public void startAllAndPauseAllFlipTheLabel() {
        final DownloadInfo info = download("video2.mp4", "核心力量入门");
        // Pausing right away keeps the item on the downloading page as paused, which makes the
        // control offer start all.
        manager.pause(info);
        // Built without waiting, since the download is expected to stay paused.
        MeCacheListActivity activity = Robolectric.buildActivity(MeCacheListActivity.class).setup().get();
        TextView control = (TextView) activity.findViewById(R.id.text_control);
        assertEquals("全部开始", control.getText().toString());
        assertEquals(1, page(activity, 0).getAdapter().getItemCount());

        // The label flips at the tap; it is read before the looper runs, since the resumed download
        // may already finish there.
        control.performClick();
        assertEquals("全部暂停", control.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // Once the looper has run, the tap has resumed the download, so its status is no longer
        // paused.
        assertNotEquals(DownloadInfo.STATUS_PAUSED, info.getStatus());

        // The finished download leaves the downloading tab and the label goes back to start all.
        // The label follows the last refresh, which comes after the status is set.
        TestSupport.waitFor(() -> info.getStatus() == DownloadInfo.STATUS_COMPLETED
                && "全部开始".equals(control.getText().toString()));
        // Page 0 is re-read after completion, and the item now sits only on page 1.
        assertEquals(0, page(activity, 0).getAdapter().getItemCount());
        assertEquals(1, page(activity, 1).getAdapter().getItemCount());
    }
}
