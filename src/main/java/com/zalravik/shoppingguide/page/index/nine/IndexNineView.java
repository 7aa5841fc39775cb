/*
 * Lists the views and hosts that the nine page gives IndexNinePresenterImpl. These are the host
 * Activity and child FragmentManager for pages, the navigation grid, the tab layout and the pager,
 * the loading and error-reload layouts with their button, and the swipe-to-load layout whose
 * refreshing is stopped after each response.
 */
package com.zalravik.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalravik.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 九块九页面给presenter的控件
 */
public interface IndexNineView {
    Activity getHostActivity();
    FragmentManager getChildFragmentManager();
    RecyclerView getNavigationRecycler();
    CustomTabLayout getTabLayout();
    ViewPager getViewPager();
    LinearLayout getErrorReloadLayout();
    SwipeToLoadLayout getSwipeToLoadLayout();
    FrameLayout getIndicatorBase();
    LinearLayout getLinearLoading();
    Button getBtnErrorReload();
}
