package com.zalravik.shoppingguide.page.search.presenter;

import com.zalravik.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zalravik.shoppingguide.page.search.DtkSearchView;

public class DtkSearchPresenterImpl implements DtkSearchPresenter {
    private final DtkSearchView view;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void bindEvents() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void searchKeyword(Goods_Search_Hot_New keyword) {
    }
}
