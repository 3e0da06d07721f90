/*
 * Keeps one line-based JSON connection to the chat server for ChatService. start, join, sendMsg
 * and logout only queue tasks on a single worker thread, so connecting, writing and closing happen
 * in call order, and the socket and writer fields are touched by that thread alone. Each
 * connection gets its own reader thread, which turns every received line into a CommonResp and
 * posts it to the service's handler. Failures are logged and end in a closed socket; the next
 * start or join opens a new one.
 */
package com.ralnevio.yichengweiquan.core.im;

import android.content.Context;

import com.ralnevio.yichengweiquan.config.AppConfig;
import com.ralnevio.yichengweiquan.core.utils.Logger;
import com.ralnevio.yichengweiquan.data.im.ChatMsgEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 与聊天服务器的长连接：每行一个JSON对象，收到的回复交给ChatService的handler
 */
public class ImSocketClient {

    static final String TAG = ImSocketClient.class.getSimpleName();

    private static ImSocketClient instance;

    private final ChatService service;
    // 连接和发送都在这一个线程上依次进行
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private Socket socket;
    private Writer writer;

    private ImSocketClient(ChatService service) {
        this.service = service;
    }

    public static synchronized ImSocketClient getInstance(Context context) {
        // Compared by identity, so a recreated ChatService gets a new client with its own worker
        // and no socket.
        if (instance == null || instance.service != context) {
            instance = new ImSocketClient((ChatService) context);
        }
        return instance;
    }

    /** 未连接时连接服务器并加入 */
    public void start() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                if (!isConnected()) {
                    connect();
                }
            }
        });
    }

    /** 以当前用户加入，未连接时先连接 */
    public void join() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // When disconnected, connect sends JOIN itself after opening the socket, so JOIN
                // goes out once either way.
                if (isConnected()) {
                    write(new MsgReq(ProtoBasis.eCommand.JOIN, null));
                } else {
                    connect();
                }
            }
        });
    }

    public void sendMsg(final ChatMsgEntity msg) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // When not connected, write logs and drops the message; it is not kept for later.
                write(new MsgReq(ProtoBasis.eCommand.SEND, msg));
            }
        });
    }

    /** 退出登录并关闭连接 */
    public void logout() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // LOGOUT is written first; if that write fails, write has already closed, and
                // close then only resets a null field.
                write(new MsgReq(ProtoBasis.eCommand.LOGOUT, null));
                close();
            }
        });
    }

    private void connect() {
        try {
            socket = new Socket(AppConfig.IM_HOST, AppConfig.IM_PORT);
            writer = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Logger.log(TAG, "连接失败: " + e);
            // Leaves socket null so isConnected is false and a later start or join retries.
            close();
            return;
        }
        // The reader gets this socket rather than the field, so it closes only its own connection
        // even after a reconnect replaces socket.
        final Socket current = socket;
        new Thread(new Runnable() {
            @Override
            public void run() {
                read(current);
            }
        }).start();
        // Every new connection joins at once, so callers need not send JOIN after connecting.
        write(new MsgReq(ProtoBasis.eCommand.JOIN, null));
    }

    private boolean isConnected() {
        // A socket the reader thread closed at end of stream counts as disconnected here, which
        // lets the next start reconnect.
        return socket != null && !socket.isClosed();
    }

    private void write(MsgReq req) {
        if (!isConnected()) {
            Logger.log(TAG, "未连接，无法发送: " + req.getCommand());
            return;
        }
        try {
            JSONObject json = new JSONObject();
            // For SEND the line also carries msg with fromId, toId and content; JOIN and LOGOUT
            // carry no msg.
            json.put("command", req.getCommand().name());
            json.put("userId", req.getUserId());
            json.put("token", req.getToken());
            json.put("platform", req.getPlatform());
            if (req.getMsg() != null) {
                json.put("msg", toJson(req.getMsg()));
            }
            writer.write(json.toString() + "\n");
            writer.flush();
        } catch (IOException | JSONException e) {
            Logger.log(TAG, "发送失败: " + e);
            close();
        }
    }

    private void close() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            Logger.log(TAG, "关闭失败: " + e);
        }
        socket = null;
    }

    /**
     * Runs on its own thread until end of stream or an error; a line that isn't valid JSON also
     * ends the connection.
     */
    private void read(Socket current) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(current.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                // ChatServiceHandler reads only obj, not the 0 what; the reply is handled on the
                // handler's own looper.
                service.handler.obtainMessage(0, toResp(new JSONObject(line))).sendToTarget();
            }
        } catch (IOException | JSONException e) {
            Logger.log(TAG, "连接中断: " + e);
        }
        try {
            current.close();
        } catch (IOException e) {
            Logger.log(TAG, "关闭失败: " + e);
        }
    }

    /**
     * Picks the response type by command: ONLINE_MSG reads one msg object, OFFLINE_MSG a msgs
     * array that may be empty, and any other command gives a plain CommonResp. Missing code and
     * message become 0 and an empty string.
     */
    private static CommonResp toResp(JSONObject json) throws JSONException {
        ProtoBasis.eCommand command = ProtoBasis.eCommand.valueOf(json.getString("command"));
        CommonResp resp;
        if (command == ProtoBasis.eCommand.ONLINE_MSG) {
            OnLineResp online = new OnLineResp();
            online.setOnlineMessage(toMsg(json.getJSONObject("msg")));
            resp = online;
        } else if (command == ProtoBasis.eCommand.OFFLINE_MSG) {
            OffLineResp offline = new OffLineResp();
            List<ChatMsgEntity> list = new ArrayList<ChatMsgEntity>();
            JSONArray array = json.getJSONArray("msgs");
            for (int i = 0; i < array.length(); i++) {
                list.add(toMsg(array.getJSONObject(i)));
            }
            offline.setOfflineMessages(list);
            resp = offline;
        } else {
            resp = new CommonResp();
        }
        resp.setCommand(command);
        resp.setCode(json.optInt("code"));
        resp.setMessage(json.optString("message"));
        return resp;
    }

    private static JSONObject toJson(ChatMsgEntity msg) throws JSONException {
        return new JSONObject().put("fromId", msg.fromId).put("toId", msg.toId).put("content", msg.content);
    }

    /**
     * Missing fields become empty strings, not null.
     */
    private static ChatMsgEntity toMsg(JSONObject json) {
        ChatMsgEntity msg = new ChatMsgEntity();
        msg.fromId = json.optString("fromId");
        msg.toId = json.optString("toId");
        msg.content = json.optString("content");
        return msg;
    }
}
