/*
 * Stand-in for the third-party share SDK, which no registry here serves: there is nothing to
 * start or stop, as OnekeyShare's stand-in shares on no real platform.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }
}
