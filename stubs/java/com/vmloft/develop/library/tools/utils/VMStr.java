/*
 * Stand-in for the VMTools utility library (not served by any registry here): the members this
 * app calls, written from its callers.
 */
package com.vmloft.develop.library.tools.utils;

public class VMStr {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
