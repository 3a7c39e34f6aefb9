/*
 * Tests the video and topic share sheets and the horizontal share row. Sheets are opened through
 * their static showShare methods inside shown(), which runs the looper and returns the latest
 * dialog, and taps go through click(). Share counts are read from the server's store under its
 * lock, copied links come from the clipboard, and the row's choice arrives as an EventBus event
 * that this test object receives while it is registered.
 */
package com.normeto.app.model.share;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.normeto.app.BaseActivity;
import com.normeto.app.R;
import com.normeto.app.TestSupport;
import com.normeto.app.model.find.bean.TopicDetailBean;
import com.normeto.app.model.videodetail.entity.IVideoData;
import com.normeto.app.model.videodetail.event.VideoShareEvent;
import com.normeto.stub.ApiServer;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private ApiServer server;
    private BaseActivity activity;
    private VideoShareEvent received;

    /**
     * The code v1002 ends up in the copied link, and the video id "2" selects the server record
     * whose shares count is checked.
     */
    private final IVideoData video = new IVideoData() {
        public String getCode() { return "v1002"; }
        public String getTitle() { return "核心力量入门"; }
        public String getPicUrl() { return "files/cover.png"; }
        public String getIntro() { return ""; }
        public String getVideoID() { return "2"; }
    };

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap; then the main looper runs, which re-arms the bindings' click debouncer. */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    /** Opens a sheet; the looper then attaches its window, as on a device before any tap. */
    private static Dialog shown(Runnable show) {
        show.run();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Before
    public void setUp() {
        server = TestSupport.server();
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /**
     * The shares field of video 2 is read as a string and parsed, so a non-numeric value would
     * throw rather than fail an assertion.
     */
    private int shares() {
        synchronized (server.store) {
            return Integer.parseInt(server.store.find("videos", "id", "2").get("shares").getAsString());
        }
    }

    private String clip() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Fails with an exception, not an assertion, if nothing was copied.
        return clipboard.getPrimaryClip().getItemAt(0).getUri().toString();
    }

    @Test
    public void sharingToPlatformToastsAndCountsOnServer() {
        // The count is taken first because the store may already hold shares, and the test later
        // waits for exactly one more.
        final int before = shares();
        Dialog sheet = shown(() -> ShareVideoDialog.showShare(activity, video));
        click(sheet.findViewById(R.id.text_share_wechat));

        // The toast starts with the platform's enum name, then a success text.
        assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
        // The count is polled because the server records the share after the toast and the closing
        // of the sheet.
        TestSupport.waitFor(() -> shares() == before + 1);
    }

    @Test
    public void linkButtonsCopyShareUrls() {
        Dialog sheet = shown(() -> ShareVideoDialog.showShare(activity, video));
        click(sheet.findViewById(R.id.text_share_link));
        assertEquals("https://share.videoapp.example/v1002", clip());
        click(sheet.findViewById(R.id.text_share_cancel));
        assertFalse(sheet.isShowing());

        TopicDetailBean topic = new TopicDetailBean();
        topic.code = "t2001";
        sheet = shown(() -> ShareTopicDialog.showShare(activity, topic));
        click(sheet.findViewById(R.id.text_share_link));
        assertEquals("https://share.videoapp.example/topic.php?code=t2001", clip());
        // A tap on the root layout, outside the buttons, also closes the topic sheet.
        click(sheet.findViewById(R.id.layout_root));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void sheetsClosedWithBackKeyAreBuiltAnewForTheNextScreen() {
        // A separate first activity hosts both sheets, so destroying it after they are closed with
        // the back key shows whether a later showShare builds a fresh dialog.
        ActivityController<BaseActivity> first = Robolectric.buildActivity(BaseActivity.class).setup();
        TopicDetailBean topic = new TopicDetailBean();
        Dialog closedVideoSheet = shown(() -> ShareVideoDialog.showShare(first.get(), video));
        Dialog closedTopicSheet = shown(() -> ShareTopicDialog.showShare(first.get(), topic));
        closedVideoSheet.onBackPressed();
        closedTopicSheet.onBackPressed();
        idle();
        first.pause().stop().destroy();

        Dialog videoSheet = shown(() -> ShareVideoDialog.showShare(activity, video));
        Dialog topicSheet = shown(() -> ShareTopicDialog.showShare(activity, topic));
        // Different dialog objects prove the sheets from the destroyed activity were not reused.
        assertNotSame(closedVideoSheet, videoSheet);
        assertNotSame(closedTopicSheet, topicSheet);
        // Cancelling closes both new sheets, so no dialog stays open after the test.
        click(videoSheet.findViewById(R.id.text_share_cancel));
        click(topicSheet.findViewById(R.id.text_share_cancel));
    }

    /**
     * Called by EventBus on the default bus and keeps the last event for the assertion.
     */
    @Subscribe
    public void onVideoShare(VideoShareEvent event) {
        received = event;
    }

    @Test
    public void shareRowTapPostsPlatform() {
        ShareHorView row = new ShareHorView(activity);
        activity.setContentView(row, new FrameLayout.LayoutParams(-1, -1));
        idle(); // attaching binds the row
        // Registered only around the tap and unregistered in finally, so a failed tap cannot leave
        // this object on the default bus for later tests.
        EventBus.getDefault().register(this);
        try {
            click(row.findViewById(R.id.text_share_qq_zone));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The zone button of the row posts the QZONE platform.
        assertEquals(SHARE_MEDIA.QZONE, received.platform);
    }
}
