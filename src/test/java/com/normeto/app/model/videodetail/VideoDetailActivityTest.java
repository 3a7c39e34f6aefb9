/*
 * Robolectric tests that open VideoDetailActivity against the loopback ApiServer and check its
 * list rows, taps and server effects. launch() builds the screen from the intent AppRouter really
 * starts, open() also waits until the detail has arrived, and row(), bound() and click() read and
 * drive the list while idling the main looper. Server data is read through stored() under the
 * store's lock. Counts are taken from the store before an action and compared after it, rather
 * than assumed. The shared fields hold only the screen of the current test, which tearDown() shuts
 * down.
 */
package com.normeto.app.model.videodetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.hpplay.cast.CastClient;
import com.normeto.app.R;
import com.normeto.app.TestSupport;
import com.normeto.app.bean.UserDetailBean;
import com.normeto.app.downloader.DownloadService;
import com.normeto.app.model.find.channel.ChannelDetailActivity;
import com.normeto.app.model.find.tag.TagVideoListActivity;
import com.normeto.app.model.sign.LoginManager;
import com.normeto.app.model.videodetail.activity.VideoDetailActivity;
import com.normeto.app.router.AppRouter;
import com.normeto.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {
    private ApiServer server;
    private RecyclerView list;
    /**
     * Null until the first launch(); tearDown() does nothing while it stays null.
     */
    private ActivityController<VideoDetailActivity> controller;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    @After
    public void tearDown() {
        // Stopping unregisters the screen from the EventBus, which outlives the test.
        if (controller != null) {
            // Runs the lifecycle down in its normal order, so the screen's own pause, stop and
            // destroy code runs as it would on a device.
            controller.pause().stop().destroy();
        }
    }

    /** Opens the screen the way Find does (AppRouter) and waits for the detail to fill the info row. */
    private VideoDetailActivity open(String id) {
        // At least 7 items means the six fixed rows plus the footer, which are present even when
        // the comment page failed. A non-empty title in row 2 shows that the detail answer has
        // been bound.
        launch(id);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() >= 7 && text(row(2), R.id.text_video_title).length() > 0);
        return controller.get();
    }

    private VideoDetailActivity launch(String id) {
        // Shuts down any screen a previous launch left running, so only one screen listens for
        // events at a time.
        tearDown();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.goVideoDetail(from, id);
        // The throwaway activity only captures the intent, so the extras the screen reads (such as
        // key_video_id) are exactly those AppRouter puts in.
        Intent intent = shadowOf(from).getNextStartedActivity();
        controller = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
        VideoDetailActivity activity = controller.get();
        list = activity.findViewById(R.id.recycler_view);
        return activity;
    }

    private View row(int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // A full refresh that came in while idling leaves no holder until the next layout: lay out now.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // findViewHolderForAdapterPosition gives null for a position that was not laid out, and
        // this line then throws, so a missing row fails the test here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row the adapter binds at this position, read apart from the list's own layout. */
    private View bound(int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Building and binding a fresh holder reads a row without scrolling the list. Scrolling to
        // the footer starts the next page load, as the paging test shows, so bound() is used for
        // rows near the end.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** From now on, the item count as the adapter's notifications tell it to the list. */
    private int[] toldCount() {
        final RecyclerView.Adapter adapter = list.getAdapter();
        final int[] told = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // A full refresh re-reads the real count. Insert and remove notifications adjust it by
            // their size, so a change the adapter makes without notifying leaves told[0] behind
            // the real count, and the comparison catches it.
            @Override public void onChanged() { told[0] = adapter.getItemCount(); }
            // For example, 17 items plus a page of 10 inserted gives told[0] = 27, the value the
            // paging test expects.
            @Override public void onItemRangeInserted(int start, int count) { told[0] += count; }
            @Override public void onItemRangeRemoved(int start, int count) { told[0] -= count; }
        });
        return told;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int image(View parent, int id) {
        // Gives the resource id the drawable was loaded from, as Robolectric records it, so icons
        // can be compared with R.drawable ids.
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void click(View view) {
        view.performClick();
        // Idling runs the work the click posted before the test asserts on the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject stored(String list, String id) {
        // The server runs each route while holding this same lock, so a read never sees a change
        // half applied.
        synchronized (server.store) {
            return server.store.find(list, "id", id);
        }
    }

    private static Intent next(Activity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so consecutive next() calls check
        // the taps in the order they were made. With no started activity, intent is null and the
        // next line throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void login(String id, String token) {
        UserDetailBean user = new UserDetailBean();
        user.id = id;
        user.token = token;
        // Stores the signed-in user with its token; the like and thumb-up tests call this before
        // opening the screen.
        LoginManager.updateDetailBean(RuntimeEnvironment.getApplication(), user);
    }

    @Test
    public void rowsComeFromTheServerAndThePlayerPlaysTheFile() {
        // 6 + 10 + 1 is the six fixed rows, the first page of 10 comments, and the footer.
        VideoDetailActivity activity = open("1");
        // The ad and the recommendations come in requests of their own, which may end after the
        // comments.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 6 + 10 + 1
                && text(row(0), R.id.text_ads_title).length() > 0
                && ((RecyclerView) row(4).findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 5);
        // The player gets the file's full loopback URL, which ApiServer.url builds from the stored
        // relative path.
        assertEquals(server.url("files/video1.mp4"), shadowOf((VideoView) activity.findViewById(R.id.video_view)).getVideoPath());
        assertEquals(6 + 10 + 1, list.getAdapter().getItemCount());
        assertEquals("新人专享：七天训练营", text(row(0), R.id.text_ads_title));
        assertEquals("晨练频道", text(row(1), R.id.text_channel_title));
        View info = row(2);
        assertEquals("晨间十分钟拉伸", text(info, R.id.text_video_title));
        // The like count on the info row is the video's stored collects value.
        assertEquals(stored("videos", "1").get("collects").getAsString(), text(info, R.id.text_video_detail_like));
        assertEquals(2, ((ViewGroup) info.findViewById(R.id.layout_tags)).getChildCount());
        assertEquals(2, ((RecyclerView) row(3).findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(5, ((RecyclerView) row(4).findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("第1条评论：动作很标准，跟着练了一周。", text(row(6), R.id.text_comment_content));

        // The ad tap is counted on the server and opens the video its jump parameter names.
        int clicks = stored("ads", "1").get("clicks").getAsInt();
        // The ad is row 0. The click count is polled because the tap is counted in a request that
        // ends after the click has returned.
        click(row(0));
        TestSupport.waitFor(() -> stored("ads", "1").get("clicks").getAsInt() == clicks + 1);
        assertEquals("2", next(activity, VideoDetailActivity.class).getStringExtra("key_video_id"));
    }

    @Test
    public void rowTapsOpenTheirScreensAndCacheStartsTheDownloadTheRowFollows() {
        // Each tap below is checked by next() before the following tap, so every intent is matched
        // to the tap that started it.
        VideoDetailActivity activity = open("1");
        click(row(1));
        assertEquals("1", next(activity, ChannelDetailActivity.class).getStringExtra("key_channel_id"));
        click(((ViewGroup) row(2).findViewById(R.id.layout_tags)).getChildAt(0));
        assertEquals("拉伸", next(activity, TagVideoListActivity.class).getStringExtra("key_tag_name"));
        RecyclerView recommend = row(4).findViewById(R.id.recycler_view);
        // The first recommendation opens video 4, so the recommended list is not the current
        // video.
        click(recommend.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("4", next(activity, VideoDetailActivity.class).getStringExtra("key_video_id"));
        click(row(2).findViewById(R.id.text_video_detail_share));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // Closing the share dialog before the cache tap keeps it from covering the later rows.
        click(share.findViewById(R.id.text_share_cancel));

        click(row(2).findViewById(R.id.img_video_detail_cache));
        String file = server.url("files/video1.mp4");
        // The download is registered under the hash of the file URL. For it to be found, the app
        // must use the same URL string as the player.
        assertEquals("晨间十分钟拉伸", DownloadService.getDownloadManager(activity).getDownloadById(file.hashCode()).getName());
        // The text is polled because the download runs in the background before the row shows it
        // as finished.
        TestSupport.waitFor(() -> text(row(2), R.id.text_video_detail_cache).equals("已下载"));
    }

    @Test
    public void likeTogglesTheCollectOnTheServerAndTheRowFollows() {
        login("1", "token-user-1");
        open("2");
        int before = stored("videos", "2").get("collects").getAsInt();
        // Both the icon and the count are tap targets: the first tap likes the video, and the
        // second tap, on the text, takes the like back.
        click(row(2).findViewById(R.id.img_video_detail_like));
        TestSupport.waitFor(() -> text(row(2), R.id.text_video_detail_like).equals(String.valueOf(before + 1)));
        assertEquals(before + 1, stored("videos", "2").get("collects").getAsInt());
        // The icon turns to the selected drawable only after the server has counted the like.
        assertEquals(R.drawable.ic_video_like_select, image(row(2), R.id.img_video_detail_like));

        click(row(2).findViewById(R.id.text_video_detail_like));
        TestSupport.waitFor(() -> text(row(2), R.id.text_video_detail_like).equals(String.valueOf(before)));
        assertEquals(before, stored("videos", "2").get("collects").getAsInt());
        assertEquals(R.drawable.ic_video_like, image(row(2), R.id.img_video_detail_like));
    }

    @Test
    public void reachingTheBottomAppendsPagesUntilAnEmptyOneTurnsTheFooterToNoMore() {
        open("1");
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 6 + 10 + 1);
        int[] told = toldCount();
        // Scrolling to the footer starts the next comment page. The pages here hold 10, 10 and
        // then 3 comments.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 6 + 20 + 1);
        // told[0] equal to the real count shows that the page arrived as insert notifications the
        // list could follow.
        assertEquals(6 + 20 + 1, told[0]);
        assertEquals("第10条评论：动作很标准，跟着练了一周。", text(bound(15), R.id.text_comment_content));
        assertEquals("第11条评论：动作很标准，跟着练了一周。", text(bound(16), R.id.text_comment_content));
        // Position 26 is the footer after 6 + 20 rows; it still offers more because the last page
        // was full.
        assertEquals("正在加载更多…", text(bound(26), R.id.text_load_more));

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The third page brings only 3 comments, giving 23. One more trip to the footer gets an
        // empty page, which turns the footer to no more.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 6 + 23 + 1);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestSupport.waitFor(() -> text(bound(29), R.id.text_load_more).equals("没有更多了"));
        assertEquals("第23条评论：动作很标准，跟着练了一周。", text(bound(28), R.id.text_comment_content));
        assertEquals(6 + 23 + 1, list.getAdapter().getItemCount());
    }

    @Test
    public void afterAFailedFirstCommentPageReachingTheFooterLoadsIt() {
        // failNext makes only the next comments request answer code 500 with this message, so the
        // retry from the footer succeeds.
        server.failNext("video/comments", "评论加载失败");
        open("1");
        TestSupport.waitFor(() -> "评论加载失败".equals(ShadowToast.getTextOfLatestToast()));
        // Only the six fixed rows and the footer remain, which is why open() waits for 7 items
        // rather than 17.
        assertEquals(6 + 1, list.getAdapter().getItemCount());
        int[] told = toldCount();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 6 + 10 + 1);
        assertEquals(6 + 10 + 1, told[0]);
        assertEquals("第1条评论：动作很标准，跟着练了一周。", text(bound(6), R.id.text_comment_content));
    }

    @Test
    public void channelRowTappedWithoutTheDetailOpensNothing() {
        server.failNext("video/detail", "视频不存在");
        // launch() is used rather than open() because the title never fills when the detail fails.
        VideoDetailActivity activity = launch("1");
        TestSupport.waitFor(() -> "视频不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(row(1));
        // Without the detail there is no channel to open; the screen also stays open after the
        // error toast.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void commentThumbUpAndReportReachTheServer() {
        login("2", "token-user-2");
        open("1");
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 6 + 10 + 1);
        JsonObject comment = stored("comments", "1");
        int likes = comment.get("likes").getAsInt();
        int reports = comment.get("reports").getAsInt();
        // User 2 is logged in, and comment 1 is the first comment row, at position 6.
        click(row(6).findViewById(R.id.img_comment_thumb_up_icon));
        TestSupport.waitFor(() -> text(row(6), R.id.text_comment_thumb_up_count).equals(String.valueOf(likes + 1)));
        assertEquals(likes + 1, stored("comments", "1").get("likes").getAsInt());
        assertEquals(R.drawable.ic_thumb_up_active, image(row(6), R.id.img_comment_thumb_up_icon));

        // A second thumb-up is refused by the server, whose message is shown.
        click(row(6).findViewById(R.id.text_comment_thumb_up_count));
        // The server refuses the second thumb-up, and its message reaches the toast; the stored
        // count stays at one more.
        TestSupport.waitFor(() -> "已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(likes + 1, stored("comments", "1").get("likes").getAsInt());

        click(row(6).findViewById(R.id.img_report_comment));
        TestSupport.waitFor(() -> stored("comments", "1").get("reports").getAsInt() == reports + 1);
        TestSupport.waitFor(() -> "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void castPanelListsTheDevicesOfTheSettingAndCastsToThePickedOne() {
        // The cast stub reads its devices from this property on each browse, so clearing it makes
        // the first search find none.
        System.clearProperty(CastClient.DEVICES_PROPERTY);
        VideoDetailActivity activity = open("1");
        View panel = activity.findViewById(R.id.layout_cast_container);
        View noDevices = activity.findViewById(R.id.layout_no_cast_devices);
        ViewGroup devices = activity.findViewById(R.id.layout_cast_devices);
        View success = activity.findViewById(R.id.layout_cast_success);
        click(activity.findViewById(R.id.btn_cast));
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.VISIBLE, noDevices.getVisibility());
        assertEquals(0, devices.getChildCount());

        System.setProperty(CastClient.DEVICES_PROPERTY, "客厅电视,卧室盒子");
        try {
            // Tapping the tip searches again, this time with the two devices set above.
            click(activity.findViewById(R.id.text_cast_tip));
            assertEquals(View.GONE, noDevices.getVisibility());
            assertEquals(2, devices.getChildCount());
            // The second device is picked, so the success title must name it.
            click(devices.getChildAt(1));
            assertEquals(View.GONE, panel.getVisibility());
            assertEquals(View.VISIBLE, success.getVisibility());
            assertEquals("正在投屏到 卧室盒子", text(activity.getWindow().getDecorView(), R.id.text_cast_success_title));

            click(activity.findViewById(R.id.text_change_cast));
            assertEquals(View.VISIBLE, panel.getVisibility());
            click(activity.findViewById(R.id.btn_cast_back));
            assertEquals(View.GONE, panel.getVisibility());
            click(activity.findViewById(R.id.text_change_cast));
            click(activity.findViewById(R.id.btn_cast_select_close));
            assertEquals(View.GONE, panel.getVisibility());
            click(activity.findViewById(R.id.text_change_cast));
            // Back closes only the open panel: the activity does not finish, and the cast stays
            // on.
            activity.onBackPressed();
            assertEquals(View.GONE, panel.getVisibility());
            assertFalse(activity.isFinishing());
            assertEquals(View.VISIBLE, success.getVisibility());

            click(activity.findViewById(R.id.text_exit_cast));
            assertEquals(View.GONE, success.getVisibility());
        } finally {
            // Cleared here so that later tests start with no cast devices, even when an assertion
            // fails.
            System.clearProperty(CastClient.DEVICES_PROPERTY);
        }
    }
}
