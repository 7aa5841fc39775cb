/*
 * Fills one home category page from goods/list, twenty goods per page, filtered by the view's
 * category id and the order-by view's current sort. initViews attaches a GoodsListAdapter.
 * initListeners creates the FloatPageCounter, whose load-more callback requests later pages. Both
 * must run before any response arrives, because the success path uses adapter and counter. A sort
 * change or the reload button restarts from page 1 with the loading layout shown.
 */
package com.zalravik.shoppingguide.page.index.home.presenter;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.zalravik.shoppingguide.model.NormGoodsBean;
import com.zalravik.shoppingguide.network.ApiClient;
import com.zalravik.shoppingguide.network.ApiResponse;
import com.zalravik.shoppingguide.page.index.home.HomeRecyclerViews;
import com.zalravik.shoppingguide.ui.adapter.GoodsListAdapter;
import com.zalravik.shoppingguide.ui.widget.GoodsListOrderByView;
import com.zalravik.shoppingguide.ui.widget.recycler.FloatPageCounter;

import java.util.List;

import rx.functions.Action1;

/**
 * 首页分类列表：goods/list 按cid和排序分页加载；70002首次加载(显示加载中)，70001下拉刷新
 */
public class HomeCategoryPresenterImpl implements HomeCategoryPresenter {
    private final HomeRecyclerViews view;
    private GoodsListAdapter adapter;
    private FloatPageCounter counter;

    public HomeCategoryPresenterImpl(HomeRecyclerViews view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        // The counter stays null until initListeners builds it, so positions reported before then
        // are dropped.
        if (counter != null) {
            counter.setCurrentPosition(position);
        }
    }

    @Override
    public void initViews() {
        adapter = new GoodsListAdapter();
        view.getRecyclerView().setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        view.getOrderByView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChanged(int sort) {
                // loadPage reads the sort from the order-by view itself, so reloading from page 1
                // is all that is needed.
                loadGoodsList(70002);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGoodsList(70002);
            }
        });
        counter = new FloatPageCounter(view.getRecyclerView(), view.getLayoutManager(), view.getFloatBtnLayout(),
                view.getCurrentNumText(), view.getTotalNumText(), view.getFloatToTopLayout(), new FloatPageCounter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page) {
                loadPage(page);
            }
        });
    }

    @Override
    public void loadGoodsList(int type) {
        // Only 70002 shows loading and hides the error layout. Any other type reloads page 1 and
        // leaves both layouts as they are.
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
            view.getErrorReloadLayout().setVisibility(View.GONE);
        }
        loadPage(1);
    }

    private void loadPage(final int page) {
        ApiClient.<ApiResponse<List<NormGoodsBean>>>request(view.getHostActivity(), new TypeToken<ApiResponse<List<NormGoodsBean>>>() {
                }.getType(), "goods/list", "cid", view.getCategoryId(), "sort", view.getOrderByView().getSort(),
                "page", page, "size", 20).subscribe(new Action1<ApiResponse<List<NormGoodsBean>>>() {
            @Override
            public void call(ApiResponse<List<NormGoodsBean>> response) {
                // Hides loading and the error layout and stops refreshing, provided the swipe
                // layout is still present.
                stopLoading(View.GONE);
                counter.setPage(page, response.getSize(), response.getTotal());
                adapter.showPage(page, response.getData());
                // 悬浮按钮是首页各页共用的，只有显示的页更新它
                if (page == 1 && view.getUserVisibleHint()) {
                    counter.setCurrentPosition(view.getLayoutManager().findFirstVisibleItemPosition());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed page, whether the first or a later one, shows the error layout.
                stopLoading(View.VISIBLE);
            }
        });
    }

    /**
     * errorVisibility is the final state of the error layout: GONE after success, VISIBLE after
     * failure. The swipe layout check skips all three updates once the page's views are gone.
     */
    private void stopLoading(int errorVisibility) {
        // 答复到达时页面可能已解绑
        if (view.getSwipeLayout() == null) {
            return;
        }
        view.getSwipeLayout().setRefreshing(false);
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(errorVisibility);
    }
}
