/*
 * Views a tabbed home page exposes to the code that fills it: the host activity and a fragment
 * manager for its pages, the tab strip and view pager, the category grid and search keyword text,
 * the error view, the draggable floating image with its close control, and an indicator divider.
 */
package com.zalravik.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravik.shoppingguide.ui.widget.DragFloatView;
import com.zalravik.shoppingguide.ui.widget.HackyViewPager;
import com.zalravik.shoppingguide.ui.widget.MyGridView;
import com.zalravik.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface HomeTabViews {
    Activity getHostActivity();
    FragmentManager getFragmentManagerHost();
    CustomTabLayout getTabLayout();
    HackyViewPager getViewPager();
    MyGridView getTodayDeployGrid();
    TextView getSearchKeywordText();

    LinearLayout getErrorReloadLayout();
    LinearLayout getFloatCloseLayout();
    ImageView getFloatContentImage();
    DragFloatView getDragFloatView();

    View getCutLineIndicator();
}
