/*
 * Home data shared through the application; the forum categories stay null until set.
 */
package com.ralnevio.yichengweiquan.data;

import com.ralnevio.yichengweiquan.data.home.AppForumCategoryEntity;

import java.util.List;

/**
 * 首页数据
 */
public class HomeResultBean {
    private List<AppForumCategoryEntity> mForumCategory;

    public List<AppForumCategoryEntity> getmForumCategory() {
        return mForumCategory;
    }

    public void setmForumCategory(List<AppForumCategoryEntity> mForumCategory) {
        this.mForumCategory = mForumCategory;
    }
}
