/*
 * The implementation needs initViews and initListeners to run before loadGoodsList.
 */
package com.zalravik.shoppingguide.page.index.home.presenter;

public interface HomeCategoryPresenter {
    void setCurrentPosition(int position);
    void initViews();
    void initListeners();
    void loadGoodsList(int type);
}
