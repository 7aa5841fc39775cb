/*
 * Shows one stream of goods for either a ddq session or a nine category; its goods/list query is
 * stored as string arguments. newInstance turns name/value pairs into those arguments.
 * onCreateView sets up the two-column grid, picks the host tab's floating-button views by whether
 * a ddq key is present, and loads page 1. load sends every argument plus page and size 20, fills
 * the adapter and updates the counter. setUserVisibleHint gives the shared floating button to
 * whichever fragment becomes visible by passing it that fragment's first visible position.
 */
package com.zalravik.shoppingguide.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app1103260.R;
import com.google.gson.reflect.TypeToken;
import com.zalravik.shoppingguide.model.NormGoodsBean;
import com.zalravik.shoppingguide.network.ApiClient;
import com.zalravik.shoppingguide.network.ApiResponse;
import com.zalravik.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.zalravik.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.zalravik.shoppingguide.ui.adapter.GoodsListAdapter;
import com.zalravik.shoppingguide.ui.widget.recycler.FloatPageCounter;
import com.zalravik.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 咚咚抢场次/9块9分类的一页商品：参数就是goods/list的查询(ddq=场次id，或nine=1和cid)，悬浮按钮用所在tab的
 */
public class GoodsPageFragment extends Fragment {
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    private GridLayoutManager layoutManager;
    private FloatPageCounter counter;

    /**
     * query: 成对的参数名、值
     */
    public static GoodsPageFragment newInstance(Object... query) {
        Bundle args = new Bundle();
        // Pairs are read two at a time, so ("nine", 1, "cid", 7) stores nine="1" and cid="7".
        // query needs an even length, and values pass through String.valueOf, so load later sends
        // them as strings.
        for (int i = 0; i < query.length; i += 2) {
            args.putString((String) query[i], String.valueOf(query[i + 1]));
        }
        GoodsPageFragment fragment = new GoodsPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_goods_page, container, false);
        layoutManager = new GridLayoutManager(getContext(), 2);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        // A ddq key alone selects the ddq tab's floating views; every other query uses the nine
        // tab's views.
        boolean ddq = getArguments().containsKey("ddq");
        View num = ddq ? IndexDdqNewFragment.getLinearFloatBtnNum() : IndexNineNewFragment.getFloatBtnNumLayout();
        counter = new FloatPageCounter(list, layoutManager,
                ddq ? IndexDdqNewFragment.getRelativeFloatBtn() : IndexNineNewFragment.getFloatBtnLayout(),
                num.findViewById(R.id.tv_float_btn_num_current),
                num.findViewById(R.id.tv_float_btn_num_total),
                ddq ? IndexDdqNewFragment.getLinearFloatBtnToTop() : IndexNineNewFragment.getFloatBtnToTopLayout(),
                new FloatPageCounter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(int page) {
                        load(page);
                    }
                });
        // The first load runs when the view is created; the adapter field outlives the view, so a
        // recreated view reloads page 1, which clears it.
        load(1);
        return list;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //显示的页接管悬浮按钮
        if (isVisibleToUser && counter != null) {
            // counter is null until onCreateView has run, so an earlier hint is skipped; the load
            // callback then sets the position if the fragment is visible by that time.
            counter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
        }
    }

    private void load(final int page) {
        List<Object> params = new ArrayList<>();
        // Every argument is sent unchanged, then page and size are appended.
        for (String key : getArguments().keySet()) {
            params.add(key);
            params.add(getArguments().getString(key));
        }
        params.add("page");
        params.add(page);
        params.add("size");
        params.add(20);
        ApiClient.<ApiResponse<List<NormGoodsBean>>>request(getContext(), new TypeToken<ApiResponse<List<NormGoodsBean>>>() {
        }.getType(), "goods/list", params.toArray()).subscribe(new Action1<ApiResponse<List<NormGoodsBean>>>() {
            @Override
            public void call(ApiResponse<List<NormGoodsBean>> response) {
                adapter.showPage(page, response.getData());
                // The counter gets the new page even when this fragment is hidden, but only a
                // visible fragment moves the floating button, because all fragments of a tab share
                // that tab's floating views.
                counter.setPage(page, response.getSize(), response.getTotal());
                if (getUserVisibleHint() && getView() != null) {
                    counter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // Errors are only logged; the list keeps the goods it already had.
                LogUtil.log("goods page-error-->" + e.toString());
            }
        });
    }
}
