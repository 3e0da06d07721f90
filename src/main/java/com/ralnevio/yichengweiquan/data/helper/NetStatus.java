/*
 * Outcome of one request as filled by CommonRequestHelper.post.
 */
package com.ralnevio.yichengweiquan.data.helper;

/**
 * 一次请求的结果：info为服务器返回的状态，json为返回的原文，object为失败时要显示的内容
 */
public class NetStatus {
    public String info;
    public String json;
    public Object object;
}
