package com.ralnevio.yichengweiquan.activity.forum;

/** 发黏贴帖 */
public class FoumEditStickyPostActivity extends ForumEditActivity {
}
