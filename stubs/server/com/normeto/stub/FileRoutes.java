/* Replacement for the app's API server (a small working server on loopback; test sources, not app code): its File paths. */
package com.normeto.stub;

import java.io.File;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * The stub server's file paths: "files/NAME" answers the file stubs/server/files/NAME (the videos
 * named by each video's "file", and the images), with Content-Length, and from a byte offset
 * when the request asks for "Range: bytes=N-" (answered 206).
 */
class FileRoutes {
    static void register(ApiServer server) {
        final File dir = new File(new File(System.getProperty("normeto.stub.data", "stubs/server/data.json")).getParentFile(), "files");
        server.rawRoute("files/", exchange -> {
            try {
                String name = exchange.getRequestURI().getPath().replaceFirst("^/+files/", "");
                File file = new File(dir, name);
                if (name.contains("..") || !file.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                    return;
                }
                long start = 0;
                String range = exchange.getRequestHeaders().getFirst("Range");
                if (range != null && range.matches("bytes=\\d+-")) {
                    start = Long.parseLong(range.substring(6, range.length() - 1));
                }
                if (start >= file.length() && start > 0) {
                    exchange.sendResponseHeaders(416, -1);
                    return;
                }
                if (start > 0) {
                    exchange.getResponseHeaders().set("Content-Range",
                            "bytes " + start + "-" + (file.length() - 1) + "/" + file.length());
                }
                exchange.sendResponseHeaders(start > 0 ? 206 : 200, file.length() - start);
                try (RandomAccessFile in = new RandomAccessFile(file, "r");
                     OutputStream out = exchange.getResponseBody()) {
                    in.seek(start);
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            } finally {
                exchange.close();
            }
        });
    }
}
