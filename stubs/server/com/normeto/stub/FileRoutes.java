package com.normeto.stub;

/**
 * The stub server's file paths.
 */
class FileRoutes {
    static void register(ApiServer server) {
    }
}
