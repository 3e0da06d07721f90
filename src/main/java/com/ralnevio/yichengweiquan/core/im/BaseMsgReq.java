/*
 * Holds the identity fields attached to every outgoing IM business request. The constructor reads
 * the stored login user, the current token and the platform constant once, and the getters only
 * return those captured values.
 */
package com.ralnevio.yichengweiquan.core.im;

import com.ralnevio.yichengweiquan.base.BaseApplication;
import com.ralnevio.yichengweiquan.config.AppConstants;
import com.ralnevio.yichengweiquan.data.LoginBean;

import java.io.Serializable;

/**
 * 业务信息公共类
 */
public class BaseMsgReq implements Serializable {

    private String userId;
    private String token;
    private int platform;


    public BaseMsgReq(){

        // Values are read when the object is built, so a request created before login keeps the
        // fallback id and whatever token existed at that moment.
        LoginBean user = (LoginBean)BaseApplication.getInstance().getPreferences(BaseApplication.getInstance()).getObject("APP_USER_KEY");
        if(user != null){
            this.userId = user.id;
        }else{
            // With no stored user the id becomes "0" rather than null, so serialized requests
            // always carry a user id.
            this.userId = "0";
        }
        this.token =  BaseApplication.getInstance().getToken();
        this.platform= AppConstants.PLATFORM;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public int getPlatform() {
        return platform;
    }
}
