/*
 * Turns a user id into text that fits in a link.
 */
package com.ralnevio.yichengweiquan.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 分享链接中的scode：用户id经URL安全的Base64编码，不带填充
 */
public class ScodeEncoder {

    public static String encode(String id) {
        // For example id 1001 encodes to MTAwMQ; the two padding characters are dropped and no
        // line break is added.
        return Base64.encodeToString(id.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
