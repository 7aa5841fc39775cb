/*
 * Drives a paged list's floating page counter and its next-page loading. setPage records each page
 * that arrives. A scroll listener on the list updates the shown page numbers and, once the last
 * item is visible, asks the load listener for the next page. Only one page request is outstanding
 * at a time.
 */
package com.zalravik.shoppingguide.ui.widget.recycler;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * 商品列表的悬浮按钮：滑动时显示"当前页/总页数"，回到顶部回到第一项；滑到最后一项且还有下一页时加载下一页
 */
public class FloatPageCounter {

    public interface OnLoadMoreListener {
        void onLoadMore(int page);
    }

    private final RecyclerView list;
    private final GridLayoutManager layoutManager;
    private final View floatLayout;
    private final TextView currentText;
    private final TextView totalText;
    private final View toTopLayout;
    /**
     * Starts at 1 and is kept at least 1, so the page arithmetic never divides by zero.
     */
    private int pageSize = 1;
    private int total;
    private int loadedPage;
    /**
     * Runs ahead of loadedPage while a request is pending; if no answer reaches setPage, no
     * further page is asked for.
     */
    private int requestedPage;

    public FloatPageCounter(RecyclerView list, GridLayoutManager layoutManager, View floatLayout, TextView currentText,
                            TextView totalText, View toTopLayout, final OnLoadMoreListener loadMoreListener) {
        this.list = list;
        this.layoutManager = layoutManager;
        this.floatLayout = floatLayout;
        this.currentText = currentText;
        this.totalText = totalText;
        this.toTopLayout = toTopLayout;
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                setCurrentPosition(FloatPageCounter.this.layoutManager.findFirstVisibleItemPosition());
                boolean lastShown = FloatPageCounter.this.layoutManager.findLastVisibleItemPosition() >= recyclerView.getAdapter().getItemCount() - 1;
                // With page size 20 and total 45, page 2 loaded gives 40 < 45, so page 3 is asked
                // for; after page 3, 60 ≥ 45 stops loading.
                if (lastShown && requestedPage == loadedPage && loadedPage * pageSize < total) {
                    requestedPage = loadedPage + 1;
                    loadMoreListener.onLoadMore(requestedPage);
                }
            }
        });
    }

    /**
     * 一页数据到达：页码、服务器的每页条数和总条数
     */
    public void setPage(int page, int size, int totalCount) {
        loadedPage = requestedPage = page;
        pageSize = Math.max(1, size);
        total = totalCount;
    }

    /**
     * 显示position所在的页和总页数，回到顶部按钮归这个列表
     */
    public void setCurrentPosition(int position) {
        // With position 25, page size 20 and total 45, this shows page 2 of (45 + 19) / 20 = 3.
        // The counter is hidden while total is 0.
        floatLayout.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
        currentText.setText(String.valueOf(position / pageSize + 1));
        totalText.setText(String.valueOf((total + pageSize - 1) / pageSize));
        toTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.scrollToPosition(0);
            }
        });
    }
}
