/* Replacement for the app's API server (a small working server on loopback; test sources, not app code): its User paths. */
package com.normeto.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The stub server's user paths: counting shares, SMS codes (issued, written to the log as a
 * gateway would send them, then checked), third-party sign-in, binding a mobile and changing the
 * password.
 */
class UserRoutes {
    private static final String MOBILE = "^1[3-9]\\d{9}$";
    private static final Random RANDOM = new Random();

    static void register(final ApiServer server) {
        final Store store = server.store;

        server.route("user/share/add", params -> {
            String videoId = ApiServer.required(params, "video_id");
            JsonObject video = store.get("videos", videoId);
            JsonObject answer = new JsonObject();
            answer.addProperty("video_id", videoId);
            answer.addProperty("shares", Store.addCount(video, "shares", 1));
            return answer;
        });

        server.route("sms/send", params -> {
            String mobile = ApiServer.required(params, "mobile");
            String type = ApiServer.required(params, "type");
            if (!mobile.matches(MOBILE)) {
                throw new ApiServer.ApiError(400, "手机号格式不正确");
            }
            JsonObject owner = store.find("users", "mobile", mobile);
            if ("setBinding".equals(type)) {
                if (owner != null) {
                    throw new ApiServer.ApiError(400, "该手机号已被绑定");
                }
            } else if ("modifyPassword".equals(type)) {
                if (owner == null) {
                    throw new ApiServer.ApiError(400, "该手机号未注册");
                }
            } else {
                throw new ApiServer.ApiError(400, "不支持的验证码类型：" + type);
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            JsonObject sms = new JsonObject();
            sms.addProperty("mobile", mobile);
            sms.addProperty("type", type);
            sms.addProperty("code", code);
            sms.addProperty("used", false);
            store.list("sms").add(sms);
            System.out.println("[短信网关] 发往 " + mobile + "（" + type + "）：验证码 " + code);
            return new JsonArray();
        });

        server.route("user/third_login", params -> {
            String type = ApiServer.required(params, "type");
            String openId = type + ":" + ApiServer.required(params, "open_id");
            JsonObject user = store.find("users", "open_id", openId);
            JsonObject answer = new JsonObject();
            if (user != null && !user.get("mobile").getAsString().isEmpty()) {
                user.addProperty("device_token", value(params, "device_token"));
                answer.add("user_info", userInfo(server, user));
                return answer;
            }
            if (user == null) {
                user = new JsonObject();
                user.addProperty("id", store.nextId("users"));
                user.addProperty("username", value(params, "nickname"));
                user.addProperty("nickname", value(params, "nickname"));
                user.addProperty("icon_url", value(params, "icon_url"));
                user.addProperty("desc", "");
                user.addProperty("level", 1);
                user.addProperty("grade", 1);
                user.addProperty("score", 0);
                user.addProperty("mobile", "");
                user.addProperty("password", "");
                user.addProperty("token", "");
                user.addProperty("open_id", openId);
                store.list("users").add(user);
            }
            String tmpToken = "tmp-" + UUID.randomUUID();
            user.addProperty("tmp_token", tmpToken);
            answer.addProperty("tmp_token", tmpToken);
            return answer;
        });

        server.route("user/bind_mobile", params -> {
            JsonObject user = store.find("users", "tmp_token", ApiServer.required(params, "tmp_token"));
            if (user == null) {
                throw new ApiServer.ApiError(401, "登录已过期，请重新登录");
            }
            String mobile = ApiServer.required(params, "mobile");
            if (!mobile.matches(MOBILE)) {
                throw new ApiServer.ApiError(400, "手机号格式不正确");
            }
            if (store.find("users", "mobile", mobile) != null) {
                throw new ApiServer.ApiError(400, "该手机号已被绑定");
            }
            useCode(store, mobile, "setBinding", ApiServer.required(params, "code"));
            user.addProperty("mobile", mobile);
            if (!value(params, "password").isEmpty()) {
                user.addProperty("password", params.get("password"));
            }
            user.addProperty("token", "token-" + UUID.randomUUID());
            user.addProperty("device_token", value(params, "device_token"));
            user.remove("tmp_token");
            return userInfo(server, user);
        });

        server.route("user/modify_password", params -> {
            JsonObject user = store.find("users", "token", ApiServer.required(params, "token"));
            if (user == null) {
                throw new ApiServer.ApiError(401, "请先登录");
            }
            String mobile = ApiServer.required(params, "mobile");
            if (!mobile.equals(user.get("mobile").getAsString())) {
                throw new ApiServer.ApiError(400, "手机号与当前账号不符");
            }
            String password = ApiServer.required(params, "password");
            if (!password.matches("^[A-Za-z0-9]{6,16}$")) {
                throw new ApiServer.ApiError(400, "密码须为6-16位字母或数字");
            }
            useCode(store, mobile, "modifyPassword", null);
            user.addProperty("password", password);
            return null;
        });
    }

    private static String value(Map<String, String> params, String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    /**
     * Marks the newest unused code issued to the mobile for this use as used; with code given it
     * must be that code. Throws when there is none.
     */
    private static void useCode(Store store, String mobile, String type, String code) throws ApiServer.ApiError {
        JsonArray list = store.list("sms");
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject sms = list.get(i).getAsJsonObject();
            if (sms.get("mobile").getAsString().equals(mobile) && sms.get("type").getAsString().equals(type)
                    && !sms.get("used").getAsBoolean()) {
                if (code != null && !sms.get("code").getAsString().equals(code)) {
                    throw new ApiServer.ApiError(400, "验证码错误");
                }
                sms.addProperty("used", true);
                return;
            }
        }
        throw new ApiServer.ApiError(400, code == null ? "请先获取验证码" : "验证码错误");
    }

    /** The user as the app sees it: no password, temporary token or open id; the icon's full URL. */
    private static JsonObject userInfo(ApiServer server, JsonObject user) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"id", "username", "nickname", "desc", "level", "grade", "score", "mobile", "token"}) {
            JsonElement value = user.get(key);
            if (value != null) {
                info.add(key, value);
            }
        }
        info.addProperty("icon_url", server.url(user.get("icon_url").getAsString()));
        return info;
    }
}
