/*
 * Fragment page holding a pager with an indicator and loading and error views, whose data loading
 * is handed to IndexDdqPresenterImpl. ButterKnife-bound fields are exposed through instance
 * getters, and floating-button views, the coordinator and the app bar are kept in statics with
 * static getters. inflateViews fills those statics; initAppBarListener needs them, records the app
 * bar offset in scrollOffset, marks the view created and calls loadData. loadData asks the
 * presenter to load only when the page is visible and the pager still has no adapter.
 * onDestroyView unbinds and nulls the statics, and page start and end go to analytics.
 */
package com.zalravik.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.KeyEvent;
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

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app1103260.R;
import com.zalravik.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.zalravik.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.zalravik.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zalravik.shoppingguide.ui.widget.HackyViewPager;
import com.zalravik.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.zalravik.shoppingguide.util.PageStatUtil;
import com.zalravik.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.EventStatSdk;

/* 咚咚抢页面 */
public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqView {

    /**
     * The generated ViewBinder fills these from the layout and nulls them when onDestroyView
     * unbinds.
     */
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    //外部调用
    private static RelativeLayout relativeFloatBtn;
    /**
     * Each inflateViews call overwrites these statics, so they point at the views of the most
     * recently inflated instance until onDestroyView() releases them.
     */
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Holds the last verticalOffset the app bar listener reported; onDestroyView does not reset
     * it, so it keeps that value after the view is gone.
     */
    public static int scrollOffset = 0; //当前偏移量

    /**
     * These static getters return null before inflateViews has run and after the latest instance's
     * onDestroyView.
     */
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    //返回键监听
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Only KEYCODE_BACK gives false and event is never read; for example KEYCODE_MENU gives
        // true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    public static IndexDdqNewFragment newInstance(String tag) {
        // The tag goes into the arguments Bundle under the key "tag", which the framework keeps
        // across fragment recreation.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    private IndexDdqPresenter presenter;

    @Override
    public void initPresenter() {
        // loadData dereferences presenter; if this has not run, the resulting exception is caught
        // and only logged there.
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    protected void loadData() {
        //避免重复加载数据
        if (isUserVisible && isViewCreated) {
            try {
                if (viewpager != null && viewpager.getAdapter() == null)
                    presenter.loadData();
            } catch (Exception e) {
                LogUtil.log("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void trackPageStart() {
        // After the base call, the page start is reported to Baidu StatService, to EventStatSdk
        // under the class's simple name plus the page label, and to PageStatUtil.
        super.trackPageStart();
        //百度
        StatService.onPageStart(getActivity(), "咚咚抢");
        //EventStat 页面开始
        EventStatSdk.onPageStart(getClass().getSimpleName() + "_咚咚抢");
        //埋点
        PageStatUtil.recordPageView(getHostContext(), "咚咚抢");
    }

    @Override
    protected void trackPageEnd() {
        super.trackPageEnd();
        // End events go out only while isPageResumed is true; PageStatUtil gets no matching end
        // call.
        if (isPageResumed) {
            //百度
            StatService.onPageEnd(getActivity(), "咚咚抢");
            //EventStat 页面结束
            EventStatSdk.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initAppBarListener() {
        // verticalOffset is 0 with the app bar fully expanded and grows negative as it collapses.
        AppBarLayout.OnOffsetChangedListener listener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollOffset = verticalOffset;
            }
        };
        // appBarLayout is the static set in inflateViews, so that must have run first or this
        // throws a NullPointerException.
        appBarLayout.addOnOffsetChangedListener(listener);

        // The flag is set only after the listener is attached, and the immediate loadData lets a
        // page that is already visible load now.
        isViewCreated = true;
        loadData();
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with attachToRoot false leaves attaching to the caller; the container only
        // supplies layout params.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new,container,false);
        //外部调用赋值
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the eight bound fields; the statics below are nulled by hand so they do
        // not keep this view tree reachable.
        ButterKnife.unbind(this);
        relativeFloatBtn = null;
        linearFloatBtnNum = null;
        linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = null;
        tvFloatBtnNumTotal = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    public RelativeLayout getRelativeTabBac() {
        return relativeTabBac;
    }

    @Override
    public HackyViewPager getViewpager() {
        return viewpager;
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public RecyclerIndicatorView getRecIndicator() {
        return recIndicator;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }
}
