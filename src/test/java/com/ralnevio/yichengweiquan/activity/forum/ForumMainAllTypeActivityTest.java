/*
 * Checks the all-categories forum screen: each test loads the sample home data, opens the screen
 * and taps list rows, then inspects the activity it started or the popup it showed. Login is faked
 * by storing a LoginBean in preferences.
 */
package com.ralnevio.yichengweiquan.activity.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralnevio.yichengweiquan.AppStart;
import com.ralnevio.yichengweiquan.R;
import com.ralnevio.yichengweiquan.base.BaseApplication;
import com.ralnevio.yichengweiquan.config.ForumConstant;
import com.ralnevio.yichengweiquan.data.LoginBean;
import com.ralnevio.yichengweiquan.data.home.AppForumCategoryEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForumMainAllTypeActivityTest {
    ForumMainAllTypeActivity activity;
    ListView list;

    @Before
    public void openPicker() {
        BaseApplication.getInstance().setHomeResult(AppStart.homeResult());
        activity = Robolectric.setupActivity(ForumMainAllTypeActivity.class);
        list = activity.findViewById(R.id.all_type_main_lv);
    }

    void logIn() {
        // Only the id is set; the token stays null.
        LoginBean user = new LoginBean();
        user.id = "1001";
        BaseApplication app = BaseApplication.getInstance();
        app.getPreferences(app).putObject("APP_USER_KEY", user);
    }

    void tap(int position) {
        // The position is passed as the row id too; getChildAt needs the row to be laid out.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void tapOpensTheEditorForTheCategory() {
        // Four sample categories give three rows, with 本地生活 first, so row 0 maps to id 3.
        assertEquals(3, list.getAdapter().getCount());
        logIn();
        tap(0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForumEditActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("本地生活", ((AppForumCategoryEntity) started.getSerializableExtra(ForumConstant.CategoryId)).getName());
        // The screen finishes itself after starting the editor.
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void stickCategoryOffersTheTopEditor() {
        logIn();
        // Row 1 is 二手市场, id 5, whose is_stick is "1", so a post type popup appears instead of an
        // editor.
        tap(1);
        LinearLayout choices = (LinearLayout) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        // Child 1 is the 置顶帖 button, which must lead to the top post editor.
        choices.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FoumEditTopPostActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(5, ((AppForumCategoryEntity) started.getSerializableExtra(ForumConstant.CategoryId)).getId());
    }

    @Test
    public void nobodyLoggedInOpensNothing() {
        // No stored user, so the tap starts no activity.
        tap(0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
