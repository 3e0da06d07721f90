/*
 * Reacts to the result of a share opened by ShareHelper. A completed share on any platform except
 * the one named "WechatFavorite" is reported through CommonRequestHelper.share. The report carries
 * the item type, id and extra text given at construction, plus the handler held by the ShareHelper
 * singleton. A failed share shows a short failure toast, and a cancelled one does nothing.
 */
package com.ralnevio.yichengweiquan.utils;

import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.ralnevio.yichengweiquan.base.BaseActivity;
import com.ralnevio.yichengweiquan.data.helper.CommonRequestHelper;

import java.util.HashMap;

class ShareFeedbackListener implements PlatformActionListener {
    final ShareHelper owner;
    final BaseActivity activity;
    final String shareType;
    final int shareId;
    final String shareExtra;

    ShareFeedbackListener(ShareHelper owner, BaseActivity context, String shareType, int shareId, String shareExtra) {
        this.owner = owner;
        this.activity = context;
        this.shareType = shareType;
        this.shareId = shareId;
        this.shareExtra = shareExtra;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        if (!platform.getName().equals("WechatFavorite")) {
            CommonRequestHelper.share(activity, shareType, shareId, shareExtra, owner.handler);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(Platform platform, int i) {
    }

}
