package com.zalravik.shoppingguide.page.index.home.presenter;

import com.zalravik.shoppingguide.page.index.home.HomeRecyclerViews;

public class HomeCategoryPresenterImpl implements HomeCategoryPresenter {
    private final HomeRecyclerViews view;

    public HomeCategoryPresenterImpl(HomeRecyclerViews view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void loadGoodsList(int type) {
    }
}
