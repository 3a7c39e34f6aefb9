/*
 * Stand-in for the VMTools utility library (not served by any registry here): the members this
 * app calls, written from its callers.
 */
package com.vmloft.develop.library.tools.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/** Converts dp and sp to pixels with the system's display metrics. */
public class VMDimen {
    public static int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int sp2px(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }
}
