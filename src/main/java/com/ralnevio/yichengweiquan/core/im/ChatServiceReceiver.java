/*
 * Routes broadcasts to ChatService's socket client. A connectivity change that leaves a connected
 * network restarts the connection, and the send, join and logout actions are forwarded as they
 * arrive. Each call only queues work on the client's worker thread, so onReceive returns at once.
 */
package com.ralnevio.yichengweiquan.core.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralnevio.yichengweiquan.data.im.ChatMsgEntity;

/**
 * 网络恢复时重连；发送消息、加入和退出登录的广播交给socket
 */
public class ChatServiceReceiver extends BroadcastReceiver {

    public static final String EXTRA_MSG = "msg";

    private final ChatService service;

    public ChatServiceReceiver(ChatService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // start does nothing when the socket is already open, so repeated connectivity broadcasts
        // do not reconnect.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                service.socketClient.start();
            }
        } else if ("com.ralnevio.yichengweiquan.SOCKET_SEND_MSG".equals(action)) {
            // The message travels in the EXTRA_MSG extra as a serialized ChatMsgEntity.
            service.socketClient.sendMsg((ChatMsgEntity) intent.getSerializableExtra(EXTRA_MSG));
        } else if ("com.ralnevio.yichengweiquan.SOCKET_SEND_MSG_JOIN".equals(action)) {
            service.socketClient.join();
        } else if ("com.ralnevio.yichengweiquan.merchant.SOCKET_SEND_MSG_LOGOUT".equals(action)) {
            service.socketClient.logout();
        }
    }
}
