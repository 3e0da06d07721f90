/*
 * Opens the ShareSDK one-key share panel for an item and routes its result back into the app. Each
 * call initialises ShareSDK and stores the application context in appContext. It then fills in the
 * title, link, text, comment and one image, attaches a listener that remembers the item's type, id
 * and extra text, and shows the panel. ShareResultHandler later stops ShareSDK using appContext,
 * so appContext must be set before show is called.
 */
package com.ralnevio.yichengweiquan.utils;

import android.content.Context;
import android.os.Handler;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ralnevio.yichengweiquan.R;
import com.ralnevio.yichengweiquan.base.BaseActivity;
import com.ralnevio.yichengweiquan.base.BaseApplication;

import java.util.List;

public class ShareHelper {
    Context appContext;
    /**
     * One handler serves every share. The no-argument Handler constructor binds it to the Looper
     * of the thread that first calls getInstance.
     */
    Handler handler = new ShareResultHandler(this);

    private static ShareHelper instance;

    public static synchronized ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    public void shareWithOneKey(BaseActivity context, String title, String content, String imgUrl, int id,
                                String modelName, String itemExtra, String shareUrl) {

        ShareSDK.initSDK(context.getApplicationContext());
        this.appContext = context.getApplicationContext();

        // 一键分享
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        oks.setTitle(title);  // 分享标题
        oks.setTitleUrl(shareUrl); // 分享网络链接
        oks.setText(content); // 分享内容
        oks.setUrl(shareUrl);
        oks.setComment(context.getResources().getString(R.string.app_name));

        // A null or empty image URL falls back to the logo URL from the app's config data.
        if (imgUrl != null && imgUrl.length() > 0) {
            oks.setImageUrl(imgUrl);
        } else {
            oks.setImageUrl(BaseApplication.getInstance().getConfigData().getAbout().getLogoImageUrl());
        }

        // 启动分享GUI
        oks.setCallback(new ShareFeedbackListener(this, context, modelName, id, itemExtra));
        oks.show(context);

    }

    /**
     * 使用图片列表中的第一张图片进行分享
     */
    public void shareWithImages(BaseActivity context, String title, String content, List<String> imgUrls,
                                int id, String modelName, String itemExtra, String shareUrl) {
        ShareSDK.initSDK(context.getApplicationContext());
        this.appContext = context.getApplicationContext();

        // 一键分享
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        oks.setTitle(title);  // 分享标题

        oks.setTitleUrl(shareUrl); // 分享网络链接
        oks.setText(content); // 分享内容
        oks.setUrl(shareUrl);
        oks.setComment(context.getResources().getString(R.string.app_name));

        // Only the first entry of the list is used; a null or empty list falls back to the
        // configured logo.
        if (imgUrls != null && imgUrls.size() > 0) {
            oks.setImageUrl(imgUrls.get(0));
        } else {
            oks.setImageUrl(BaseApplication.getInstance().getConfigData().getAbout().getLogoImageUrl());
        }

        // 启动分享GUI
        oks.setCallback(new ShareResultListener(this, context, modelName, id, itemExtra));
        oks.show(context);
    }

}
