/*
 * Server locations for HTTP and chat, plus fixed strings used in requests and display.
 */
package com.ralnevio.yichengweiquan.config;

public class AppConfig {
    /** 应用服务器；这里指向本机的stub服务器 */
    public static final String BASE_URL = "http://127.0.0.1:18080/";
    /** 聊天服务器 */
    public static final String IM_HOST = "127.0.0.1";
    public static final int IM_PORT = 18081;

    public static final String URL_SUFFIX = "&from=android";
    public static final String POINTS_UNIT = "积分";
}
