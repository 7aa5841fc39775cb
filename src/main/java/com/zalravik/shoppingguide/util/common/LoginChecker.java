/*
 * Reads login state from the private user_info preferences; a user counts as logged in when the
 * stored token is non-empty.
 */
package com.zalravik.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 登录状态：保存在偏好设置user_info里的用户token和昵称
 */
public class LoginChecker {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }

    public static String getToken(Context context) {
        // A missing key reads as an empty string, so an absent token and a blank token both mean
        // logged out.
        return prefs(context).getString("token", "");
    }

    public static String getUserName(Context context) {
        return prefs(context).getString("user_name", "");
    }
}
