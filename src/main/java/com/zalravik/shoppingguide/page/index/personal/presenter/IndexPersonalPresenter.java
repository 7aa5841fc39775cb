/*
 * Actions the personal tab's view calls on its presenter: setup, data loading, refresh, menu
 * clicks, sharing and updates.
 */
package com.zalravik.shoppingguide.page.index.personal.presenter;

public interface IndexPersonalPresenter {
    void init();
    void loadData();
    void refresh();
    void clickItem(int code);
    void openPage(int code);
    void share();
    void updateOld();
    void updatePro();
}
