/*
 * Shared lifecycle skeleton for fragments: onCreate builds the presenter, and onCreateView lets
 * the subclass produce rootView, binds its annotated views, then runs the setup hooks. Every
 * change of the user-visible hint drives a show or hide path. Showing runs a one-time first-load
 * hook, the per-show loading hooks and the start of page statistics, while hiding ends the
 * statistics. All hooks are empty here, so a subclass overrides only the ones it needs.
 */
package com.zalravik.shoppingguide.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment基类：创建时建presenter，创建视图后绑定控件并初始化，页面显示/隐藏时懒加载和统计
 */
public abstract class BaseFragment extends Fragment {
    protected FragmentActivity mActivity;
    protected View rootView;

    // 页面是否对用户可见
    protected boolean isVisible;
    /**
     * setVisibleFlags always writes these five together with the three page-stat flags, so all
     * eight hold the same value.
     */
    protected boolean isVisibleToUser;
    protected boolean isUserVisible;
    protected boolean isFragmentVisible;
    protected boolean visible;

    // 子类在控件准备好/加载后设置
    protected boolean isPrepared;
    /**
     * Of these, this class sets only created, at the end of onCreateView, and isLoaded, on the
     * first show.
     */
    protected boolean prepared;
    protected boolean isViewCreated;
    protected boolean isInited;
    protected boolean isLoaded;
    protected boolean created;

    // 从显示页面的统计开始到结束为true
    protected boolean isPageStarted;
    protected boolean isPageStatStarted;
    protected boolean isPageResumed;

    @Override
    public void onAttach(Context context) {
        mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initRootView must leave rootView assigned, because that same view is bound and then
        // returned.
        initRootView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initView();
        initListeners();
        initAppBarListener();
        initData();
        initViews();
        created = true;
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Flags are raised before onVisible and lowered only after onInvisible, so hooks on both
        // paths see the page as visible.
        if (isVisibleToUser) {
            setVisibleFlags(true);
            onVisible();
        } else {
            onInvisible();
            setVisibleFlags(false);
        }
    }

    private void setVisibleFlags(boolean shown) {
        isVisible = isVisibleToUser = isUserVisible = isFragmentVisible = visible = shown;
        isPageStarted = isPageStatStarted = isPageResumed = shown;
    }

    /**
     * 页面显示：首次加载、懒加载和页面统计开始
     */
    protected void onVisible() {
        // isLoaded is never cleared here, so onFirstLoad runs once per instance while the later
        // hooks run on every show. Nothing checks created, so these hooks may run before any view
        // exists.
        if (!isLoaded) {
            onFirstLoad();
            isLoaded = true;
        }
        loadData();
        lazyLoad();
        onLoadData();
        trackPageStart();
        onShowStat();
    }

    /**
     * 页面隐藏：页面统计结束
     */
    protected void onInvisible() {
        trackPageEnd();
        onHideStat();
    }

    public void initPresenter() {
    }

    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initListeners() {
    }

    protected void initAppBarListener() {
    }

    protected void initData() {
    }

    protected void initViews() {
    }

    protected void onFirstLoad() {
    }

    protected void loadData() {
    }

    protected void lazyLoad() {
    }

    protected void onLoadData() {
    }

    protected void trackPageStart() {
    }

    protected void trackPageEnd() {
    }

    protected void onShowStat() {
    }

    protected void onHideStat() {
    }
}
