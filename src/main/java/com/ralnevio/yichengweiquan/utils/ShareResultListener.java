/*
 * Handles a share result from ShareHelper.shareWithImages in the same way as
 * ShareFeedbackListener. A completed share, unless the platform is named "WechatFavorite", is sent
 * to CommonRequestHelper.share with the stored type, id and extra text and the ShareHelper
 * handler. An error shows a short failure toast, and a cancel is ignored.
 */
package com.ralnevio.yichengweiquan.utils;

import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.ralnevio.yichengweiquan.base.BaseActivity;
import com.ralnevio.yichengweiquan.data.helper.CommonRequestHelper;

import java.util.HashMap;

class ShareResultListener implements PlatformActionListener {
    final ShareHelper owner;
    final BaseActivity activity;
    final String shareType;
    final int shareId;
    final String shareExtra;

    /**
     * The parameters modelName, id and itemExtra are stored as shareType, shareId and shareExtra.
     */
    ShareResultListener(ShareHelper owner, BaseActivity context, String modelName, int id, String itemExtra) {
        this.owner = owner;
        this.activity = context;
        this.shareType = modelName;
        this.shareId = id;
        this.shareExtra = itemExtra;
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
