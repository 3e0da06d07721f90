/*
 * Formats today and the next two days as yyyy-MM-dd in the device's time zone.
 */
package com.ralnevio.yichengweiquan.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtils {

    public static String getToday() {
        return afterDays(0);
    }

    public static String getTomorrow() {
        return afterDays(1);
    }

    public static String getDayAfterTomorrow() {
        return afterDays(2);
    }

    private static String afterDays(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar carries over month and year ends, so one day after a month's last day is the
        // 1st of the next.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }
}
