package com.normeto.app.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * A time given as a Unix timestamp in seconds (or milliseconds), told relative to now:
     * "刚刚", "N分钟前", "N小时前", "N天前", else its date. An empty or unreadable value gives "".
     */
    public static String getTimeStateNew(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        long millis;
        try {
            millis = Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        if (millis < 100000000000L) {
            millis *= 1000;
        }
        long passed = System.currentTimeMillis() - millis;
        if (passed < MINUTE) {
            return "刚刚";
        } else if (passed < HOUR) {
            return passed / MINUTE + "分钟前";
        } else if (passed < DAY) {
            return passed / HOUR + "小时前";
        } else if (passed < 30 * DAY) {
            return passed / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /**
     * A count for display: below 10000 as it is, else in 万 with one decimal ("12345" → "1.2万").
     */
    public static String formatNum2(String num) {
        long value;
        try {
            value = Long.parseLong(num.trim());
        } catch (RuntimeException e) {
            return "0";
        }
        if (value < 10000) {
            return String.valueOf(value);
        }
        return String.format(Locale.CHINA, "%.1f万", value / 10000.0);
    }
}
