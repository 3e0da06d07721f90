/*
 * Drives ShareHelper's share flows against the stub server's share.php. Each test opens a share,
 * clicks a platform in the dialog that the stub OnekeyShare shows, then waits for the toast that
 * the report's reply produces. logIn stores a user whose id is new on every run, before each test.
 * The server remembers each user, type and id it has seen, so the ids 42, 43 and 44 keep the tests
 * apart.
 */
package com.ralnevio.yichengweiquan.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralnevio.yichengweiquan.AppStart;
import com.ralnevio.yichengweiquan.activity.forum.ForumMainAllTypeActivity;
import com.ralnevio.yichengweiquan.base.BaseActivity;
import com.ralnevio.yichengweiquan.base.BaseApplication;
import com.ralnevio.yichengweiquan.data.LoginBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Reports to the share endpoint of stubs/, which the build starts beside the tests. */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {
    /**
     * These are item positions in the stub's platform dialog, in the order of
     * OnekeyShare.PLATFORMS: 0 is Wechat and 2 is WechatFavorite.
     */
    static final int WECHAT = 0;
    static final int WECHAT_FAVORITE = 2;
    BaseActivity activity;

    @Before
    public void logIn() {
        BaseApplication app = BaseApplication.getInstance();
        app.setHomeResult(AppStart.homeResult());
        activity = Robolectric.setupActivity(ForumMainAllTypeActivity.class);
        LoginBean user = new LoginBean();
        // The stub server never forgets a share for as long as it runs. A nanoTime-based id keeps
        // the first share of item 42 a first share on every run against the same server.
        user.id = "s" + System.nanoTime();
        user.token = "token";
        // reportWithoutAUserShowsTheServersMessage clears this entry and then gets the
        // not-logged-in reply. So the report's uid comes from the user stored here.
        app.getPreferences(app).putObject("APP_USER_KEY", user);
    }

    void pick(int platform) {
        // This clicks an item of the newest alert dialog, which is the one OnekeyShare.show
        // opened. Its listener then reports onComplete for that platform.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(platform);
    }

    /**
     * Polls at most 100 times, 20 ms apart (about 2 s), idling the main looper each time so that
     * toasts posted from the reply get shown. It stops as soon as the count leaves shown, then
     * requires exactly one new toast. Example: with shown 1, it returns once the count reaches 2.
     */
    String awaitToast(int shown) throws InterruptedException {
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == shown; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void firstShareEarnsTheRewardAndARepeatNone() throws Exception {
        // The stub server keys shares by uid, type and id. For this fresh user, "news" 42 is new,
        // so the reply carries 5 points and 2 experience.
        ShareHelper.getInstance().shareWithOneKey(activity, "标题", "内容", null, 42, "news", "", "http://127.0.0.1/n");
        pick(WECHAT);
        assertEquals("分享成功,获得5积分,获得2经验", awaitToast(0));
        // This is a different share method with the same type and id, so the server counts it as a
        // repeat and the toast has no reward.
        ShareHelper.getInstance().shareWithImages(activity, "标题", "内容", Arrays.asList("http://127.0.0.1/a.png"), 42, "news", "", "http://127.0.0.1/n");
        pick(WECHAT);
        assertEquals("分享成功", awaitToast(1));
    }

    @Test
    public void wechatFavoriteIsNotReported() throws Exception {
        ShareHelper.getInstance().shareWithOneKey(activity, "标题", "内容", null, 43, "news", "", "http://127.0.0.1/n");
        pick(WECHAT_FAVORITE);
        // No toast is expected here, so there is nothing to poll for. A fixed wait and one idle
        // let any stray reply post its toast before the count is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void reportWithoutAUserShowsTheServersMessage() throws Exception {
        // The stub server answers an empty or "0" uid with info 400 and the message 请先登录, and the
        // toast shows that message.
        BaseApplication.getInstance().getPreferences(activity).putObject("APP_USER_KEY", null);
        ShareHelper.getInstance().shareWithOneKey(activity, "标题", "内容", null, 44, "news", "", "http://127.0.0.1/n");
        pick(WECHAT);
        assertEquals("请先登录", awaitToast(0));
    }
}
