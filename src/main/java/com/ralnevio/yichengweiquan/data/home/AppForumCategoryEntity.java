/*
 * Forum category carried between screens as a serializable intent extra.
 */
package com.ralnevio.yichengweiquan.data.home;

import java.io.Serializable;

/**
 * 论坛版块；is_stick为"1"时可发置顶和黏贴帖
 */
public class AppForumCategoryEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private String name;
    /**
     * Compared as text; it may be null, as in the sample home data.
     */
    private String is_stick;

    public AppForumCategoryEntity(int id, String name, String is_stick) {
        this.id = id;
        this.name = name;
        this.is_stick = is_stick;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIs_stick() {
        return is_stick;
    }
}
