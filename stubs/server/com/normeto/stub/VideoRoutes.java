package com.normeto.stub;

/**
 * The stub server's video paths.
 */
class VideoRoutes {
    static void register(ApiServer server) {
    }
}
