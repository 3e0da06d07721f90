/*
 * Text helpers inherited from TextHelper plus a short toast shortcut.
 */
package com.ralnevio.yichengweiquan.utils;

import android.content.Context;

public class StringUtils extends TextHelper {

    public static void toast(Context context, String msg) {
        ToastUtils.showShortToast(context, msg);
    }
}
