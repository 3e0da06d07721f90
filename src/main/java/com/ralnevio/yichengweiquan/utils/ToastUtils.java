/*
 * Shows toasts. showToast reuses one static Toast and suppresses repeats of the same message
 * within two seconds. The showShortToast methods create a new short toast on every call.
 */
package com.ralnevio.yichengweiquan.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static long lastShowTime = 0;
    private static long currentTime = 0;
    private static String lastMessage;
    /**
     * One Toast is shared by all showToast calls. It is created with the application context of the
     * first call and held statically.
     */
    private static Toast toast = null;

    public static void showToastRes(Context context, int strResId) {
        String msg = context.getString(strResId);
        showToast(context, msg);
    }

    public static void showToast(Context context, String msg) {
        int duration = Toast.LENGTH_SHORT;

        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, duration);
            toast.show();
            lastShowTime = System.currentTimeMillis();
            lastMessage = msg;
        } else {
            currentTime = System.currentTimeMillis();

            // lastShowTime is updated even when a repeat is suppressed, so a repeat shows only
            // after a gap of more than 2 seconds since the previous call. The same text sent at 0,
            // 1500 and 3000 ms shows once, because 3000 - 1500 = 1500. A different message always
            // shows at once.
            if (msg.equals(lastMessage)) {
                if (currentTime - lastShowTime > 2000) {
                    toast.show();
                }
            } else {
                lastMessage = msg;
                toast.setText(msg);
                toast.show();
            }
            lastShowTime = currentTime;
        }
    }

    public static void showShortToastRes(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
