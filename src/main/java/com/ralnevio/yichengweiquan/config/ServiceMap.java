/*
 * Tells whether a named service must wait for a login.
 */
package com.ralnevio.yichengweiquan.config;

import com.ralnevio.yichengweiquan.base.BaseApplication;

import java.util.Arrays;
import java.util.List;

public class ServiceMap {
    /** 需要登录才能使用的服务 */
    private static final List<String> LOGIN_SERVICES = Arrays.asList("post_edit");

    public static boolean NeedLogin(String service) {
        BaseApplication app = BaseApplication.getInstance();
        // True only when the service is listed and no user is stored, e.g. post_edit while logged
        // out.
        return LOGIN_SERVICES.contains(service)
                && app.getPreferences(app).getObject("APP_USER_KEY") == null;
    }
}
