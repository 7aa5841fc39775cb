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
 * Like HomeRecyclerViews, but with a plain RecyclerView, title and subtitle texts, a footer, and a
 * reloadData() callback.
 */
public interface HomeSwipeViews {
    Activity getHostActivity();
    GridLayoutManager getLayoutManager();
    RecyclerView getRecyclerView();
    SwipeToLoadLayout getSwipeLayout();
    RelativeLayout getRelativeLayout();
    LinearLayout getLinearLayout();
    TextView getTitleText();
    TextView getSubtitleText();
    LinearLayout getFooterLayout();
    View getCutLine();
    void reloadData();
    boolean getUserVisibleHint();
}
