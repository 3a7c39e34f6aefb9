/*
 * Reads the screen width in pixels from the activity's display metrics.
 */
package com.normeto.app.util;

import android.app.Activity;

public class DimenUtil {
    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
