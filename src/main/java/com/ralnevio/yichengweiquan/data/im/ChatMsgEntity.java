/*
 * Chat message, serializable so it can travel as a broadcast extra.
 */
package com.ralnevio.yichengweiquan.data.im;

import java.io.Serializable;

/**
 * 一条聊天消息
 */
public class ChatMsgEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public String fromId;
    public String toId;
    public String content;
}
