/*
 * Contract the in-site search page provides to its presenter. It exposes the host activity and
 * intent, the search box and icon, and three tag blocks (hot, category, history), each as a
 * container plus its TagFlowLayout. It also gives the clear-history button and the suggestion
 * block with its list. getSearchKeyword returns the box text, and searchKeyword runs a search for
 * a string.
 */
package com.zalravik.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalravik.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 站内搜索页面给presenter的控件和搜索方法
 */
public interface DtkSearchView {
    Activity getHostActivity();
    Intent getHostIntent();
    CleanableEditText getEdtSearchKeyword();
    LinearLayout getLinearSearchTvBac();
    TextView getTvSearchKeyword();
    LinearLayout getLinearRightIconSearch();
    LinearLayout getLinearHotList();
    LinearLayout getLinearCategoryList();
    LinearLayout getLinearHistoryList();
    TagFlowLayout getFlowlayoutSearchHot();
    TagFlowLayout getFlowlayoutSearchCategory();
    TagFlowLayout getFlowlayoutSearchHistory();
    LinearLayout getLinearClearHistory();
    RelativeLayout getLayoutSearchWordRelative();
    ListView getListRelativeSearchWord();
    String getSearchKeyword();
    void searchKeyword(String keyword);
}
