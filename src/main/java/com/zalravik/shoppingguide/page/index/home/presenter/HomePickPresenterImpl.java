/*
 * Fills the home pick page from home/pick, twenty goods per page. The first loadGoodsList creates
 * the GoodsListAdapter and the FloatPageCounter, whose load-more callback fetches later pages.
 * Every loadGoodsList call then reloads page 1, which is how a pull-down refresh restarts the
 * list. A success updates the counter and the list, and for page 1 on the visible page, the
 * counter's position. A failure only stops refreshing.
 */
package com.zalravik.shoppingguide.page.index.home.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalravik.shoppingguide.network.ApiClient;
import com.zalravik.shoppingguide.network.ApiResponse;
import com.zalravik.shoppingguide.page.index.home.HomeSwipeViews;
import com.zalravik.shoppingguide.page.index.home.bean.HomePickGoods;
import com.zalravik.shoppingguide.ui.adapter.GoodsListAdapter;
import com.zalravik.shoppingguide.ui.widget.recycler.FloatPageCounter;

import rx.functions.Action1;

/**
 * 首页精选列表：home/pick 分页加载，下拉刷新重载第一页
 */
public class HomePickPresenterImpl implements HomePickPresenter {
    private final HomeSwipeViews view;
    private GoodsListAdapter adapter;
    private FloatPageCounter counter;

    public HomePickPresenterImpl(HomeSwipeViews view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        if (counter != null) {
            counter.setCurrentPosition(position);
        }
    }

    @Override
    public void loadGoodsList() {
        // Adapter and counter are created together, so a non-null adapter means the counter exists
        // too. A repeat call goes straight to page 1.
        if (adapter == null) {
            adapter = new GoodsListAdapter();
            view.getRecyclerView().setAdapter(adapter);
            counter = new FloatPageCounter(view.getRecyclerView(), view.getLayoutManager(), view.getFloatBtnLayout(),
                    view.getCurrentNumText(), view.getTotalNumText(), view.getFloatToTopLayout(), new FloatPageCounter.OnLoadMoreListener() {
                @Override
                public void onLoadMore(int page) {
                    loadPage(page);
                }
            });
        }
        loadPage(1);
    }

    private void loadPage(final int page) {
        ApiClient.<ApiResponse<HomePickGoods>>request(view.getHostActivity(), new TypeToken<ApiResponse<HomePickGoods>>() {
        }.getType(), "home/pick", "page", page, "size", 20).subscribe(new Action1<ApiResponse<HomePickGoods>>() {
            @Override
            public void call(ApiResponse<HomePickGoods> response) {
                // 答复到达时页面可能已解绑
                if (view.getSwipeLayout() == null) {
                    return;
                }
                view.getSwipeLayout().setRefreshing(false);
                counter.setPage(page, response.getSize(), response.getTotal());
                // The goods sit inside the HomePickGoods wrapper, whereas the category list's data
                // is the list itself.
                adapter.showPage(page, response.getData().getList());
                // 悬浮按钮是首页各页共用的，只有显示的页更新它
                if (page == 1 && view.getUserVisibleHint()) {
                    counter.setCurrentPosition(view.getLayoutManager().findFirstVisibleItemPosition());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // 答复到达时页面可能已解绑
                if (view.getSwipeLayout() == null) {
                    return;
                }
                // Unlike the category page, a failure shows no error layout; only refreshing
                // stops.
                view.getSwipeLayout().setRefreshing(false);
            }
        });
    }
}
