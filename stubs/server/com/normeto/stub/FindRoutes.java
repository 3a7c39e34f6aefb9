package com.normeto.stub;

/**
 * The stub server's find paths.
 */
class FindRoutes {
    static void register(ApiServer server) {
    }
}
