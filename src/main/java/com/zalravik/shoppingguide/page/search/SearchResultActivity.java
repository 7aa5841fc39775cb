/*
 * Shows the goods that goods/list returns for a keyword passed in the intent, in a two-column grid
 * loaded 20 per page. start builds the intent; onCreate reads the keyword, wires back, reload and
 * the floating page counter, then loads page 1. Later pages come through the counter's load-more
 * callback and are appended by the adapter, while page 1, first load or reload, replaces the list.
 * A failed request shows the error layout, a success hides it, and the empty text appears only
 * when the adapter holds no goods.
 */
package com.zalravik.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1103260.R;
import com.google.gson.reflect.TypeToken;
import com.zalravik.shoppingguide.model.NormGoodsBean;
import com.zalravik.shoppingguide.network.ApiClient;
import com.zalravik.shoppingguide.network.ApiResponse;
import com.zalravik.shoppingguide.ui.adapter.GoodsListAdapter;
import com.zalravik.shoppingguide.ui.widget.recycler.FloatPageCounter;

import java.util.List;

import rx.functions.Action1;

/**
 * 搜索结果：标题含关键词的商品(goods/list)，没有时提示
 */
public class SearchResultActivity extends Activity {
    /**
     * Read once from the keyword extra; every page request sends it, so all pages belong to the
     * same search.
     */
    private String keyword;
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    private FloatPageCounter pageCounter;
    private View emptyView;
    private View errorLayout;

    /**
     * 打开关键词的搜索结果
     */
    public static void start(Context context, String keyword) {
        // The keyword travels as the keyword extra, the only input onCreate reads.
        context.startActivity(new Intent(context, SearchResultActivity.class).putExtra("keyword", keyword));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        keyword = getIntent().getStringExtra("keyword");
        ((TextView) findViewById(R.id.tv_search_keyword)).setText(keyword);
        findViewById(R.id.linear_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView list = findViewById(R.id.recycler_goods);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        // The counter asks for more goods through onLoadMore(page), which loads that page; after
        // each answer setPage gives it the page, size and total.
        pageCounter = new FloatPageCounter(list, layoutManager, findViewById(R.id.relative_float_btn),
                findViewById(R.id.tv_float_btn_num_current), findViewById(R.id.tv_float_btn_num_total),
                findViewById(R.id.linear_float_btn_to_top), new FloatPageCounter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(int page) {
                        loadPage(page);
                    }
                });
        emptyView = findViewById(R.id.tv_goods_empty);
        errorLayout = findViewById(R.id.linear_error_reload);
        findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload starts again from page 1, which clears the list before refilling it.
                loadPage(1);
            }
        });
        loadPage(1);
    }

    /**
     * Requests one page of up to 20 goods for keyword. Page 3 appends its goods after the ones
     * already shown, while page 1 replaces them.
     */
    private void loadPage(final int page) {
        ApiClient.<ApiResponse<List<NormGoodsBean>>>request(this, new TypeToken<ApiResponse<List<NormGoodsBean>>>() {
        }.getType(), "goods/list", "keyword", keyword, "page", page, "size", 20)
                .subscribe(new Action1<ApiResponse<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<NormGoodsBean>> response) {
                        errorLayout.setVisibility(View.GONE);
                        adapter.showPage(page, response.getData());
                        pageCounter.setPage(page, response.getSize(), response.getTotal());
                        // Checked after showPage so the count includes the new page; an empty
                        // later page leaves the message hidden while the earlier goods stay.
                        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The list and the empty text keep their state; only the reload layout
                        // appears.
                        errorLayout.setVisibility(View.VISIBLE);
                    }
                });
    }
}
