/*
 * Holds one home category's cid and name, read-only.
 */
package com.zalravik.shoppingguide.model.db;

/**
 * 首页分类：一个分类页的cid和名称
 */
public class Today_Classify {
    private int cid;
    private String name;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
