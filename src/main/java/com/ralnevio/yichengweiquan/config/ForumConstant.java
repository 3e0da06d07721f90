/*
 * Keys for extras in intents between forum screens.
 */
package com.ralnevio.yichengweiquan.config;

public class ForumConstant {
    /** intent中论坛版块的key */
    public static final String CategoryId = "CategoryId";
}
