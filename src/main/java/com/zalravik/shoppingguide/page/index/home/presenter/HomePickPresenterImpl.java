package com.zalravik.shoppingguide.page.index.home.presenter;

import com.zalravik.shoppingguide.page.index.home.HomeSwipeViews;

public class HomePickPresenterImpl implements HomePickPresenter {
    private final HomeSwipeViews view;

    public HomePickPresenterImpl(HomeSwipeViews view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
    }

    @Override
    public void loadGoodsList() {
    }
}
