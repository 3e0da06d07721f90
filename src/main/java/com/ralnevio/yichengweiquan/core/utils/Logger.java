/*
 * Thin wrappers over Android's Log: info with a caller tag, debug with the app tag.
 */
package com.ralnevio.yichengweiquan.core.utils;

import android.util.Log;

public class Logger {

    private static final String TAG = "yichengweiquan";

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
