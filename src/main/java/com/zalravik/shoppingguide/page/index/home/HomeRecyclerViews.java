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
 * page-number and back-to-top controls, the loading and error views, and the category id.
 */
public interface HomeRecyclerViews {
    Activity getHostActivity();
    GridLayoutManager getLayoutManager();
    BetterRecyclerView getRecyclerView();
    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getFloatBtnLayout();
    LinearLayout getFloatBtnNumLayout();
    TextView getCurrentNumText();
    TextView getTotalNumText();
    LinearLayout getFloatToTopLayout();
    LinearLayout getErrorReloadLayout();
    LinearLayout getLoadingLayout();
    Button getReloadButton();
    GoodsListOrderByView getOrderByView();
    View getCutLine();
    String getCategoryId();
    boolean getUserVisibleHint();
}
