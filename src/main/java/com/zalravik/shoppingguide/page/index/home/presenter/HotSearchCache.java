/*
 * Drives the home screen's category pages and search title. refreshClassify stores home/classify
 * in the static todayClassifyList, then chains loadHotSearch(true). That call stores
 * search/hot-words in the static hotSearchList, puts the assigned word in the title, rebinds the
 * pager when the categories changed, and runs the push jump handler. Either request failing shows
 * the error layout, whose reload button forces a rebind. initPopGrid and toSearch read whatever
 * the last responses stored.
 */
package com.zalravik.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app1103260.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalravik.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zalravik.shoppingguide.model.db.Today_Classify;
import com.zalravik.shoppingguide.network.ApiClient;
import com.zalravik.shoppingguide.network.ApiResponse;
import com.zalravik.shoppingguide.page.index.home.HomeCategoryFragment;
import com.zalravik.shoppingguide.page.index.home.HomePickFragment;
import com.zalravik.shoppingguide.page.index.home.HomeTabViews;
import com.zalravik.shoppingguide.page.index.home.IndexHomeFragment;
import com.zalravik.shoppingguide.page.search.GoodsSearchProActivity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 首页presenter：首页分类页(第一页是精选)和热搜词
 */
public class HotSearchCache {
    /**
     * Static, so every instance and the pop grid see the latest categories. Each response replaces
     * the list rather than editing it.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private final HomeTabViews view;
    /**
     * Gson JSON of the category list last bound to the pager. Null means nothing is bound yet or a
     * rebind was forced.
     */
    private String boundClassify;

    public HotSearchCache(HomeTabViews view) {
        this.view = view;
    }

    /**
     * 标签栏绑定ViewPager，出错页的重新加载按钮重新请求，并重新绑定分类页(出错的精选页跟着重新加载)
     */
    public void initClassify() {
        view.getTabLayout().setViewPager(view.getViewPager());
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing it makes the comparison in loadHotSearch fail, so the pager is rebound
                // even if the categories are unchanged.
                boundClassify = null;
                refreshClassify();
            }
        });
    }

    /**
     * 请求分类和热搜词，热搜词进标题，重新绑定分类页，再处理推送跳转
     */
    public void refreshClassify() {
        ApiClient.<ApiResponse<List<Today_Classify>>>request(view.getHostActivity(),
                new TypeToken<ApiResponse<List<Today_Classify>>>() {
                }.getType(), "home/classify")
                .subscribe(new Action1<ApiResponse<List<Today_Classify>>>() {
                    @Override
                    public void call(ApiResponse<List<Today_Classify>> response) {
                        todayClassifyList = response.getData();
                        // Hot words are fetched only after categories arrive, with bindPages true
                        // so this path may rebind the pager.
                        loadHotSearch(true);
                    }
                }, errorHandler());
    }

    /**
     * 重新请求热搜词到标题
     */
    public void refreshHotSearch() {
        // false leaves the pager as bound; only the title, the error layout and the push jump are
        // touched.
        loadHotSearch(false);
    }

    private void loadHotSearch(final boolean bindPages) {
        ApiClient.<ApiResponse<List<Goods_Search_Hot_New>>>request(view.getHostActivity(),
                new TypeToken<ApiResponse<List<Goods_Search_Hot_New>>>() {
                }.getType(), "search/hot-words")
                .subscribe(new Action1<ApiResponse<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(ApiResponse<List<Goods_Search_Hot_New>> response) {
                        // Stored before the view check, so toSearch sees the new words even when
                        // the title is gone.
                        hotSearchList = response.getData();
                        // 答复到达时页面可能已解绑
                        if (view.getSearchKeywordText() == null) {
                            return;
                        }
                        Goods_Search_Hot_New hot = assignedHotSearch();
                        view.getSearchKeywordText().setText(hot == null ? "搜索" : hot.getName());
                        view.getErrorReloadLayout().setVisibility(View.GONE);
                        // 只在分类和已绑定的不同时重新绑定，免得下拉刷新中的精选页被换掉
                        if (bindPages && !new Gson().toJson(todayClassifyList).equals(boundClassify)) {
                            bindClassifyPages();
                        }
                        IndexHomeFragment.handlePushJump();
                    }
                }, errorHandler());
    }

    private Action1<Throwable> errorHandler() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A null check rather than an early return; this handler serves both requests and
                // may fire after the views are gone.
                if (view.getErrorReloadLayout() != null) {
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                }
            }
        };
    }

    private static Goods_Search_Hot_New assignedHotSearch() {
        Goods_Search_Hot_New assigned = null;
        // Keeps the last entry with assign 1 and a non-empty name. For A (assign 1), B (assign 0)
        // and C (assign 1) it returns C; with no such entry it returns null.
        for (Goods_Search_Hot_New hot : hotSearchList) {
            if (hot.getAssign() == 1 && !TextUtils.isEmpty(hot.getName())) {
                assigned = hot;
            }
        }
        return assigned;
    }

    /**
     * 每个分类一页：第一页精选，其余为分类列表，标签为分类名
     */
    public void bindClassifyPages() {
        // Local snapshot, so the adapter keeps reading this list after todayClassifyList is
        // replaced.
        final List<Today_Classify> classifyList = todayClassifyList;
        boundClassify = new Gson().toJson(classifyList);
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getFragmentManagerHost()) {
            @Override
            public Fragment getItem(int position) {
                Today_Classify classify = classifyList.get(position);
                // Position 0 is always the pick page, built from the first category's name alone.
                // Positions from 1 onward get category pages with their cid.
                if (position == 0) {
                    return HomePickFragment.newInstance(classify.getName());
                }
                return HomeCategoryFragment.newInstance(classify.getName(), classify.getCid());
            }

            @Override
            public int getCount() {
                return classifyList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return classifyList.get(position).getName();
            }
        });
        view.getTabLayout().notifyDataSetChanged();
    }

    /**
     * 悬浮图的关闭按钮隐藏悬浮图
     */
    public void initFloatView() {
        view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getDragFloatView().setVisibility(View.GONE);
            }
        });
    }

    /**
     * 弹窗里按页面顺序列出分类名
     */
    public void initPopGrid() {
        List<String> names = new ArrayList<>();
        // Names come from the static list in page order, so a call before the first category
        // response gives an empty grid.
        for (Today_Classify classify : todayClassifyList) {
            names.add(classify.getName());
        }
        view.getTodayDeployGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), android.R.layout.simple_list_item_1, names));
    }

    /**
     * 打开搜索页，带上标题的热搜词；没有时和超级分类一样带"搜索"
     */
    public void toSearch() {
        Goods_Search_Hot_New hot = assignedHotSearch();
        if (hot == null) {
            // This placeholder means the search page always receives a search-data extra, even
            // when no word is assigned.
            hot = new Goods_Search_Hot_New();
            hot.setDescribe("搜索");
            hot.setName("搜索");
            hot.setType(0);
            hot.setAssign(1);
        }
        Activity activity = view.getHostActivity();
        Intent intent = new Intent(activity, GoodsSearchProActivity.class);
        intent.putExtra("intent_search_data_from", hot);
        activity.startActivity(intent);
    }
}
