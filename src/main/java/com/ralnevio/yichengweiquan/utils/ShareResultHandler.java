/*
 * Turns the reply to a share report into a toast and then stops ShareSDK. Only message what 1,
 * which carries a NetStatus, is handled; other messages are ignored. It reads appContext from the
 * owning ShareHelper, which the share methods set before the panel opens.
 */
package com.ralnevio.yichengweiquan.utils;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.ShareSDK;

import com.ralnevio.yichengweiquan.config.AppConfig;
import com.ralnevio.yichengweiquan.core.ui.ViewInject;
import com.ralnevio.yichengweiquan.data.helper.NetStatus;

import org.json.JSONException;
import org.json.JSONObject;

class ShareResultHandler extends Handler {
    final ShareHelper owner;

    ShareResultHandler(ShareHelper owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                NetStatus status = (NetStatus) msg.obj;
                // When info is "500", the msg field of status.json is parsed again as JSON. If
                // only that inner parse fails, obtj still holds the outer object and the counts
                // are read from it. If the outer parse fails, both counts are 0.
                if ("500".equals(status.info)) {

                    JSONObject obtj = null;
                    try {
                        obtj = new JSONObject(status.json);
                        obtj = new JSONObject(obtj.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    int jifenCount = obtj != null ? obtj.optInt("add_jifen") : 0;
                    int empiricCount = obtj != null ? obtj.optInt("add_empiric") : 0;
                    // With add_jifen 5 and add_empiric 0, the text is 分享成功,获得5 followed by
                    // POINTS_UNIT. Each reward part is added only for a count above 0.
                    StringBuilder builder = new StringBuilder();
                    builder.append("分享成功");
                    if (jifenCount > 0) {
                        builder.append(",获得").append(jifenCount).append(AppConfig.POINTS_UNIT);
                    }
                    if (empiricCount > 0) {
                        builder.append(",获得").append(empiricCount).append("经验");
                    }

                    ViewInject.toast(builder.toString());
                } else {
                    ViewInject.toast(status.object.toString());
                }
                ShareSDK.stopSDK(owner.appContext);
                break;
        }
    }

}
