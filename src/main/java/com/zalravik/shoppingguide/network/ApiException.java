/*
 * Carries the API's non-zero status alongside its message, so callers can react to a particular
 * code. The favorites presenter uses 1002 to show its not-logged-in layout.
 */
package com.zalravik.shoppingguide.network;

/**
 * 接口返回的status不为0：1001签名错误 1002未登录 1003未知接口 1004参数错误
 */
public class ApiException extends Exception {
    private final int status;

    public ApiException(int status, String msg) {
        // The message becomes status, a space and msg, for example "1002 " followed by the server
        // text.
        super(status + " " + msg);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
