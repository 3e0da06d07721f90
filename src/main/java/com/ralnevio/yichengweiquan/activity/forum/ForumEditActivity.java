/*
 * Post editor whose window title is the name of the forum category passed in the starting intent;
 * the top and sticky post editors inherit this behaviour.
 */
package com.ralnevio.yichengweiquan.activity.forum;

import android.app.Activity;
import android.os.Bundle;

import com.ralnevio.yichengweiquan.config.ForumConstant;
import com.ralnevio.yichengweiquan.data.home.AppForumCategoryEntity;

/**
 * 发帖：标题为所选版块的名称
 */
public class ForumEditActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppForumCategoryEntity category = (AppForumCategoryEntity) getIntent()
                .getSerializableExtra(ForumConstant.CategoryId);
        setTitle(category.getName());
    }
}
