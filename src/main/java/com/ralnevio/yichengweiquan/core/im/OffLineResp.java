/*
 * Response that adds a list of offline chat messages to the inherited command, code and message
 * fields.
 */
package com.ralnevio.yichengweiquan.core.im;

import com.ralnevio.yichengweiquan.data.im.ChatMsgEntity;

import java.util.List;

public class OffLineResp extends CommonResp {

    private List<ChatMsgEntity> offlineMessages;

    /**
     * Stores the given list reference as is, without copying it.
     */
    public void setOfflineMessages(List<ChatMsgEntity> offlineMessages) {
        this.offlineMessages = offlineMessages;
    }

    public List<ChatMsgEntity> getOfflineMessages() {
        return offlineMessages;
    }

}
