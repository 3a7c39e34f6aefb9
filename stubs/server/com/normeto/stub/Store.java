/* Replacement for the app's API server (a small working server on loopback; test sources, not app code): its in-memory data. */
package com.normeto.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The stub server's data: the lists of data.json (videos, channels, tags, topics, users,
 * comments, ads, goods, collects, sms), held in memory and changed by the requests.
 */
public class Store {
    private final JsonObject root;

    private Store(JsonObject root) {
        this.root = root;
    }

    public static Store load(String path) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        return new Store(new JsonParser().parse(text).getAsJsonObject());
    }

    /** A list of the data, made empty when the file has none. */
    public JsonArray list(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** The item of the list whose field key has this value, or null. */
    public JsonObject find(String list, String key, String value) {
        for (JsonElement item : list(list)) {
            JsonObject object = item.getAsJsonObject();
            if (object.has(key) && !object.get(key).isJsonNull() && object.get(key).getAsString().equals(value)) {
                return object;
            }
        }
        return null;
    }

    /** The item whose "id" is this value, or an ApiError (404) naming what was not found. */
    public JsonObject get(String list, String id) throws ApiServer.ApiError {
        JsonObject item = find(list, "id", id);
        if (item == null) {
            throw new ApiServer.ApiError(404, "找不到 " + list + " " + id);
        }
        return item;
    }

    /** An id one above the highest numeric id of the list. */
    public String nextId(String list) {
        int max = 0;
        for (JsonElement item : list(list)) {
            max = Math.max(max, Integer.parseInt(item.getAsJsonObject().get("id").getAsString()));
        }
        return String.valueOf(max + 1);
    }

    /** Adds delta to a count kept as a string ("12" + 1 → "13") and answers the new value. */
    public static String addCount(JsonObject item, String field, int delta) {
        int value = item.has(field) ? Integer.parseInt(item.get(field).getAsString()) : 0;
        String updated = String.valueOf(Math.max(0, value + delta));
        item.addProperty(field, updated);
        return updated;
    }
}
