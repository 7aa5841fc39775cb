/*
 * loadGoodsList can be called repeatedly; setCurrentPosition before the first load is ignored.
 */
package com.zalravik.shoppingguide.page.index.home.presenter;

public interface HomePickPresenter {
    void setCurrentPosition(int position);
    void loadGoodsList();
}
