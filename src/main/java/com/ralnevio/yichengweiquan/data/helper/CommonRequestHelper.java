/*
 * Sends a share report to the app server as a form POST on a new thread and hands the parsed
 * result back through the caller's handler. The stored user's id and token go with it, sent empty
 * when nobody is logged in.
 */
package com.ralnevio.yichengweiquan.data.helper;

import android.os.Handler;

import com.ralnevio.yichengweiquan.base.BaseActivity;
import com.ralnevio.yichengweiquan.base.BaseApplication;
import com.ralnevio.yichengweiquan.config.AppConfig;
import com.ralnevio.yichengweiquan.data.LoginBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class CommonRequestHelper {

    /**
     * 上报一次分享，服务器的回复以message 1交给handler
     */
    public static void share(BaseActivity activity, String type, int id, String extra, final Handler handler) {
        LoginBean user = (LoginBean) BaseApplication.getInstance().getPreferences(activity).getObject("APP_USER_KEY");
        // For example type post, id 12, a null extra and no user give
        // type=post&id=12&extra=&uid=&token=.
        final String body = "type=" + encode(type) + "&id=" + id + "&extra=" + encode(extra)
                + "&uid=" + encode(user != null ? user.id : "") + "&token=" + encode(user != null ? user.token : "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // what is 1 and obj a NetStatus; the handler runs it on its own looper, so code
                // there can touch that thread's views.
                handler.obtainMessage(1, post(AppConfig.BASE_URL + "share.php", body)).sendToTarget();
            }
        }).start();
    }

    private static NetStatus post(String url, String body) {
        NetStatus status = new NetStatus();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            // json keeps the raw reply even if parsing then fails; info and object come from the
            // info and msg fields, empty when absent.
            status.json = bytes.toString("UTF-8");
            JSONObject json = new JSONObject(status.json);
            status.info = json.optString("info");
            status.object = json.optString("msg");
        } catch (IOException | JSONException e) {
            // Any I/O or JSON failure replaces object with the text to show; info stays null if
            // parsing never got that far.
            status.object = "网络连接失败，请稍后再试";
        }
        return status;
    }

    private static String encode(String value) {
        try {
            // Null becomes an empty value; spaces become + as in form encoding.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
