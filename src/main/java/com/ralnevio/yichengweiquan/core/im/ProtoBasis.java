/*
 * Commands shared with the chat server; their names travel as text.
 */
package com.ralnevio.yichengweiquan.core.im;

/**
 * 与聊天服务器之间的协议
 */
public class ProtoBasis {

    public enum eCommand {
        JOIN, SEND, LOGOUT, ONLINE_MSG, OFFLINE_MSG
    }
}
