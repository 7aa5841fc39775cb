/*
 * Fills the all-network search tab from the same intent extra the in-site tab reads, putting the
 * incoming word into the box and the title label. The search icon passes the box text to
 * view.searchKeyword. Both searchKeyword methods open SearchResultActivity with the item's name
 * and record no history.
 */
package com.zalravik.shoppingguide.page.search.presenter;

import android.view.View;

import com.zalravik.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zalravik.shoppingguide.page.search.AllSearchView;
import com.zalravik.shoppingguide.page.search.SearchResultActivity;

/**
 * 全网搜索：带进来的词放进输入框和标题，右边的搜索图标搜索输入框的词
 */
public class SearchPresenterImpl implements SearchPresenter {
    private final AllSearchView view;

    public SearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        String keyword = DtkSearchPresenterImpl.incomingKeyword(view.getHostActivity().getIntent());
        view.getEdtSearchKeyword().setText(keyword);
        // Placing the selection after setText puts the cursor after the word; an empty word puts
        // it at position 0.
        view.getEdtSearchKeyword().setSelection(keyword.length());
        view.getTvSearchKeyword().setText(keyword);
        view.getLinearRightIconSearchAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.searchKeyword(view.getSearchKeyword());
            }
        });
    }

    @Override
    public void searchKeyword(Goods_Search_Hot_New keyword) {
        SearchResultActivity.start(view.getHostActivity(), keyword.getName());
    }

    @Override
    public void searchDialogKeyword(Goods_Search_Hot_New keyword) {
        SearchResultActivity.start(view.getHostActivity(), keyword.getName());
    }
}
