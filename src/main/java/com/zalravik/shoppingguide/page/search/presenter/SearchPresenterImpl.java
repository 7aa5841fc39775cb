package com.zalravik.shoppingguide.page.search.presenter;

import com.zalravik.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zalravik.shoppingguide.page.search.AllSearchView;

public class SearchPresenterImpl implements SearchPresenter {
    private final AllSearchView view;

    public SearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void searchKeyword(Goods_Search_Hot_New keyword) {
    }

    @Override
    public void searchDialogKeyword(Goods_Search_Hot_New keyword) {
    }
}
