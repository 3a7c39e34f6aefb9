package com.normeto.stub;

/**
 * The stub server's user paths.
 */
class UserRoutes {
    static void register(ApiServer server) {
    }
}
