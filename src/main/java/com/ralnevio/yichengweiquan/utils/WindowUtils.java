/*
 * Stretches an activity's window to the full screen width in pixels, leaving its height as it was.
 */
package com.ralnevio.yichengweiquan.utils;

import android.app.Activity;
import android.view.WindowManager;

public class WindowUtils {

    /** 窗口宽度与屏幕一致 */
    public static void adjustWindow(Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.width = activity.getResources().getDisplayMetrics().widthPixels;
        activity.getWindow().setAttributes(params);
    }
}
