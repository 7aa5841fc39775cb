/*
 * Holds the selected category cid in a static field; it is not persisted and starts as "-1" each
 * time the process starts.
 */
package com.zalravik.shoppingguide.cache.category;

/**
 * 当前分类的cid("-1"为未选)：推送跳转时写入，首页按它选分类页
 */
public class CurrentCategoryStore {
    private static String currentCid = "-1";

    public static String getCurrentCid() {
        return currentCid;
    }

    public static void setCurrentCid(String cid) {
        currentCid = cid;
    }
}
