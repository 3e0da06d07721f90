/*
 * Response carrying a single chat message received while online, alongside the inherited command,
 * code and message fields.
 */
package com.ralnevio.yichengweiquan.core.im;

import com.ralnevio.yichengweiquan.data.im.ChatMsgEntity;

public class OnLineResp extends CommonResp {

    private ChatMsgEntity onlineMessage;

    public void setOnlineMessage(ChatMsgEntity onlineMessage) {
        this.onlineMessage = onlineMessage;
    }

    public ChatMsgEntity getOnlineMessage() {
        return onlineMessage;
    }
}
