/*
 * Base for the home tabs' fragments. When attached it keeps the activity both per instance and in
 * a static field shared by every subclass instance. It splits the parent's single root-view hook
 * into four no-op hooks called in a fixed order, so a subclass fills rootView by overriding
 * whichever one it uses.
 */
package com.zalravik.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * 首页各tab的Fragment基类：子类在findViews/initView/inflateViews/inflateLayout之一中填充rootView
 */
public abstract class BaseChildFragment extends BaseFragment {
    /**
     * 静态：首页的静态方法也要用它
     */
    protected static Activity hostActivity;
    protected FragmentActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        // The static copy is overwritten by whichever child fragment attached last.
        hostActivity = activity;
    }

    protected Context getHostContext() {
        return activity;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All four run on every view creation. The three-argument initView here is a different
        // method from the no-argument initView that the parent calls after binding.
        findViews(inflater, container, savedInstanceState);
        initView(inflater, container, savedInstanceState);
        inflateViews(inflater, container, savedInstanceState);
        inflateLayout(inflater, container, savedInstanceState);
    }

    protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }
}
