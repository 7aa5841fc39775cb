package com.zalravik.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalravik.shoppingguide.ui.widget.GoodsListOrderByView;
import com.zalravik.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * Views a recycler-based home list exposes: the list and its swipe container, the floating
 * page-number and back-to-top controls, and the search keyword.
 */
public interface HomeRecyclerViews {
    Activity getHostActivity();
    GridLayoutManager getLayoutManager();
    BetterRecyclerView getRecyclerView();
    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getRelativeLayout();
    LinearLayout getFloatToTopLayout();
    TextView getCurrentNumText();
    TextView getTotalNumText();
    LinearLayout getTodayPopLayout();
    /**
     * Typed as LinearLayout here, while HomeTabViews returns the same-named grid as MyGridView.
     */
    LinearLayout getTodayDeployGrid();
    LinearLayout getFloatBtnLayout();
    Button getReloadButton();
    GoodsListOrderByView getOrderByView();
    View getCutLine();
    String getSearchKeyword();
    boolean getUserVisibleHint();
}
