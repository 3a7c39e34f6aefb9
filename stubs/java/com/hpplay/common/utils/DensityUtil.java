/*
 * Stand-in for the casting SDK's density helper (not served by any registry here): the member this
 * app calls, written from its caller.
 */
package com.hpplay.common.utils;

import android.content.Context;

public class DensityUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
