/* Replacement for the app's API server (a small working server on loopback; test sources, not app code): its Video paths. */
package com.normeto.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.Map;

/**
 * The stub server's video paths: a video's detail (with is_collect for the token), its ad, the
 * recommended videos, its comments by page, the collect toggle, comment thumb-up and report, and
 * the ad click. Every change is kept in the store and counted.
 */
class VideoRoutes {
    static final int COMMENT_PAGE_SIZE = 10;

    static void register(final ApiServer server) {
        final Store store = server.store;
        server.route("video/detail", params -> detail(server, store.get("videos", ApiServer.required(params, "id")), params.get("token")));
        server.route("video/ad", params -> {
            JsonObject ad = store.find("ads", "video_id", ApiServer.required(params, "video_id"));
            if (ad == null) {
                return null;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", ad.get("id").getAsString());
            item.addProperty("title", ad.get("title").getAsString());
            item.addProperty("app_jump_param", ad.get("app_jump_param").getAsString());
            return item;
        });
        server.route("video/recommend", params -> {
            // The other videos, those of the same channel first.
            JsonObject video = store.get("videos", ApiServer.required(params, "id"));
            String channelId = video.get("channel_id").getAsString();
            JsonArray same = new JsonArray();
            JsonArray others = new JsonArray();
            for (JsonElement element : store.list("videos")) {
                JsonObject other = element.getAsJsonObject();
                if (other != video) {
                    (other.get("channel_id").getAsString().equals(channelId) ? same : others).add(FindRoutes.video(server, other));
                }
            }
            same.addAll(others);
            return same;
        });
        server.route("video/comments", params -> {
            String videoId = ApiServer.required(params, "id");
            store.get("videos", videoId);
            int page = params.containsKey("page") ? Integer.parseInt(params.get("page")) : 1;
            JsonObject user = user(store, params.get("token"));
            JsonArray comments = new JsonArray();
            int index = 0;
            for (JsonElement element : store.list("comments")) {
                JsonObject comment = element.getAsJsonObject();
                if (comment.get("video_id").getAsString().equals(videoId)) {
                    if (index >= (page - 1) * COMMENT_PAGE_SIZE && index < page * COMMENT_PAGE_SIZE) {
                        comments.add(comment(server, comment, user));
                    }
                    index++;
                }
            }
            return comments;
        });
        server.route("video/collect", params -> {
            // Collects the video for the user, or takes the collect back when it is there.
            JsonObject user = requiredUser(store, params);
            String videoId = ApiServer.required(params, "id");
            JsonObject video = store.get("videos", videoId);
            JsonObject collect = findCollect(store, user, videoId);
            if (collect == null) {
                collect = new JsonObject();
                collect.addProperty("user_id", user.get("id").getAsString());
                collect.addProperty("video_id", videoId);
                store.list("collects").add(collect);
                Store.addCount(video, "collects", 1);
            } else {
                store.list("collects").remove(collect);
                Store.addCount(video, "collects", -1);
            }
            return detail(server, video, params.get("token"));
        });
        server.route("comment/thumb_up", params -> {
            JsonObject user = requiredUser(store, params);
            JsonObject comment = store.get("comments", ApiServer.required(params, "id"));
            JsonArray likedBy = comment.getAsJsonArray("liked_by");
            if (likedBy.contains(user.get("id"))) {
                throw new ApiServer.ApiError(400, "已经赞过了");
            }
            likedBy.add(user.get("id"));
            Store.addCount(comment, "likes", 1);
            return comment(server, comment, user);
        });
        server.route("comment/report", params -> {
            Store.addCount(store.get("comments", ApiServer.required(params, "id")), "reports", 1);
            return new JsonArray();
        });
        server.route("adv/click", params -> {
            Store.addCount(store.get("ads", ApiServer.required(params, "id")), "clicks", 1);
            return new JsonArray();
        });
    }

    /** The user of the token, or null when the token is empty or unknown. */
    private static JsonObject user(Store store, String token) {
        return token == null || token.isEmpty() ? null : store.find("users", "token", token);
    }

    private static JsonObject requiredUser(Store store, Map<String, String> params) throws ApiServer.ApiError {
        JsonObject user = user(store, params.get("token"));
        if (user == null) {
            throw new ApiServer.ApiError(401, "请先登录");
        }
        return user;
    }

    private static JsonObject findCollect(Store store, JsonObject user, String videoId) {
        if (user == null) {
            return null;
        }
        for (Iterator<JsonElement> it = store.list("collects").iterator(); it.hasNext(); ) {
            JsonObject collect = it.next().getAsJsonObject();
            if (collect.get("user_id").getAsString().equals(user.get("id").getAsString())
                    && collect.get("video_id").getAsString().equals(videoId)) {
                return collect;
            }
        }
        return null;
    }

    private static JsonObject detail(ApiServer server, JsonObject video, String token) throws ApiServer.ApiError {
        Store store = server.store;
        String videoId = video.get("id").getAsString();
        JsonObject item = FindRoutes.video(server, video);
        item.addProperty("file_url", server.url("files/" + video.get("file").getAsString()));
        for (String field : new String[]{"play", "add_time", "channel_id", "collects", "caches", "shares"}) {
            item.addProperty(field, video.get(field).getAsString());
        }
        JsonObject channel = store.get("channels", video.get("channel_id").getAsString());
        item.addProperty("channel_name", channel.get("name").getAsString());
        item.addProperty("channel_intro", channel.get("intro").getAsString());
        item.addProperty("channel_pic_url", server.url(channel.get("pic_url").getAsString()));
        item.addProperty("channel_update_time", channel.get("update_time").getAsString());
        item.addProperty("is_collect", findCollect(store, user(store, token), videoId) == null ? "0" : "1");
        int comments = 0;
        for (JsonElement element : store.list("comments")) {
            if (element.getAsJsonObject().get("video_id").getAsString().equals(videoId)) {
                comments++;
            }
        }
        item.addProperty("comments", String.valueOf(comments));
        JsonArray tags = new JsonArray();
        for (JsonElement id : video.getAsJsonArray("tag_ids")) {
            tags.add(FindRoutes.tag(store.get("tags", id.getAsString())));
        }
        item.add("tags", tags);
        JsonArray goods = new JsonArray();
        for (JsonElement id : video.getAsJsonArray("goods_ids")) {
            JsonObject good = store.get("goods", id.getAsString());
            JsonObject goodItem = new JsonObject();
            for (String field : new String[]{"id", "title", "price"}) {
                goodItem.addProperty(field, good.get(field).getAsString());
            }
            goodItem.addProperty("pic_url", server.url(good.get("pic_url").getAsString()));
            goods.add(goodItem);
        }
        item.add("goods", goods);
        return item;
    }

    /** A comment as the app reads it: its author (owner), whether the user liked it, replies. */
    private static JsonObject comment(ApiServer server, JsonObject comment, JsonObject user) throws ApiServer.ApiError {
        Store store = server.store;
        JsonObject author = store.get("users", comment.get("user_id").getAsString());
        JsonObject item = new JsonObject();
        item.addProperty("id", comment.get("id").getAsString());
        item.addProperty("content", comment.get("content").getAsString());
        item.addProperty("time", comment.get("time").getAsLong());
        item.addProperty("likes", comment.get("likes").getAsString());
        item.addProperty("is_like", user != null && comment.getAsJsonArray("liked_by").contains(user.get("id")) ? "1" : "0");
        item.addProperty("grade", author.get("grade").getAsString());
        item.addProperty("level_id", author.get("level").getAsString());
        item.addProperty("reply_user_username", comment.get("reply_user_username").getAsString());
        JsonObject owner = new JsonObject();
        owner.addProperty("icon_url", server.url(author.get("icon_url").getAsString()));
        owner.addProperty("nickname", author.get("nickname").getAsString());
        owner.addProperty("desc", author.get("desc").getAsString());
        owner.addProperty("level", author.get("level").getAsInt());
        owner.addProperty("grade", author.get("grade").getAsInt());
        item.add("user", owner);
        JsonArray replies = new JsonArray();
        for (JsonElement element : comment.getAsJsonArray("replies")) {
            JsonObject reply = element.getAsJsonObject();
            JsonObject replyItem = new JsonObject();
            replyItem.addProperty("nickname", store.get("users", reply.get("user_id").getAsString()).get("nickname").getAsString());
            replyItem.addProperty("content", reply.get("content").getAsString());
            replies.add(replyItem);
        }
        item.add("replies", replies);
        return item;
    }
}
