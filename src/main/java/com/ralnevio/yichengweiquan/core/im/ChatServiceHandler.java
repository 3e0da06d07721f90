/*
 * Runs on the handler's looper: each message's obj, which must be a CommonResp, is rebroadcast
 * under ACTION_RECEIVE_MSG with the response in the resp extra.
 */
package com.ralnevio.yichengweiquan.core.im;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * 把聊天服务器的回复广播给应用
 */
public class ChatServiceHandler extends Handler {

    public static final String ACTION_RECEIVE_MSG = "com.ralnevio.yichengweiquan.SOCKET_RECEIVE_MSG";
    public static final String EXTRA_RESP = "resp";

    private final ChatService service;

    public ChatServiceHandler(ChatService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        Intent intent = new Intent(ACTION_RECEIVE_MSG);
        intent.putExtra(EXTRA_RESP, (CommonResp) msg.obj);
        service.sendBroadcast(intent);
    }
}
