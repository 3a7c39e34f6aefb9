/* Replacement for the app's API server (a small working server on loopback; test sources, not app code): its Find paths. */
package com.normeto.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The stub server's find paths: the find page (topics, channels, main tags with their videos,
 * more tags, random videos), random videos, topic detail, the channel/topic/tag lists, a
 * channel's and a tag's videos, and search by title.
 */
class FindRoutes {
    static final int RAND_VIDEO_COUNT = 4;

    static void register(final ApiServer server) {
        final Store store = server.store;
        server.route("find/index", params -> {
            JsonObject find = new JsonObject();
            find.add("topics", topics(server));
            find.add("channels", channels(server));
            JsonObject tags = new JsonObject();
            JsonArray main = new JsonArray();
            JsonArray more = new JsonArray();
            for (JsonElement element : store.list("tags")) {
                JsonObject tag = element.getAsJsonObject();
                if (tag.get("main").getAsBoolean()) {
                    JsonObject item = tag(tag);
                    item.add("videos", tagVideos(server, tag.get("id").getAsString()));
                    main.add(item);
                } else {
                    more.add(tag(tag));
                }
            }
            tags.add("main", main);
            tags.add("more", more);
            find.add("tags", tags);
            find.add("rand_videos", randomVideos(server));
            return find;
        });
        server.route("find/rand_videos", params -> randomVideos(server));
        server.route("find/topics", params -> topics(server));
        server.route("find/topic", params -> {
            JsonObject topic = store.find("topics", "topic_id", ApiServer.required(params, "topic_id"));
            if (topic == null) {
                throw new ApiServer.ApiError(404, "话题不存在");
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("code", topic.get("code").getAsString());
            detail.addProperty("name", topic.get("name").getAsString());
            detail.addProperty("cover_url", server.url(topic.get("cover_url").getAsString()));
            detail.addProperty("intro", topic.get("intro").getAsString());
            JsonArray videos = new JsonArray();
            for (JsonElement id : topic.getAsJsonArray("video_ids")) {
                videos.add(video(server, store.get("videos", id.getAsString())));
            }
            detail.add("videos", videos);
            return detail;
        });
        server.route("find/channels", params -> channels(server));
        server.route("find/channel", params -> {
            String channelId = ApiServer.required(params, "channel_id");
            JsonObject channel = channel(server, store.get("channels", channelId));
            JsonArray videos = new JsonArray();
            for (JsonElement element : store.list("videos")) {
                if (element.getAsJsonObject().get("channel_id").getAsString().equals(channelId)) {
                    videos.add(video(server, element.getAsJsonObject()));
                }
            }
            channel.add("videos", videos);
            return channel;
        });
        server.route("find/tags", params -> {
            JsonArray tags = new JsonArray();
            for (JsonElement element : store.list("tags")) {
                tags.add(tag(element.getAsJsonObject()));
            }
            return tags;
        });
        server.route("find/tag_videos", params -> {
            String tagId = ApiServer.required(params, "tag_id");
            store.get("tags", tagId);
            return tagVideos(server, tagId);
        });
        server.route("find/search", params -> {
            String keyword = ApiServer.required(params, "keyword");
            JsonArray videos = new JsonArray();
            for (JsonElement element : store.list("videos")) {
                if (element.getAsJsonObject().get("title").getAsString().contains(keyword)) {
                    videos.add(video(server, element.getAsJsonObject()));
                }
            }
            return videos;
        });
    }

    /** RAND_VIDEO_COUNT videos picked at random (all of them when there are fewer). */
    private static JsonArray randomVideos(ApiServer server) {
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement element : server.store.list("videos")) {
            all.add(element);
        }
        Collections.shuffle(all);
        JsonArray videos = new JsonArray();
        for (JsonElement element : all.subList(0, Math.min(RAND_VIDEO_COUNT, all.size()))) {
            videos.add(video(server, element.getAsJsonObject()));
        }
        return videos;
    }

    private static JsonArray tagVideos(ApiServer server, String tagId) {
        JsonArray videos = new JsonArray();
        for (JsonElement element : server.store.list("videos")) {
            JsonObject video = element.getAsJsonObject();
            for (JsonElement id : video.getAsJsonArray("tag_ids")) {
                if (id.getAsString().equals(tagId)) {
                    videos.add(video(server, video));
                    break;
                }
            }
        }
        return videos;
    }

    private static JsonArray topics(ApiServer server) {
        JsonArray topics = new JsonArray();
        for (JsonElement element : server.store.list("topics")) {
            JsonObject topic = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("topic_id", topic.get("topic_id").getAsString());
            item.addProperty("name", topic.get("name").getAsString());
            item.addProperty("cover_url", server.url(topic.get("cover_url").getAsString()));
            topics.add(item);
        }
        return topics;
    }

    private static JsonArray channels(ApiServer server) {
        JsonArray channels = new JsonArray();
        for (JsonElement element : server.store.list("channels")) {
            channels.add(channel(server, element.getAsJsonObject()));
        }
        return channels;
    }

    private static JsonObject channel(ApiServer server, JsonObject channel) {
        JsonObject item = new JsonObject();
        item.addProperty("id", channel.get("id").getAsString());
        item.addProperty("name", channel.get("name").getAsString());
        item.addProperty("intro", channel.get("intro").getAsString());
        item.addProperty("pic_url", server.url(channel.get("pic_url").getAsString()));
        return item;
    }

    /** A tag as the app reads it (also inside a video's detail). */
    static JsonObject tag(JsonObject tag) {
        JsonObject item = new JsonObject();
        item.addProperty("id", tag.get("id").getAsString());
        item.addProperty("name", tag.get("name").getAsString());
        return item;
    }

    /** A video as a list shows it (also the start of a video's detail). */
    static JsonObject video(ApiServer server, JsonObject video) {
        JsonObject item = new JsonObject();
        item.addProperty("id", video.get("id").getAsString());
        item.addProperty("code", video.get("code").getAsString());
        item.addProperty("title", video.get("title").getAsString());
        item.addProperty("pic_url", server.url(video.get("pic_url").getAsString()));
        item.addProperty("intro", video.get("intro").getAsString());
        return item;
    }
}
