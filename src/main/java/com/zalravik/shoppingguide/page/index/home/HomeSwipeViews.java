/*
 * Contract for a swipe-to-load grid list host. It hands out its host activity, layout manager,
 * list and swipe container, the floating page-number and back-to-top views and a divider line, and
 * its reloadData() lets a holder of only this interface trigger a fresh load.
 */
package com.zalravik.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Like HomeRecyclerViews, but with a plain RecyclerView and a reloadData() callback.
 */
public interface HomeSwipeViews {
    Activity getHostActivity();
    GridLayoutManager getLayoutManager();
    RecyclerView getRecyclerView();
    SwipeToLoadLayout getSwipeLayout();
    RelativeLayout getFloatBtnLayout();
    LinearLayout getFloatBtnNumLayout();
    TextView getCurrentNumText();
    TextView getTotalNumText();
    LinearLayout getFloatToTopLayout();
    View getCutLine();
    void reloadData();
    boolean getUserVisibleHint();
}
