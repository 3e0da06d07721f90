/*
 * Client-wide constant values, here the platform code.
 */
package com.ralnevio.yichengweiquan.config;

public class AppConstants {
    /** 客户端平台：Android */
    public static final int PLATFORM = 1;
}
