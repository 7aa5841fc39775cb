/*
 * Loads categories from nine/classify into one shared list that feeds a five-column navigation
 * grid, the pager's GoodsPageFragments and the tab titles. loadData shows loading, points the
 * reload button back at itself with the same type, then calls refresh. refresh is also the
 * pull-down entry and stops refreshing on either outcome. The first success builds the grid, the
 * pager and the tab binding; later successes only notify them.
 */
package com.zalravik.shoppingguide.page.index.nine.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1103260.R;
import com.google.gson.reflect.TypeToken;
import com.zalravik.shoppingguide.model.db.Today_Classify;
import com.zalravik.shoppingguide.network.ApiClient;
import com.zalravik.shoppingguide.network.ApiResponse;
import com.zalravik.shoppingguide.page.index.nine.IndexNineView;
import com.zalravik.shoppingguide.ui.fragment.GoodsPageFragment;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class IndexNinePresenterImpl implements IndexNinePresenter {
    private final IndexNineView view;
    /**
     * Final and edited in place, because the adapters built once in bindClasses read this same
     * instance.
     */
    private final List<Today_Classify> classes = new ArrayList<>();

    /**
     * 顶部导航：图标和名称，点击显示该分类的页
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> navigationAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nine_navigation, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ((TextView) holder.itemView.findViewById(R.id.tv_nine_navigation_name)).setText(classes.get(position).getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click only moves the pager; the grid keeps no selected state to update.
                    view.getViewPager().setCurrentItem(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return classes.size();
        }
    };

    public IndexNinePresenterImpl(IndexNineView view) {
        this.view = view;
    }

    @Override
    public void loadData(final int type) {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getLinearLoading().setVisibility(View.VISIBLE);
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(type);
            }
        });
        // The loading layout stays visible until refresh's response hides it.
        refresh();
    }

    /**
     * 重新取分类，重建导航、标签和各页(显示的页随之重新加载)，然后停止下拉刷新
     */
    @Override
    public void refresh() {
        ApiClient.<ApiResponse<List<Today_Classify>>>request(view.getHostActivity(), new TypeToken<ApiResponse<List<Today_Classify>>>() {
        }.getType(), "nine/classify").subscribe(new Action1<ApiResponse<List<Today_Classify>>>() {
            @Override
            public void call(ApiResponse<List<Today_Classify>> response) {
                // 答复到达时页面可能已解绑
                if (view.getLinearLoading() == null) {
                    return;
                }
                view.getLinearLoading().setVisibility(View.GONE);
                view.getErrorReloadLayout().setVisibility(View.GONE);
                // Clear then addAll keeps the instance the adapters read.
                classes.clear();
                classes.addAll(response.getData());
                bindClasses();
                // Refreshing stops after the rebind, so a pull-down spinner lasts until the new
                // categories are bound.
                view.getSwipeToLoadLayout().setRefreshing(false);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // 答复到达时页面可能已解绑
                if (view.getLinearLoading() == null) {
                    return;
                }
                view.getLinearLoading().setVisibility(View.GONE);
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                // On failure, refreshing stops along with showing the error layout.
                view.getSwipeToLoadLayout().setRefreshing(false);
            }
        });
    }

    private void bindClasses() {
        ViewPager pager = view.getViewPager();
        // An existing adapter means bindClasses already ran. Notifying the grid, the pager and the
        // tab layout is enough, since they read classes directly or through the pager.
        if (pager.getAdapter() != null) {
            navigationAdapter.notifyDataSetChanged();
            pager.getAdapter().notifyDataSetChanged();
            view.getTabLayout().notifyDataSetChanged();
            return;
        }
        // Five categories per navigation row. The layout manager and adapter are set only on this
        // first bind.
        view.getNavigationRecycler().setLayoutManager(new GridLayoutManager(view.getHostActivity(), 5));
        view.getNavigationRecycler().setAdapter(navigationAdapter);
        pager.setAdapter(new FragmentPagerAdapter(view.getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page gets the cid at its position, read when the pager first asks for that
                // page.
                return GoodsPageFragment.newInstance("nine", 1, "cid", classes.get(position).getCid());
            }

            @Override
            public int getCount() {
                return classes.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return classes.get(position).getName();
            }
        });
        // Bound once; later refreshes only notify the tab layout in the early-return branch.
        view.getTabLayout().setViewPager(pager);
    }
}
