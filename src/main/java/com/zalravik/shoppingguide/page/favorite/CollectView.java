/*
 * Gives the favorites presenter access to the host Activity and to every widget it toggles or
 * fills: the list and pull-to-refresh, manage and delete controls, the all and invalid checkboxes
 * with their counts, and the loading, error and not-logged-in layouts.
 */
package com.zalravik.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 收藏页面给presenter的控件
 */
public interface CollectView {
    /**
     * Used both as the Context for requests and to start the login page.
     */
    Activity getHostActivity();
    CheckBox getCollectAllCheckbox();
    TextView getCollectAllRemindView();
    LinearLayout getCollectDeleteLayout();
    /**
     * The presenter sets a two-column grid and its adapter on this list.
     */
    RecyclerView getGoodsListView();
    SwipeToLoadLayout getSwipeToLoadLayout();
    LinearLayout getCollectManageLayout();
    LinearLayout getErrorReloadLayout();
    TextView getCollectManageText();
    /**
     * A click here reloads the list and shows the loading layout.
     */
    Button getErrorReloadButton();
    LinearLayout getInvalidBaseLayout();
    LinearLayout getLoadingLayout();
    LinearLayout getInvalidCbxLayout();
    TextView getLoadingMessageView();
    TextView getCollectInvalidNumView();
    /**
     * Shown in place of the list when a request fails with status 1002; a click opens the login
     * page.
     */
    LinearLayout getNotLoginLayout();
    LinearLayout getAllBaseLayout();
    TextView getCollectAllBracketLeftView();
    TextView getCollectAllNumView();
    TextView getCollectAllBracketRightView();
    CheckBox getCollectInvalidCheckbox();
    TextView getCollectInvalidRemindView();
    TextView getCollectInvalidBracketLeftView();
    TextView getCollectInvalidBracketRightView();
    LinearLayout getCollectAllCbxLayout();
}
