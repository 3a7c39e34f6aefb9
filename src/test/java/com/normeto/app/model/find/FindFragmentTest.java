/*
 * Drives the find page of HomePageActivity against the stub server's data under Robolectric. setUp
 * waits until the random-video list has items, so each test starts with the page loaded. The tests
 * check that every section is filled, that the random button reloads only random videos, that a
 * failed or empty answer leaves the lists as they were with the server's message toasted, and that
 * a tag tap opens the tag video list and from there a video detail page. Views are read through
 * two helpers: count gives an adapter's item count and texts gathers the shown text of a view
 * tree.
 */
package com.normeto.app.model.find;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.normeto.app.R;
import com.normeto.app.TestSupport;
import com.normeto.app.model.find.tag.TagVideoListActivity;
import com.normeto.app.model.home.HomePageActivity;
import com.normeto.app.model.videodetail.activity.VideoDetailActivity;
import com.normeto.app.model.videodetail.event.LabelClickEvent;
import com.normeto.app.widget.viewpager.AutoSlideAdapter;
import com.normeto.app.widget.viewpager.AutoSlideIndicator;
import com.normeto.app.widget.viewpager.AutoSlideViewPager;
import com.normeto.stub.ApiServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {
    private ApiServer server;
    private HomePageActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.server();
        activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // Random videos serve as the sign that loading finished; the tests read the other sections
        // right after without waiting again.
        TestSupport.waitFor(() -> count(R.id.recycler_view_find_random_video) > 0);
    }

    @Test
    public void findShowsEverySectionAndRandomButtonReplacesOnlyRandomVideos() {
        AutoSlideViewPager banner = (AutoSlideViewPager) activity.findViewById(R.id.view_page_find_topic);
        // The real count, since getCount repeats two or more items a thousand times for the loop.
        assertEquals(2, ((AutoSlideAdapter) banner.getAdapter()).getRealCount());
        // texts sees only the pages the pager has built, which include the current one.
        assertTrue(texts(banner).contains("七天早起打卡"));
        // One dot per banner item, so two here.
        assertEquals(2, ((AutoSlideIndicator) activity.findViewById(R.id.widget_slide_indicator)).getChildCount());
        assertEquals(3, count(R.id.recycler_view_find_channel));
        assertEquals(3, count(R.id.recycler_view_find_tag_more));
        assertEquals(4, count(R.id.recycler_view_find_random_video));
        List<String> mainTags = texts(activity.findViewById(R.id.recycler_view_find_tag_main));
        // main tag 拉伸 carries its videos (1, 5, 6), 燃脂 its own
        assertTrue(mainTags.contains("拉伸") && mainTags.contains("晨间十分钟拉伸") && mainTags.contains("睡前放松练习"));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_find_no_data).getVisibility());

        try {
            // Changing titles on the server lets the test tell freshly loaded videos from the old
            // ones by their suffix.
            setTitles("·新");
            activity.findViewById(R.id.btn_find_random_video).performClick();
            // Waits on the first title only; the loop below checks the rest.
            TestSupport.waitFor(() -> texts(activity.findViewById(R.id.recycler_view_find_random_video)).get(0).endsWith("·新"));
            for (String title : texts(activity.findViewById(R.id.recycler_view_find_random_video))) {
                assertTrue(title.endsWith("·新"));
            }
            // Main tags also list video titles, so if they had been reloaded they would now carry
            // the suffix; matching the old list shows only the random section was reloaded.
            assertEquals(mainTags, texts(activity.findViewById(R.id.recycler_view_find_tag_main)));
        } finally {
            // Restored in finally because the server and its store are shared with later tests.
            setTitles("");
        }
    }

    @Test
    public void failedRequestToastsServerMessageAndKeepsSectionsAsDoesAnAnswerWithoutData() {
        List<String> shown = texts(activity.findViewById(R.id.recycler_view_find_random_video));
        // The next rand_videos request fails with this server message.
        server.failNext("find/rand_videos", "服务器忙，请稍后再试");
        activity.findViewById(R.id.btn_find_random_video).performClick();
        TestSupport.waitFor(() -> "服务器忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // The random list still shows the same items after the failure.
        assertEquals(shown, texts(activity.findViewById(R.id.recycler_view_find_random_video)));
        assertEquals(3, count(R.id.recycler_view_find_channel));
        // Other sections keep their items too: 3 channels and 2 main tags.
        assertEquals(2, count(R.id.recycler_view_find_tag_main));

        // The next answer succeeds without data; the refresh spinner stopping marks that it was
        // handled.
        server.answerNextWithoutData("find/rand_videos");
        activity.findViewById(R.id.btn_find_random_video).performClick();
        TestSupport.waitFor(() -> !((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        assertEquals(shown, texts(activity.findViewById(R.id.recycler_view_find_random_video)));
    }

    @Test
    public void tagTapOpensTagVideoListThatReadsItsExtras() {
        RecyclerView mainTags = (RecyclerView) activity.findViewById(R.id.recycler_view_find_tag_main);
        // The tag name view in the second laid-out main tag row is the click target.
        mainTags.getChildAt(1).findViewById(R.id.text_tag_name).performClick();
        // getNextStartedActivity hands back the intent Robolectric recorded instead of starting
        // the screen.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TagVideoListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("key_tag_id"));

        // Builds the tag list from the recorded intent, so its title 燃脂 and its request can come
        // only from that intent's extras.
        TagVideoListActivity tagList = Robolectric.buildActivity(TagVideoListActivity.class, intent).setup().get();
        assertEquals("燃脂", ((TextView) tagList.findViewById(R.id.text_title)).getText().toString());
        RecyclerView videos = (RecyclerView) tagList.findViewById(R.id.recycler_view_list);
        // The list loads over the network; wait until its adapter has items.
        TestSupport.waitFor(() -> videos.getAdapter().getItemCount() > 0);
        // videos 1, 2 and 6 carry tag 2
        assertEquals(3, videos.getAdapter().getItemCount());
        // The second row is video 2 of the three tagged videos.
        videos.getChildAt(1).performClick();
        Intent video = shadowOf(tagList).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("2", video.getStringExtra("key_video_id"));
    }

    @Test
    public void tagWithEmptyIdOrNameOpensNothing() {
        // Posts tag clicks straight to the default EventBus, bypassing the views; no waitFor
        // follows, so each post is expected to be handled before the next line runs.
        EventBus.getDefault().post(new LabelClickEvent("", "拉伸"));
        EventBus.getDefault().post(new LabelClickEvent("1", ""));
        // getNextStartedActivity removes what it returns, so null here means neither post with an
        // empty id or name started anything.
        assertNull(shadowOf(activity).getNextStartedActivity());
        EventBus.getDefault().post(new LabelClickEvent("1", "拉伸"));
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    private int count(int recyclerId) {
        // Counts adapter items, including rows that are not laid out.
        return ((RecyclerView) activity.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    /**
     * Collects every TextView's text depth-first, buttons included since they extend TextView; a
     * RecyclerView or pager contributes only the children it has laid out.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Gives every stored video's title this suffix (the data's own titles carry none). */
    private void setTitles(String suffix) {
        // Edits under the store's monitor so they do not interleave with other code that locks it.
        synchronized (server.store) {
            for (JsonElement element : server.store.list("videos")) {
                JsonObject video = element.getAsJsonObject();
                // Strips an earlier suffix first, so setTitles("") restores the original titles
                // and repeated calls never stack suffixes.
                video.addProperty("title", video.get("title").getAsString().replace("·新", "") + suffix);
            }
        }
    }
}
