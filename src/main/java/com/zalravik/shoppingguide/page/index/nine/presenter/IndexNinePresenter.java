/*
 * loadData shows loading, then calls refresh, which alone reloads without it.
 */
package com.zalravik.shoppingguide.page.index.nine.presenter;

public interface IndexNinePresenter {
    void loadData(int type);
    void refresh();
}
