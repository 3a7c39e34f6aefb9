/* Replacement for the app's API server (a small working server on loopback; test sources, not app code): its HTTP core. */
package com.normeto.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's API server, not part of the app: a small working HTTP server on the
 * loopback address that keeps its data (stubs/server/data.json, loaded into memory at start) and
 * answers the app's requests from it, in the app's form {code, message, data} (code 200 is
 * success). Each area registers its paths: FindRoutes, VideoRoutes, UserRoutes, FileRoutes.
 * start() points the app at it through the system property normeto.api.url.
 */
public class ApiServer {
    public static final String API_URL_PROPERTY = "normeto.api.url";
    public static final int CODE_SUCCESS = 200;

    /** One API path: answers the data for the request's parameters, or throws ApiError. */
    public interface Route {
        Object handle(Map<String, String> params) throws ApiError;
    }

    /** An answer with a code other than success and the server's message. */
    public static class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static ApiServer sInstance;

    public final Store store;
    private final HttpServer http;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, String> failures = new ConcurrentHashMap<>();
    private final Set<String> withoutData = ConcurrentHashMap.newKeySet();
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    private ApiServer(Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        FindRoutes.register(this);
        VideoRoutes.register(this);
        UserRoutes.register(this);
        FileRoutes.register(this);
        http.start();
    }

    /**
     * Starts the server once (data from stubs/server/data.json, or the file the system property
     * normeto.stub.data names) and points the app at it.
     */
    public static synchronized ApiServer start() {
        if (sInstance == null) {
            try {
                sInstance = new ApiServer(Store.load(System.getProperty("normeto.stub.data", "stubs/server/data.json")));
            } catch (IOException e) {
                throw new IllegalStateException("stub server did not start", e);
            }
        }
        System.setProperty(API_URL_PROPERTY, sInstance.baseUrl());
        return sInstance;
    }

    /** The address of this server, ending with a slash. */
    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
    }

    /** A path that the data stores relative to the server ("files/cover.png") as a full URL. */
    public String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path;
        }
        return baseUrl() + path;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The next request for this path fails with the message (as the real server's errors do). */
    public void failNext(String path, String message) {
        failures.put(path, message);
    }

    /** The next request for this path succeeds with no data in the answer. */
    public void answerNextWithoutData(String path) {
        withoutData.add(path);
    }

    /** A path answered with raw bytes rather than JSON (files). */
    public interface RawRoute {
        void handle(HttpExchange exchange) throws IOException;
    }

    private final Map<String, RawRoute> rawRoutes = new ConcurrentHashMap<>();

    public void rawRoute(String prefix, RawRoute route) {
        rawRoutes.put(prefix, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            for (Map.Entry<String, RawRoute> raw : rawRoutes.entrySet()) {
                if (path.startsWith(raw.getKey())) {
                    raw.getValue().handle(exchange);
                    return;
                }
            }
            Map<String, String> params = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
            JsonObject answer = new JsonObject();
            Route route = routes.get(path);
            String failure = failures.remove(path);
            if (route == null) {
                answer.addProperty("code", 404);
                answer.addProperty("message", "没有这个接口：" + path);
            } else if (failure != null) {
                answer.addProperty("code", 500);
                answer.addProperty("message", failure);
            } else {
                try {
                    Object data;
                    synchronized (store) {
                        data = route.handle(params);
                    }
                    answer.addProperty("code", CODE_SUCCESS);
                    answer.addProperty("message", "ok");
                    answer.add("data", withoutData.remove(path) ? null : gson.toJsonTree(data));
                } catch (ApiError e) {
                    answer.addProperty("code", e.code);
                    answer.addProperty("message", e.getMessage());
                }
            }
            byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static void parse(String encoded, Map<String, String> into) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The parameter, or an error naming it when it is missing or empty. */
    public static String required(Map<String, String> params, String name) throws ApiError {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(400, "缺少参数：" + name);
        }
        return value;
    }
}
