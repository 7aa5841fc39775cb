/*
 * Operations of the all-network search presenter: load the incoming word and search for a chosen
 * keyword.
 */
package com.zalravik.shoppingguide.page.search.presenter;

import com.zalravik.shoppingguide.model.db.Goods_Search_Hot_New;

public interface SearchPresenter {
    void loadData();
    void searchKeyword(Goods_Search_Hot_New keyword);
    void searchDialogKeyword(Goods_Search_Hot_New keyword);
}
