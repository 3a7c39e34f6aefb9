/*
 * Stand-in for the VMTools utility library (not served by any registry here): the members this
 * app calls, written from its callers.
 */
package com.vmloft.develop.library.tools.utils;

import android.util.Log;

/** Logging: i(tag, message), and e(format, args) under the tag "VMLog". */
public class VMLog {
    private static final String TAG = "VMLog";

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String format, Object... args) {
        Log.e(TAG, args.length == 0 ? format : String.format(format, args));
    }
}
