package com.zalravik.shoppingguide.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalravik.shoppingguide.GuideApplication;

/**
 * 搜索关键词的偏好设置
 */
public class SearchKeywordPrefs {

    private static SharedPreferences prefs() {
        return GuideApplication.getContext().getSharedPreferences("search_keyword", Context.MODE_PRIVATE);
    }

    public static String getLastKeyword() {
        return prefs().getString("last_keyword", "");
    }

    public static void setLastKeyword(String keyword) {
        prefs().edit().putString("last_keyword", keyword).apply();
    }
}
