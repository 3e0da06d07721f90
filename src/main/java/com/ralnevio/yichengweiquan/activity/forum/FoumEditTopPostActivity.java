package com.ralnevio.yichengweiquan.activity.forum;

/** 发置顶帖 */
public class FoumEditTopPostActivity extends ForumEditActivity {
}
