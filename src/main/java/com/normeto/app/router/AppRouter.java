/*
 * Opens app screens from a given activity with explicit intents. The topic and video detail pages
 * receive the id as a string extra under "key_topic_id" and "key_video_id"; search, channel list,
 * topic list and tag list open with no extras. Each method starts the new screen from the caller's
 * activity, so it joins the caller's task. A receiving screen reads its id by the same key, so
 * renaming a key means changing that screen too.
 */
package com.normeto.app.router;

import android.app.Activity;
import android.content.Intent;

import com.normeto.app.model.find.channel.ChannelListActivity;
import com.normeto.app.model.find.search.SearchActivity;
import com.normeto.app.model.find.tag.TagListActivity;
import com.normeto.app.model.find.topic.TopicDetailActivity;
import com.normeto.app.model.find.topic.TopicListActivity;
import com.normeto.app.model.videodetail.activity.VideoDetailActivity;

/**
 * 页面跳转
 */
public class AppRouter {

    public static void goTopicDetail(Activity activity, String id) {
        Intent intent = new Intent(activity, TopicDetailActivity.class);
        intent.putExtra("key_topic_id", id);
        activity.startActivity(intent);
    }

    public static void goVideoDetail(Activity activity, String id) {
        Intent intent = new Intent(activity, VideoDetailActivity.class);
        // FindFragmentTest expects a tapped video to arrive under this key, for example "2" for
        // the second tagged video.
        intent.putExtra("key_video_id", id);
        activity.startActivity(intent);
    }

    public static void goSearch(Activity activity) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }

    public static void goChannelList(Activity activity) {
        activity.startActivity(new Intent(activity, ChannelListActivity.class));
    }

    public static void goTopicList(Activity activity) {
        activity.startActivity(new Intent(activity, TopicListActivity.class));
    }

    public static void goTags(Activity activity) {
        activity.startActivity(new Intent(activity, TagListActivity.class));
    }
}
