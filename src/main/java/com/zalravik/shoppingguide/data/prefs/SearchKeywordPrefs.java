/*
 * Stores the last keyword and a JSON array of past keywords in the private "search_keyword"
 * preferences, using the Context from GuideApplication.
 */
package com.zalravik.shoppingguide.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zalravik.shoppingguide.GuideApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索关键词的偏好设置：上次的关键词和搜索历史(新的在前，不重复)
 */
public class SearchKeywordPrefs {

    /**
     * Looked up on every call, so it needs GuideApplication.onCreate to have run first.
     */
    private static SharedPreferences prefs() {
        return GuideApplication.getContext().getSharedPreferences("search_keyword", Context.MODE_PRIVATE);
    }

    public static String getLastKeyword() {
        return prefs().getString("last_keyword", "");
    }

    public static void setLastKeyword(String keyword) {
        prefs().edit().putString("last_keyword", keyword).apply();
    }

    public static List<String> getHistory() {
        // Returns a new mutable list each time; with no stored value the default "[]" gives an
        // empty list.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(prefs().getString("history", "[]"), String[].class)));
    }

    public static void addHistory(String keyword) {
        List<String> history = getHistory();
        // Removing first and then inserting at index 0 moves a repeated keyword to the front:
        // history [b, a] plus "a" becomes [a, b].
        history.remove(keyword);
        history.add(0, keyword);
        prefs().edit().putString("history", new Gson().toJson(history)).apply();
    }

    public static void clearHistory() {
        prefs().edit().remove("history").apply();
    }
}
