/*
 * Shows the home page's picks grid with pull-to-refresh. The page name comes in as an argument and
 * is used for page-view statistics. A presenter loads the goods and reads views back through this
 * fragment's getters, and the floating controls are fetched through static calls on
 * IndexHomeFragment. A refresh also makes IndexHomeFragment and the hosting IndexActivity reload
 * their own parts. The first visible, prepared load requests the goods, and later loads restore
 * the scroll position.
 */
package com.zalravik.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.zalravik.shoppingguide.page.index.aindex.IndexActivity;
import com.zalravik.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.zalravik.shoppingguide.page.index.home.presenter.HomePickPresenterImpl;
import com.zalravik.shoppingguide.ui.fragment.base.BaseFragment;
import com.zalravik.shoppingguide.util.PageStatUtil;
import com.zalravik.shoppingguide.util.common.LogUtil;
import com.zalravik.shoppingguide.util.recycler.HomeSpaceItemDecoration;
import com.xckj.stat.sdk.core.EventStatSdk;

/**
 * 首页精选列表
 */

public class HomePickFragment extends BaseFragment implements OnRefreshListener, ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, HomeSwipeViews {

    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    private HomePickPresenter presenter;
    private GridLayoutManager layoutManager;

    /**
     * Set to true by loadData and only written to the debug log in this class.
     */
    private boolean isOtherBuyTimerStart = false;
    /**
     * Set by loadData and onVisible and cleared by onInvisible. In this class it is only read for
     * logging.
     */
    private boolean isShowTop = false;

    private String pageName;

    private boolean isDataRequested = false;

    /**
     * The page name is stored under "page_name" and read back in initView for statistics.
     */
    public static HomePickFragment newInstance(final String pageName) {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", pageName);

        HomePickFragment newsArrivalFragment = new HomePickFragment();
        newsArrivalFragment.setArguments(bundle);
        return newsArrivalFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + (isShowTop) + "_" + (isOtherBuyTimerStart));
    }

    @Override
    protected void onInvisible() {
        LogUtil.debug("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + (isShowTop) + "_" + (isOtherBuyTimerStart));
        super.onInvisible();
        // Cleared before the statistics check so that it is reset even when no page was started.
        isShowTop = false;
        // Statistics are ended only if a page was started and the fragment is still attached to an
        // activity.
        if (isPageStarted && mActivity != null) {
            EventStatSdk.onPageEnd();
            StatService.onPageEnd(mActivity.getApplicationContext(), "首页");
        }
    }

    @Override
    protected void loadData() {
        // Does nothing until initView has marked the page prepared and the page is visible.
        if (isVisible && isPrepared) {
            presenter.setCurrentPosition(1);
            isOtherBuyTimerStart = true;
            isDataRequested = true;
            isShowTop = true;
            // With no adapter the list has never loaded, so goods are requested. Otherwise the
            // presenter gets the first visible row, or -1 if the grid holds no items.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.loadGoodsList();
            } else {
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        //        获取列表标识
        pageName = getArguments().getString("page_name");
        // The page name is read before any statistics call, so onVisible can pass it on.
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new HomeSpaceItemDecoration(getActivity().getApplicationContext(), 5));
        // Here the refresh listener is set after the first load, whereas the category page sets it
        // before.
        isPrepared = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new HomePickPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // These floating controls are reached through static IndexHomeFragment calls, not through
        // an instance.
        return IndexHomeFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexHomeFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexHomeFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexHomeFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexHomeFragment.getFloatToTopLayout();
    }

    @Override
    public View getCutLine() {
        return IndexHomeFragment.getCutLine();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onRefresh() {
        // One pull refreshes the classify area, the goods list, the index header and the tabs.
        // getActivity() is cast without a check, so the host must be an IndexActivity.
        IndexHomeFragment.refreshTodayClassify();
        presenter.loadGoodsList();
        IndexActivity activity = (IndexActivity) getActivity();
        activity.refreshIndexHead();
        activity.refreshIndexTabs();
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + (isShowTop) + "_" + (isOtherBuyTimerStart));
        if (mActivity != null) {
            // Only runs while attached. The event tracker gets a fixed picks name, while the other
            // tracker records the page as the home page.
            isShowTop = true;
            EventStatSdk.onPageStart("首页列表_精选");
            StatService.onPageStart(mActivity.getApplicationContext(), "首页");
            PageStatUtil.recordPageView(getContext(), pageName);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + (isShowTop) + "_" + (isOtherBuyTimerStart));
    }

    @Override
    public void reloadData() {
        // Reloading this page resets the classify views kept by IndexHomeFragment and does not
        // refetch goods.
        IndexHomeFragment.resetClassifyViews();
    }
}
