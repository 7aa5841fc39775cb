/*
 * Has one call, loadData, which IndexDdqPresenterImpl implements by fetching and showing sessions.
 */
package com.zalravik.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqPresenter {
    void loadData();
}
