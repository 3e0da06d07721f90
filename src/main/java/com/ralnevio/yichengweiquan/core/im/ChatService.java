/*
 * Android service that keeps the IM socket client running and keeps itself in the foreground.
 * onCreate first looks up startForeground and stopForeground by reflection and posts an empty
 * notification under id 1. It then creates the user-info preference store, obtains the socket
 * client, and registers a receiver for connectivity changes and send, join and logout actions.
 * Each onStartCommand starts the socket client, and binding clients get the shared binder.
 * onDestroy leaves the foreground with the same id 1, unregisters the receiver and broadcasts a
 * destroy action.
 */
package com.ralnevio.yichengweiquan.core.im;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;

import com.ralnevio.yichengweiquan.core.utils.Logger;
import com.ralnevio.yichengweiquan.core.utils.SharedPrefsStore;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/***
 * im消息发送接收服务
 */
public class ChatService extends Service {

    // this is the Android class instance that will be
    // connected to client instance.
    private ChatBinder binder = new ChatBinder(this);

    static final String TAG = ChatService.class.getSimpleName();

    /**
     * Parameter types used to find startForeground(int, Notification) by reflection.
     */
    private static final Class[] START_FOREGROUND_SIGNATURE = new Class[]{int.class, Notification.class};
    private static final Class[] STOP_FOREGROUND_SIGNATURE = new Class[]{boolean.class};

    private NotificationManager notificationManager;
    private Method startForegroundMethod;
    private Method stopForegroundMethod;
    /**
     * Argument arrays are filled and reused on every reflective call instead of being allocated
     * each time.
     */
    private Object[] startForegroundArgs = new Object[2];
    private Object[] stopForegroundArgs = new Object[1];
    // socket connection client
    ImSocketClient socketClient;

    // an instance that handles the user's custom preferences
    SharedPrefsStore userInfoStore = null;

    Handler handler = new ChatServiceHandler(this);

    /**
     * Final, so the same instance is registered in initComponents and later passed to
     * unregisterReceiver in onDestroy, which needs that exact receiver.
     */
    private final BroadcastReceiver receiver = new ChatServiceReceiver(this);


    /**
     * This is a wrapper around the new startForeground method, using the older
     * APIs if it is not available.
     */
    private void startForegroundCompat(int id, Notification notification) {
        // If we have the new startForeground API, then use it.
        if (startForegroundMethod != null) {
            startForegroundArgs[0] = Integer.valueOf(id);
            startForegroundArgs[1] = notification;
            try {
                // On any reflection failure the stack trace is printed and the method still
                // returns, so it never falls back to notify in that case.
                startForegroundMethod.invoke(this, startForegroundArgs);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            return;
        }
        // Fall back on the old API.
        notificationManager.notify(id, notification);
    }

    /**
     * This is a wrapper around the new stopForeground method, using the older
     * APIs if it is not available.
     */
    private void stopForegroundCompat(int id) {
        // If we have the new stopForeground API, then use it.
        if (stopForegroundMethod != null) {
            // TRUE asks stopForeground to remove the notification as well as leave the foreground
            // state.
            stopForegroundArgs[0] = Boolean.TRUE;
            try {
                stopForegroundMethod.invoke(this, stopForegroundArgs);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            return;
        }
        // Fall back on the old API.
        notificationManager.cancel(id);
    }

    private void initForegroundCompat() {
        // The manager is fetched before the lookups because both compat methods use it when
        // reflection found nothing.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            // getMethod also finds public methods inherited from Service.
            startForegroundMethod = ChatService.class.getMethod("startForeground", START_FOREGROUND_SIGNATURE);
            stopForegroundMethod = ChatService.class.getMethod("stopForeground", STOP_FOREGROUND_SIGNATURE);
        } catch (NoSuchMethodException e) {
            // If either lookup fails, both are cleared, so starting and stopping always take the
            // same path.
            startForegroundMethod = stopForegroundMethod = null;
        }
        Notification notification = new Notification();
        // Id 1 here must match the id that onDestroy passes to stopForegroundCompat. Otherwise the
        // fallback cancel would miss this notification.
        startForegroundCompat(1, notification);
    }

    private void initComponents(){
        this.userInfoStore = new SharedPrefsStore(this, "APP_USER_INFO");
        socketClient = ImSocketClient.getInstance(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("com.ralnevio.yichengweiquan.SOCKET_SEND_MSG");
        intentFilter.addAction("com.ralnevio.yichengweiquan.SOCKET_SEND_MSG_JOIN");
        intentFilter.addAction("com.ralnevio.yichengweiquan.merchant.SOCKET_SEND_MSG_LOGOUT");
        // Registered once per onCreate and paired with the single unregisterReceiver in onDestroy.
        this.registerReceiver(this.receiver, intentFilter);
    }

    private void sendDestroyBroadcast(){
        // Receivers elsewhere must filter on this exact action string.
        Intent intent = new Intent("com.ralnevio.yichengweiquan.service.destory");
        this.sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bound client receives the same binder instance created with the service.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log(TAG, "onCreate");
        initForegroundCompat();
        initComponents();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same id 1 as used by initForegroundCompat.
        stopForegroundCompat(1);
        unregisterReceiver(this.receiver);
        // Sent after unregistering, so this service's own receiver does not get the destroy
        // broadcast.
        sendDestroyBroadcast();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log(TAG, "onStartCommand");
        // Runs on every start request that reaches the service, so start() may be called several
        // times during one service lifetime.
        socketClient.start();
        // Keeps the default restart mode of Service rather than choosing one here.
        return super.onStartCommand(intent, flags, startId);
    }
}
