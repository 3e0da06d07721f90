/*
 * Request to the chat server: a command plus, for SEND, the message; user id, token and platform
 * come through BaseMsgReq.
 */
package com.ralnevio.yichengweiquan.core.im;

import com.ralnevio.yichengweiquan.data.im.ChatMsgEntity;

/**
 * 发往聊天服务器的请求；发送消息时带上消息
 */
public class MsgReq extends BaseMsgReq {

    private final ProtoBasis.eCommand command;
    private final ChatMsgEntity msg;

    public MsgReq(ProtoBasis.eCommand command, ChatMsgEntity msg) {
        this.command = command;
        this.msg = msg;
    }

    public ProtoBasis.eCommand getCommand() {
        return command;
    }

    public ChatMsgEntity getMsg() {
        return msg;
    }
}
