package com.normeto.app.util;

import android.text.TextUtils;

public class AppUtil {
    /**
     * The number in the string, or 0 when it is empty or not a number.
     */
    public static int parseInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
