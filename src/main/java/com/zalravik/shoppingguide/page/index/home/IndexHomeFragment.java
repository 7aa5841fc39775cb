/*
 * Hosts the home screen: a title bar with search and footprint buttons, a tab strip over a view
 * pager of category pages, a drop-down "today" category grid, floating page-number and back-to-top
 * controls, an error view and a draggable floating image. findViews stores most of these views in
 * static fields. initView then has the HotSearchCache presenter build the tabs and pages, and
 * attaches the click and page listeners. Static methods such as handlePushJump, handleBackKey and
 * refreshTodayClassify let other classes act on the latest instance's views. todayPopState and
 * toggleTodayPop keep the drop-down's arrow, grid and layout in step.
 */
package com.zalravik.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1103260.R;
import com.zalravik.shoppingguide.cache.category.CurrentCategoryStore;
import com.zalravik.shoppingguide.model.db.Today_Classify;
import com.zalravik.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.zalravik.shoppingguide.page.index.aindex.IndexActivity;
import com.zalravik.shoppingguide.page.index.home.presenter.HotSearchCache;
import com.zalravik.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zalravik.shoppingguide.ui.widget.DragFloatView;
import com.zalravik.shoppingguide.ui.widget.HackyViewPager;
import com.zalravik.shoppingguide.ui.widget.MyGridView;
import com.zalravik.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.zalravik.shoppingguide.util.PageStatUtil;
import com.zalravik.shoppingguide.util.common.DensityUtil;
import com.zalravik.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.EventStatSdk;

import java.util.List;

/**
 * 首页 Fragment
 */
public class IndexHomeFragment extends BaseChildFragment implements HomeTabViews, View.OnClickListener  {
    /**
     * Set by handlePushJump to whether a pending push jump was handled; onDestroyView sets it back
     * to false.
     */
    public static boolean todayPopVisible = false;
    /**
     * Static so the static jump and toggle helpers can move it; it points at the pager of
     * whichever instance ran findViews last.
     */
    public static HackyViewPager viewPager;

    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearTitleSearchBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvTitleSearchDesc;
    @Bind(R.id.linear_title_foot)
    LinearLayout linearTitleFoot;

    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    /**
     * Not bound by annotation: initView inflates the custom tab layout into tab and looks it up
     * there.
     */
    private CustomTabLayout tabLayout;

    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.linear_tab_pick)
    LinearLayout linear_tab_pick;
    @Bind(R.id.tv_tab_pick)
    TextView tv_tab_pick;

    private static LinearLayout todayPopLayout;
    private static ImageView todayDeployIcon;
    private static MyGridView todayDeployGrid;
    private static Animation deployAnimation;
    private static Animation popGridAnimation;
    private static Animation popLayoutAnimation;
    private static TextView todayChoseTypeText;
    private static View popCloseView;     // 今日上新弹窗的关闭view
    private static int todayPopState;     // 今日上新弹窗 0-未展开 1-展开
    private static LinearLayout titleTodayNewLayout;

    // 分页栏
    private static LinearLayout floatBtnNumLayout;         // 滑动页数提示Layout
    private static LinearLayout floatToTopLayout;          // 滑动返回顶部Layout
    private static RelativeLayout floatBtnLayout;          // 滑动页数悬浮按钮Layout
    private static TextView currentNumText;     // 当前页数
    private static TextView totalNumText;       // 最大页数
    private static View cutLine;

    /**
     * Created in initPresenter with this fragment as its HomeTabViews. Being static, it lets
     * refreshTodayClassify and resetClassifyViews work, but only once initPresenter has run.
     */
    private static HotSearchCache classifyPresenter;

    // 网络出错
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.drag_float_view_index_ad) DragFloatView dragFloatViewBase;     // 通用悬浮放大图拖拽view
    @Bind(R.id.linear_float_close)   LinearLayout linearFloatClose;                 // 悬浮放大图-关闭图标
    @Bind(R.id.image_float_index_ad) ImageView imageFloatContent;                   // 悬浮放大图-放大图
    @Bind(R.id.view_cut_line_indicator)      View viewCutLineIndicator;

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    public interface OnTabVisibleListener {
        void onVisibilityChanged(boolean isVisible);
    }

    private OnTabVisibleListener tabVisibleListener;

    /**
     * This getter and the static getters below return the views found in findViews, or null before
     * it first runs.
     */
    public static View getCutLine() {
        return cutLine;
    }

    /**
     * 获取滑动悬浮按钮Layout
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    /**
     * 获取滑动页数提示Layout
     */
    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    /**
     * 滑动页数提示的当前页数文字
     */
    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    /**
     * 滑动页数提示的最大页数文字
     */
    public static TextView getTotalNumText() {
        return totalNumText;
    }

    /**
     * 获取滑动返回顶部Layout
     */
    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    /**
     * 刷新今日频道数据
     */
    public static void refreshTodayClassify() {
        // 刷新今日频道数据
        classifyPresenter.refreshClassify();
    }

    /**
     * 重置分类相关的View
     */
    public static void resetClassifyViews() {
        // Rebuilds in the same order initView uses: initClassify, then refreshClassify, then
        // bindClassifyPages.
        classifyPresenter.initClassify();
        classifyPresenter.refreshClassify();
        classifyPresenter.refreshClassify();
        classifyPresenter.bindClassifyPages();
    }

    /**
     * 处理推送跳转到对应Cid的分类页
     */
    public static void handlePushJump() {
        // 跳转对应页面

        todayPopVisible = todayPopLayout != null && IndexActivity.pushJumpPending;
        // Acts only when a view exists (todayPopLayout set) and IndexActivity flagged a pending
        // jump; otherwise todayPopVisible ends up false and nothing moves.
        if (todayPopVisible) {
            toggleTodayPop(false);           //关闭弹窗

            // Stays at page 0 when the list is null or empty, or when no cid matches.
            int currentPage = 0;

            List<Today_Classify> todayClassifyList = HotSearchCache.todayClassifyList;

            LogUtil.debug("push-todayClassifyList-->" + (todayClassifyList != null ? todayClassifyList.size() : 0));
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String currentCid = CurrentCategoryStore.getCurrentCid();
                // Each category's cid is turned into a string and compared with the stored current
                // cid. The loop does not stop at a match, so with duplicate cids the last one
                // wins. Example: cids 5, 12, 30 with current cid "12" give page 1.
                for (int index = 0; index < todayClassifyList.size(); index++) {
                    String cid = todayClassifyList.get(index).getCid() + "";
                    if (cid.equals(currentCid)) {
                        currentPage = index;
                    }
                }
            }

            LogUtil.debug("push-currentPage-->" + currentPage);

            // Cleared before the pager moves, so the same push is handled once.
            IndexActivity.pushJumpPending = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * 选择指定的分类
     */
    private void selectTodayPage(int pagePosition) {
        // Called by grid item clicks and the pick button; pagePosition is a view pager page index.
        toggleTodayPop(false);
        viewPager.setCurrentItem(pagePosition, true);
    }

    /**
     * 处理返回键
     */
    public static boolean handleBackKey(int keyCode, KeyEvent keyEvent) {
        // A true result means the key is consumed. Back is consumed only when it closes a shown
        // drop-down, and any other key code returns true. todayPopLayout is read directly, so
        // findViews must have run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (todayPopLayout.isShown()) {
                toggleTodayPop(false);
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * 初始化今日上新弹窗的GridView
     */
    private void initTodayPopGrid() {
        // Runs on every open of the drop-down; setOnItemClickListener replaces the earlier
        // listener, so there is only ever one.
        classifyPresenter.initPopGrid();

        todayDeployGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The grid position is used directly as the page index, so grid items must follow
                // the pager's page order; the floating page-number controls are then hidden.
                selectTodayPage(position);
                floatBtnLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 打开搜索页
     */
    private void openSearchPage() {
        // The drop-down is closed before the search page opens.
        EventStatSdk.onEvent(hostActivity, "linear_click_index_to_search", "index_to_search"); //搜索
        toggleTodayPop(false);
        classifyPresenter.toSearch();
    }

    /**
     * 打开足迹
     */
    private void openFootprint() {
        EventStatSdk.onEvent(hostActivity, "linear_click_index_to_foot", "index_to_foot");
        toggleTodayPop(false);
        Intent intent = new Intent(getHostContext(), BrowseGoodsActivity.class);
        hostActivity.startActivity(intent);
    }

    /**
     * 创建新实例
     */
    public static IndexHomeFragment newInstance(String tag) {
        // The tag travels in the arguments instead of a constructor, so the system can recreate
        // the fragment with its no-argument constructor and still read the tag.
        IndexHomeFragment fragment = new IndexHomeFragment();
        Bundle args = new Bundle();
        args.putString("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 弹出/收回 的今日效果 show-弹出 false-收回
     */
    private static void toggleTodayPop(boolean show) {
        // deployAnimation.reset() needs deployAnimation to exist; the linearTodayDeploy click
        // handler loads it just before calling here with true.
        if (show) {
            deployAnimation.reset();
            deployAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_rorate_deploy_0_180);
            todayDeployIcon.startAnimation(deployAnimation);
            todayPopLayout.setVisibility(View.VISIBLE);
            popGridAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_pop_rdgp_show);
            todayDeployGrid.startAnimation(popGridAnimation);
            todayChoseTypeText.setVisibility(View.VISIBLE);
            todayPopState = 1;// 设置状态为1-展开

            floatBtnLayout.setVisibility(View.GONE);       // 勾选 隐藏

        } else {
            // Closing does nothing when the drop-down is not shown, so repeated calls with false
            // leave a closed drop-down as it is.
            if (todayPopLayout.isShown()) {
                deployAnimation.reset();
                deployAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_rorate_deploy_180_360);
                todayDeployIcon.startAnimation(deployAnimation);
                popGridAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_pop_rdgp_dismiss);
                todayDeployGrid.startAnimation(popGridAnimation);
                popLayoutAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_pop_layout_dismiss);
                // 动画监听
                popGridAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        todayChoseTypeText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The layout is hidden only when the grid's dismiss animation ends, so it
                        // stays on screen while animating out; popCloseView becomes clickable
                        // again at the same moment.
                        popCloseView.setClickable(true);
                        todayPopLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // The state becomes 0 at once, before the animation ends, so a deploy click during
                // the dismiss animation takes the open branch.
                todayPopState = 0;// 设置状态为0-收回
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsFragment_onResume---->");
    }

    // ====================================================懒加载start================================================
    @Override
    public void initPresenter() {
        // Must run before initView and the static refresh helpers, since they all go through
        // classifyPresenter.
        classifyPresenter = new HotSearchCache(this);
    }

    @Override
    protected void onFirstLoad() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Page timing starts here, keyed by the class simple name plus a suffix; onInvisible ends
        // it only while isFragmentVisible is true.
        EventStatSdk.onPageStart(this.getClass().getSimpleName() + "_首页");
        PageStatUtil.recordPageView(getHostContext(), "首页");

        LogUtil.debug("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (tabVisibleListener != null)
            tabVisibleListener.onVisibilityChanged(true);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (tabVisibleListener != null)
            tabVisibleListener.onVisibilityChanged(false);

        if (isFragmentVisible) {
            EventStatSdk.onPageEnd();

            LogUtil.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public ImageView getFloatContentImage() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    // ====================================================懒加载end================================================

    // ====================================================其他方法start================================================
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initView() {
        // The tab strip is inflated with attachToRoot false and then added by hand; tabLayout is
        // looked up inside it.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(-DensityUtil.dp2px(28.0));
        // Presenter steps run in this order: set up the categories, refresh them, bind the pages,
        // then set up the floating image.
        classifyPresenter.initClassify();
        classifyPresenter.refreshClassify();
        classifyPresenter.bindClassifyPages();
        classifyPresenter.initFloatView();
        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);
        todayPopState = 0;// 默认状态为0-收回
        // 点击弹窗关闭view收回今日弹窗
        popCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleTodayPop(false);
            }
        });
        todayPopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleTodayPop(false);
            }
        });
        // 显示/隐藏今日上新的分类浮层
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The animation is loaded before either branch, which also gives
                // toggleTodayPop(true) an animation to reset.
                deployAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_rorate_deploy_0_180);
                todayDeployIcon.setAnimation(deployAnimation);//今日上新 箭头
                // State 0 builds the grid and opens the drop-down; state 1 closes it and makes the
                // pager not focusable.
                if (todayPopState == 0) {// 弹出今日弹窗
                    initTodayPopGrid();
                    toggleTodayPop(true);
                } else if (todayPopState == 1) {// 收回今日弹窗
                    toggleTodayPop(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        /**
         * 监听页面的滚动变化
         */
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_goods_detail_name_lab));
                } else {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_big_title));
                }
            }
        });

        // Scrolls the tab strip back to its start and selects page 0, which onPageSelected then
        // colors as the active pick tab.
        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabLayout.scrollTo(0, 0);
                selectTodayPage(0);
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return this.hostActivity;
    }

    @Override
    protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root goes into rootView, and each static view is looked up from it by id, because
        // ButterKnife cannot bind static fields.
        rootView = inflater.inflate(R.layout.fragment_index_home, container, false);
        viewPager = rootView.findViewById(R.id.viewpager);

        /**
         * 今日上新弹窗
         */
        todayPopLayout = rootView.findViewById(R.id.layout_today_pop);//今日上新 popuwindow
        todayDeployIcon = rootView.findViewById(R.id.img_today_deploy);//今日上新 箭头
        todayDeployGrid = rootView.findViewById(R.id.grid_today_deploy_pop);
        todayChoseTypeText = rootView.findViewById(R.id.tv_today_chose_type);
        popCloseView = rootView.findViewById(R.id.view_pop_close);

        /**
         * 分页栏
         */
        currentNumText = rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = rootView.findViewById(R.id.relative_float_btn);

        titleTodayNewLayout = rootView.findViewById(R.id.linear_title_today_new);
        cutLine = rootView.findViewById(R.id.view_cut_line);

    }

    @Override
    public MyGridView getTodayDeployGrid() {
        return todayDeployGrid;
    }

    @Override
    public TextView getSearchKeywordText() {
        return tvTitleSearchDesc;
    }

    @Override
    public FragmentManager getFragmentManagerHost() {
        // Returns the child manager, so fragments added through it belong to this fragment and are
        // destroyed with it.
        return getChildFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView produces the root view, and ButterKnife then fills the @Bind fields
        // from it through IndexHomeFragment$$ViewBinder.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        LogUtil.debug("IndexTodayNewsFragment_onCreateView---->");
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the @Bind fields; the static views and viewPager keep their references.
        ButterKnife.unbind(this);

        // Stores "-1" as the current cid in CurrentCategoryStore and clears todayPopVisible, so a
        // later handlePushJump starts from these values.
        CurrentCategoryStore.setCurrentCid("-1");
        todayPopVisible = false;
        LogUtil.debug("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public void onClick(View view) {
        // Handles the two title views that initView gave this listener; any other id does nothing.
        switch (view.getId()) {
            case R.id.linear_title_search_bac:
                openSearchPage();
                break;
            case R.id.linear_title_foot:
                openFootprint();
                break;
        }
    }

// ====================================================其他方法end================================================
}
