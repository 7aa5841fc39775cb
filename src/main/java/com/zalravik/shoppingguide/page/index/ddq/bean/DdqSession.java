/*
 * Read-only session bean. Its status indexes STATUS_WORDS in IndexDdqPresenterImpl, and a status
 * of 1 picks the page that opens first.
 */
package com.zalravik.shoppingguide.page.index.ddq.bean;

/**
 * 咚咚抢场次：status 0已结束 1抢购中 2即将开始
 */
public class DdqSession {
    private int id;
    private String time;
    private int status;

    public int getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }
}
