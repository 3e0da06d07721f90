/*
 * Entry run that puts sample home data on the application, opens the all-categories forum screen,
 * and prints the app name followed by each category the list shows.
 */
package com.ralnevio.yichengweiquan;

import android.widget.ListView;

import com.ralnevio.yichengweiquan.activity.forum.ForumMainAllTypeActivity;
import com.ralnevio.yichengweiquan.base.BaseApplication;
import com.ralnevio.yichengweiquan.data.HomeResultBean;
import com.ralnevio.yichengweiquan.data.home.AppForumCategoryEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The start: Robolectric, as the host, creates BaseApplication and opens the launcher screen with
 * a home result set on the application (the home screen that loads it is not in this code).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Shared by the forum tests: four categories, where only id 5 has is_stick "1" and id 8 has
     * null.
     */
    public static HomeResultBean homeResult() {
        HomeResultBean home = new HomeResultBean();
        home.setmForumCategory(Arrays.asList(
                new AppForumCategoryEntity(0, "全部", "0"),
                new AppForumCategoryEntity(3, "本地生活", "0"),
                new AppForumCategoryEntity(5, "二手市场", "1"),
                new AppForumCategoryEntity(8, "情感天地", null)));
        return home;
    }

    @Test
    public void start() {
        // Set before setupActivity creates the screen.
        BaseApplication.getInstance().setHomeResult(homeResult());
        ForumMainAllTypeActivity activity = Robolectric.setupActivity(ForumMainAllTypeActivity.class);
        ListView list = activity.findViewById(R.id.all_type_main_lv);
        System.out.println(activity.getString(R.string.app_name) + " 论坛版块:");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are cast to AppForumCategoryEntity, so the list's adapter must hold those.
            System.out.println("  " + ((AppForumCategoryEntity) list.getAdapter().getItem(i)).getName());
        }
    }
}
