/*
 * Contract the all-network search page provides: host activity, search box, keyword label, search
 * icon, the current box text, and a way to run a search with a string.
 */
package com.zalravik.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravik.shoppingguide.ui.widget.CleanableEditText;

/**
 * 全网搜索页面给presenter的控件和搜索方法
 */
public interface AllSearchView {
    Activity getHostActivity();
    CleanableEditText getEdtSearchKeyword();
    LinearLayout getLinearSearchTvBac();
    TextView getTvSearchKeyword();
    LinearLayout getLinearRightIconSearchAll();
    String getSearchKeyword();
    void searchKeyword(String keyword);
}
