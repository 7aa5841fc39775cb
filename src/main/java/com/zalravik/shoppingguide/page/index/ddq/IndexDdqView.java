/*
 * Lists the views and hosts that the ddq page gives IndexDdqPresenterImpl. These are the loading
 * and error-reload layouts with the reload button, the pager and its session indicator, and the
 * host Activity and child FragmentManager that build the pager's fragments.
 */
package com.zalravik.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalravik.shoppingguide.ui.widget.HackyViewPager;
import com.zalravik.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * 咚咚抢页面给presenter的控件
 */
public interface IndexDdqView {
    LinearLayout getLinearErrorReload();
    Button getBtnErrorReload();
    RelativeLayout getRelativeTabBac();
    HackyViewPager getViewpager();
    Activity getHostActivity();
    FragmentManager getChildFragmentManager();
    RecyclerIndicatorView getRecIndicator();
    LinearLayout getLinearLoading();
}
