/*
 * Shows a short toast through the application context, so no activity is needed.
 */
package com.ralnevio.yichengweiquan.core.ui;

import com.ralnevio.yichengweiquan.base.BaseApplication;
import com.ralnevio.yichengweiquan.utils.ToastUtils;

public class ViewInject {

    public static void toast(String msg) {
        ToastUtils.showShortToast(BaseApplication.getInstance(), msg);
    }
}
