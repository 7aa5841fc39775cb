/*
 * Shows a top navigation list, a custom tab strip and a view pager, along with a loading view and
 * an error-reload panel. All data work goes to an IndexNinePresenterImpl built in initPresenter.
 * Views are set up in two steps: inflateViews inflates the layout and stores the swipe layout,
 * coordinator and app bar in static fields. initViews then adds the tab strip, wires
 * pull-to-refresh and the app bar listener, marks the fragment prepared and calls lazyLoad. Data
 * loads only while the view pager has no adapter. Pull-to-refresh works only while the app bar is
 * fully expanded.
 */
package com.zalravik.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1103260.R;
import com.zalravik.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.zalravik.shoppingguide.page.index.nine.presenter.IndexNinePresenterImpl;
import com.zalravik.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zalravik.shoppingguide.ui.widget.HackyViewPager;
import com.zalravik.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.zalravik.shoppingguide.util.PageStatUtil;
import com.xckj.stat.sdk.core.EventStatSdk;

/**
 * Function:新版的九块九实现类
 */

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexNineView {
    /**
     * 控件
     */
    public static SwipeToLoadLayout swipeToLoadLayout;  //下拉刷新
    /**
     * Filled by the ViewBinder and reset to null by ButterKnife.unbind in onDestroyView().
     */
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;             //顶部的导航
    @Bind(R.id.tab)
    FrameLayout indicatorBase;                          //viewPager的滑动导航
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;                           //ViewPager
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;                         //加载中的动画
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;                       //异常提醒
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;                           //异常文字提示
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;                              //重新加载按钮
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;                     //重新加载的整体布局
    /**
     * Static and read through the static getters below. They hold views from the most recent
     * initViews call and are null before it and after onDestroyView().
     */
    private static RelativeLayout floatBtnLayout;       //悬浮按钮
    private static LinearLayout floatBtnNumLayout;      //悬浮按钮——次数
    private static LinearLayout floatBtnToTopLayout;    //悬浮按钮——回到顶部
    private static TextView floatBtnNumCurrent;         //悬浮按钮当前次数
    private static TextView floatBtnNumTotal;           //悬浮按钮总次数

    /**
     * 对象
     */
    public static CoordinatorLayout coordinatorLayout;  //与AppBarLayout传递滑动事件，使它能收缩
    /**
     * This is set in inflateViews and nulled in onDestroyView. initViews registers its offset
     * listener on it, so inflateViews must run first.
     */
    public static AppBarLayout appBarLayout;
    /**
     * Written on every app bar offset change: 0 when fully expanded, negative as the bar
     * collapses, e.g. -120 after scrolling 120 px up. Because it is static and onDestroyView does
     * not reset it, it keeps the last value after the view is gone.
     */
    public static int verticalOffset = 0;               //AppBarLayout的偏移量

    /**
     * 标签布局
     */
    private CustomTabLayout tabLayout;

    /**
     * 获取悬浮按钮——次数的布局
     */
    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    /**
     * 获取悬浮按钮的整体布局
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    /**
     * 获取悬浮按钮——回到顶部
     */
    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    /**
     * presenter
     */
    IndexNinePresenter presenter;

    /**
     * This needs initPresenter to have run, since presenter is only assigned there. The refresh
     * work itself is done by the presenter.
     */
    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * 判断按下的是否不是返回键
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Only KEYCODE_BACK gives false; any other code, such as KEYCODE_MENU, gives true. The
        // event argument is never read.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * The tag is stored under the key "tag" in the arguments bundle. Nothing in this class reads
     * it back.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * These getters implement IndexNineView so the presenter reaches views through the interface.
     * The bound ones return null before binding and after onDestroyView. getTabLayout keeps
     * returning the old tab layout, because onDestroyView does not clear it.
     */
    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    /**
     * The presenter is built with this fragment as its view. The presenter calls in onRefresh and
     * lazyLoad depend on this having run.
     */
    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    protected void lazyLoad() {
        // This runs only when both inherited flags, isVisibleToUser and isPrepared, are true.
        // initViews sets isPrepared and then calls this method, so a fragment that is already
        // visible loads as soon as its views are ready.
        if (isVisibleToUser && isPrepared) {
            try {
                // Once the view pager has an adapter, later calls skip loading, so returning to
                // the page does not fetch again. Any exception thrown inside the try is caught and
                // dropped here.
                if (viewpager.getAdapter() == null) {    //还没有适配器时才加载数据
                    presenter.loadData(70002);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onShowStat() {
        super.onShowStat();
        // The event page name is the simple class name joined with the label, e.g.
        // IndexNineNewFragment_九块九. The page view record uses the shorter label 9块9.
        EventStatSdk.onPageStart(this.getClass().getSimpleName() + "_" + "九块九");
        PageStatUtil.recordPageView(getContext(), "9块9");
    }

    @Override
    protected void onHideStat() {
        super.onHideStat();
        // onPageEnd is sent only while the inherited isPageStatStarted flag is true.
        if (isPageStatStarted) {
            EventStatSdk.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false and kept in the inherited rootView.
        // initViews later searches rootView for the floating button views.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);  //fragment_index_nine_new
        //findView
        swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        // These fields are static, so a later instance's inflateViews overwrites the references
        // that an earlier instance set.
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initViews() {
        /**
         * 一开始将自定义的TabLayout添加到FrameLayout
         */
        indicatorBase.addView(     //自定义的TabLayout
                LayoutInflater.from(getActivity()).inflate(
                        R.layout.layout_indicator_tab_nine_new,
                        indicatorBase, false));
        // The tab layout is found inside the layout just added to indicatorBase, so the addView
        // call above must come first. It also needs indicatorBase to be bound already.
        tabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);

        swipeToLoadLayout.setOnRefreshListener(this);
        // Refresh stays off until the app bar listener reports an offset of 0 or more.
        swipeToLoadLayout.setRefreshEnabled(false);//先禁用下拉刷新

        //悬浮按钮
        floatBtnLayout = rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);

        //AppBarLayout完全展开时才允许下拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;
                // For example, offset 0 (fully expanded) turns refresh on, while offset -1 or
                // lower turns it off. A pull-down therefore only refreshes when no part of the app
                // bar is collapsed.
                if (verticalOffset >= 0) {//AppBarLayout向下滚动完毕
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });

        // isPrepared must be set before lazyLoad runs, because lazyLoad's guard checks it.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @Bind fields and the static views; tabLayout keeps its reference.
        ButterKnife.unbind(this);
        // Nulling these static fields also clears them for any other instance that last set them.
        swipeToLoadLayout = null;
        floatBtnLayout = null;
        floatBtnNumLayout = null;
        floatBtnToTopLayout = null;
        floatBtnNumCurrent = null;
        floatBtnNumTotal = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
