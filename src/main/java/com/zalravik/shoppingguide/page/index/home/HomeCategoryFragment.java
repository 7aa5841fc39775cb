/*
 * Shows the goods grid for one home-page category, with pull-to-refresh. The category id and name
 * come in as fragment arguments and are read while the root view is inflated. The presenter drives
 * loading and display through the getters this fragment exposes, and the floating buttons,
 * counters and cut line come from a separate IndexHomeFragment. Visibility callbacks start and end
 * page statistics under the category name. The first load happens only once the views are ready
 * and the page is visible. Later visits restore the scroll position instead of reloading.
 */
package com.zalravik.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app1103260.R;
import com.zalravik.shoppingguide.page.index.home.presenter.HomeCategoryPresenter;
import com.zalravik.shoppingguide.page.index.home.presenter.HomeCategoryPresenterImpl;
import com.zalravik.shoppingguide.ui.fragment.base.BaseFragment;
import com.zalravik.shoppingguide.ui.widget.GoodsListOrderByView;
import com.zalravik.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.zalravik.shoppingguide.util.PageStatUtil;
import com.zalravik.shoppingguide.util.common.LogUtil;
import com.zalravik.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.core.EventStatSdk;

/**
 * 首页分类列表
 */

public class HomeCategoryFragment extends BaseFragment implements OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, HomeRecyclerViews {

    private HomeCategoryPresenter presenter;

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Two-column grid created in initView. loadData reads it to restore the list position, so it
     * must be set before loadData runs with an adapter present.
     */
    private GridLayoutManager layoutManager;
    /**
     * A fresh instance is created here and is never attached by this class. The floating-button
     * getters below read their views from it.
     */
    IndexHomeFragment indexHomeFragment = new IndexHomeFragment();
    /**
     * Both default to empty strings and keep that value when the argument is missing or empty.
     */
    private String categoryId = "";
    private String categoryName = "";

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Page statistics are closed only if they were marked started, which keeps page start and
        // page end paired.
        if (isPageStarted) {
            EventStatSdk.onPageEnd();
            StatService.onPageEnd(mActivity.getApplicationContext(), categoryName);
        }
    }

    @Override
    protected void loadData() {
        // Runs only when the page is both visible and prepared, so an early call from a visibility
        // change before initView is ignored.
        if (isVisible && isPrepared) {
            presenter.setCurrentPosition(1);
            // A missing adapter means the list was never filled, so the views, listeners and first
            // goods request are set up once. Afterwards, coming back only resets the position, for
            // example to item 14 if that is the first row on screen.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.initViews();
                presenter.initListeners();
                presenter.loadGoodsList(70002);
            } else {
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    /**
     * Converts the int id to text, so 12 becomes "12". Concatenation also turns a null name into
     * the text "null", which then passes the non-empty check in initRootView.
     */
    public static HomeCategoryFragment newInstance(final String categoryName, final int categoryID) {
        Bundle bundle = new Bundle();
        bundle.putString("category_id", "" + categoryID);
        bundle.putString("category_name", "" + categoryName);

        HomeCategoryFragment categoryFragment = new HomeCategoryFragment();
        categoryFragment.setArguments(bundle);
        return categoryFragment;
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10005, 5));
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Set before loadData because loadData returns early without this flag.
        isPrepared = true;
        loadData();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The event page name adds a fixed prefix to the category name, while the other two
        // trackers get the bare name.
        EventStatSdk.onPageStart("首页列表_" + categoryName);
        StatService.onPageStart(mActivity.getApplicationContext(), categoryName);
        PageStatUtil.recordPageView(getContext(), categoryName);
    }

    @Override
    public void initPresenter() {
        presenter = new HomeCategoryPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow the base class creating the view, because the inflated root is what
        // the bound ids are looked up in.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);

        // getArguments() is used without a null check, so the fragment has to be created through
        // newInstance.
        String mID = getArguments().getString("category_id");

        if (!TextUtils.isEmpty(mID)) {
            categoryId = mID;
        }

        String mName = getArguments().getString("category_name");

        if (!TextUtils.isEmpty(mName)) {
            categoryName = mName;
        }
        LogUtil.debug("IndexTodayCategoryFragment_initRootView--categoryID-->" + categoryId);
        LogUtil.debug("IndexTodayCategoryFragment_initRootView--categoryName-->" + categoryName);
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return indexHomeFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return indexHomeFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return indexHomeFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return indexHomeFragment.getTotalNumText();
    }


    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh asks the presenter to reload with a different code from the first load
        // in loadData.
        presenter.loadGoodsList(70001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone, so none of them may be used until
        // onCreateView binds again.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return indexHomeFragment.getFloatToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View getCutLine() {
        return indexHomeFragment.getCutLine();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
