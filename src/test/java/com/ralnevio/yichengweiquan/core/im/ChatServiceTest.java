/*
 * Drives ChatService end to end against a running chat server: each test stores a user, starts the
 * service, fires the same broadcasts the app uses, and waits for the server's replies to return as
 * ACTION_RECEIVE_MSG broadcasts. Replies are taken in order through a cursor over every broadcast
 * the application has sent.
 */
package com.ralnevio.yichengweiquan.core.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ralnevio.yichengweiquan.base.BaseApplication;
import com.ralnevio.yichengweiquan.data.LoginBean;
import com.ralnevio.yichengweiquan.data.im.ChatMsgEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Runs against the chat server of stubs/, which the build starts beside the tests. */
@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {
    final BaseApplication app = BaseApplication.getInstance();
    /**
     * Index of the first broadcast not yet examined; it carries over between awaitReply calls.
     */
    int seen;

    void logInAs(String id) {
        LoginBean user = null;
        if (id != null) {
            user = new LoginBean();
            user.id = id;
            // The token is derived from the id, e.g. c1 gives token-c1.
            user.token = "token-" + id;
        }
        app.getPreferences(app).putObject("APP_USER_KEY", user);
    }

    ChatService startService() {
        ChatService service = Robolectric.buildService(ChatService.class).create().startCommand(0, 1).get();
        // The service must have posted a foreground notification.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        return service;
    }

    void broadcast(String action, ChatMsgEntity msg) {
        app.sendBroadcast(new Intent(action).putExtra(ChatServiceReceiver.EXTRA_MSG, msg));
        // Idling the main looper delivers the broadcast to registered receivers before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    <T extends CommonResp> T awaitReply(Class<T> type) throws InterruptedException {
        // Polls up to 250 times with 20 ms sleeps, about five seconds, idling the main looper each
        // time so replies posted by the reader thread get rebroadcast.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<Intent> sent = shadowOf(app).getBroadcastIntents();
            for (; seen < sent.size(); seen++) {
                Object resp = sent.get(seen).getSerializableExtra(ChatServiceHandler.EXTRA_RESP);
                // isInstance lets CommonResp match any reply, subclasses included, so asking for
                // it takes the next reply of any kind.
                if (ChatServiceHandler.ACTION_RECEIVE_MSG.equals(sent.get(seen).getAction()) && type.isInstance(resp)) {
                    // Advance past the match here, because return skips the loop's own increment.
                    seen++;
                    return (T) resp;
                }
            }
            Thread.sleep(20);
        }
        fail("no " + type.getSimpleName() + " from the chat server");
        return null;
    }

    static ChatMsgEntity msg(String from, String to, String content) {
        ChatMsgEntity msg = new ChatMsgEntity();
        msg.fromId = from;
        msg.toId = to;
        msg.content = content;
        return msg;
    }

    @Test
    public void messagesReachTheReceiverLaterOrLive() throws Exception {
        logInAs("c1");
        startService();
        // The first reply after start is c1's offline list, expected empty.
        assertEquals(0, awaitReply(OffLineResp.class).getOfflineMessages().size());
        broadcast("com.ralnevio.yichengweiquan.SOCKET_SEND_MSG", msg("c1", "c2", "你好"));
        assertEquals(ProtoBasis.eCommand.SEND, awaitReply(CommonResp.class).getCommand());
        broadcast("com.ralnevio.yichengweiquan.merchant.SOCKET_SEND_MSG_LOGOUT", null);

        logInAs("c2");
        // Logout left no connection, so join connects and joins as c2, whose offline list holds
        // c1's queued message.
        broadcast("com.ralnevio.yichengweiquan.SOCKET_SEND_MSG_JOIN", null);
        ChatMsgEntity queued = awaitReply(OffLineResp.class).getOfflineMessages().get(0);
        assertEquals("c1", queued.fromId);
        assertEquals("你好", queued.content);

        // Sending to oneself while online comes back live as an OnLineResp.
        broadcast("com.ralnevio.yichengweiquan.SOCKET_SEND_MSG", msg("c2", "c2", "给自己"));
        assertEquals("给自己", awaitReply(OnLineResp.class).getOnlineMessage().content);
    }

    @Test
    public void joinWithoutAUserIsRefused() throws Exception {
        logInAs(null);
        startService();
        // With no user stored, the join made on connecting is answered with a refusal.
        CommonResp refused = awaitReply(CommonResp.class);
        assertEquals(ProtoBasis.eCommand.JOIN, refused.getCommand());
        assertEquals("请先登录", refused.getMessage());
    }
}
