/*
 * Application that holds process-wide state: a static instance set in onCreate, the shared config
 * and home data, and access to the stored login. Starting it also starts ChatService. The
 * logged-in user is read from the preferences store on every call, so a new login takes effect
 * without restarting.
 */
package com.ralnevio.yichengweiquan.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.ralnevio.yichengweiquan.core.im.ChatService;
import com.ralnevio.yichengweiquan.core.utils.SharedPrefsStore;
import com.ralnevio.yichengweiquan.data.ConfigDataBean;
import com.ralnevio.yichengweiquan.data.HomeResultBean;
import com.ralnevio.yichengweiquan.data.LoginBean;

public class BaseApplication extends Application {

    private static BaseApplication instance;

    private ConfigDataBean configData = new ConfigDataBean();
    private HomeResultBean homeResult;

    public static BaseApplication getInstance() {
        // Null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        startService(new Intent(this, ChatService.class));
    }

    public SharedPrefsStore getPreferences(Context context) {
        return new SharedPrefsStore(context, "APP_USER_INFO");
    }

    public String getToken() {
        // Null when no user has been stored or the stored one can't be read back.
        LoginBean user = (LoginBean) getPreferences(this).getObject("APP_USER_KEY");
        return user != null ? user.token : null;
    }

    public ConfigDataBean getConfigData() {
        return configData;
    }

    public HomeResultBean getHomeResult() {
        return homeResult;
    }

    public void setHomeResult(HomeResultBean homeResult) {
        this.homeResult = homeResult;
    }
}
