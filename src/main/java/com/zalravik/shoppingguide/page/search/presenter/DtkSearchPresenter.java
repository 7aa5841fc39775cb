/*
 * Operations of the in-site search presenter: load the tags, bind input events, redraw history,
 * and run a search.
 */
package com.zalravik.shoppingguide.page.search.presenter;

import com.zalravik.shoppingguide.model.db.Goods_Search_Hot_New;

public interface DtkSearchPresenter {
    void loadData();
    void bindEvents();
    void refresh();
    void searchKeyword(Goods_Search_Hot_New keyword);
}
