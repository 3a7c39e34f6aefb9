/*
 * Stand-in for the scaleview library (not served by any registry here): the members this app
 * calls, written from its callers. Sizes are designed on a 750px-wide screen and scaled to the
 * real width.
 */
package com.chalilayang.scaleview;

import android.content.Context;

public class ScaleCalculator {
    private static final int DESIGN_WIDTH = 750;
    private static ScaleCalculator sInstance;
    private final int mScreenWidth;

    private ScaleCalculator(Context context) {
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public static synchronized ScaleCalculator getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ScaleCalculator(context.getApplicationContext());
        }
        return sInstance;
    }

    /** A width in design pixels as real pixels. */
    public int scaleWidth(int designPx) {
        return designPx * mScreenWidth / DESIGN_WIDTH;
    }
}
